// Stand-in for the Bukkit API: a plug-in, given its data folder by JavaPluginLoader.
package org.bukkit.plugin.java;

import java.io.File;

public abstract class JavaPlugin{
	
	File dataFolder;
	
	public File getDataFolder(){
		return this.dataFolder;
	}
	
	public abstract void onEnable();
}
