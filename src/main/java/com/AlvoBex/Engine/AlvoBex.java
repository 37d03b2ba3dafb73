/*
 * Plug-in entry point: on enable, publishes itself as the static instance, then loads the kits.
 */
package com.AlvoBex.Engine;

import com.AlvoBex.Inventory.Event.Kit;

import org.bukkit.plugin.java.JavaPlugin;

public class AlvoBex extends JavaPlugin{
	
	public static AlvoBex instance;
	
	@Override
	public void onEnable(){
		instance = this;
		Kit.loadKits();
	}
	
}
