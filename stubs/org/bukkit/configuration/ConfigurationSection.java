// Stand-in for the Bukkit API: a section of a YAML configuration, addressed by dotted paths.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection{
	
	private Map<String,Object> map = new LinkedHashMap<String,Object>();
	
	public Object get(String path){
		Object o = this;
		for(String k : path.split("\\.")){
			if(!(o instanceof ConfigurationSection)){
				return null;
			}
			o = ((ConfigurationSection) o).map.get(k);
		}
		return o;
	}
	
	/**
	 * The deep argument is ignored and the map's live key set is returned; Bukkit returns a new
	 * set and, with deep true, also lists nested paths.
	 */
	public Set<String> getKeys(boolean deep){
		return this.map.keySet();
	}
	
	public ConfigurationSection getConfigurationSection(String path){
		Object o = get(path);
		return o instanceof ConfigurationSection ? (ConfigurationSection) o : null;
	}
	
	public String getString(String path){
		Object o = get(path);
		return o == null ? null : String.valueOf(o);
	}
	
	public boolean getBoolean(String path){
		return Boolean.TRUE.equals(get(path));
	}
	
	public int getInt(String path){
		return getInt(path, 0);
	}
	
	public int getInt(String path, int def){
		Object o = get(path);
		return o instanceof Number ? ((Number) o).intValue() : def;
	}
	
	public List<String> getStringList(String path){
		List<String> list = new ArrayList<String>();
		Object o = get(path);
		if(o instanceof List){
			for(Object value : (List<?>) o){
				list.add(String.valueOf(value));
			}
		}
		return list;
	}
	
	public void set(String path, Object value){
		String[] keys = path.split("\\.");
		ConfigurationSection c = this;
		for(int x=0; x<keys.length-1; x++){
			if(!(c.map.get(keys[x]) instanceof ConfigurationSection)){
				c.map.put(keys[x], new ConfigurationSection());
			}
			c = (ConfigurationSection) c.map.get(keys[x]);
		}
		if(value == null){
			c.map.remove(keys[keys.length-1]);
		}else{
			c.map.put(keys[keys.length-1], value);
		}
	}
	
}
