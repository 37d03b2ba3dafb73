// Stand-in for the server's part: loads and enables the plug-in that plugin.yml on the class path names.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class JavaPluginLoader{
	
	/**
	 * Creates the main class, gives it <plugins folder>/<name> as its data folder and calls onEnable.
	 */
	public static JavaPlugin enable(File pluginsFolder) throws ReflectiveOperationException{
		Map<String,Object> yml = new Yaml().load(JavaPluginLoader.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) yml.get("main")).getDeclaredConstructor().newInstance();
		plugin.dataFolder = new File(pluginsFolder, (String) yml.get("name"));
		plugin.onEnable();
		return plugin;
	}
}
