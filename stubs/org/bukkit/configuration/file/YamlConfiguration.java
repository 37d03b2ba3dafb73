// Stand-in for the Bukkit API: a configuration read from and written to YAML with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration{
	
	/**
	 * A missing file gives an empty configuration.
	 */
	public static YamlConfiguration loadConfiguration(File file){
		YamlConfiguration config = new YamlConfiguration();
		if(file.isFile()){
			try(Reader reader = new FileReader(file, StandardCharsets.UTF_8)){
				// Malformed YAML makes SnakeYAML throw an unchecked exception that is not caught
				// here, whereas Bukkit logs the error and returns an empty configuration.
				read(config, new Yaml().load(reader));
			}catch(IOException e){
				e.printStackTrace();
			}
		}
		return config;
	}
	
	// Nested maps become sections; every key is kept as text.
	private static void read(ConfigurationSection c, Object yaml){
		if(yaml instanceof Map){
			for(Map.Entry<?,?> e : ((Map<?,?>) yaml).entrySet()){
				Object value = e.getValue();
				if(value instanceof Map){
					value = new ConfigurationSection();
					read((ConfigurationSection) value, e.getValue());
				}
				c.set(String.valueOf(e.getKey()), value);
			}
		}
	}
	
	private static Map<String,Object> write(ConfigurationSection c){
		Map<String,Object> map = new LinkedHashMap<String,Object>();
		for(String k : c.getKeys(false)){
			Object o = c.get(k);
			map.put(k, o instanceof ConfigurationSection ? write((ConfigurationSection) o) : o);
		}
		return map;
	}
	
	@Override
	public void save(File file) throws IOException{
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try(Writer writer = new FileWriter(file, StandardCharsets.UTF_8)){
			new Yaml(options).dump(write(this), writer);
		}
	}
	
}
