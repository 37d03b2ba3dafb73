/*
 * Loads and saves one player's unlocked kits in a YAML file named after the player's id. get
 * builds a fresh PlayerData from whatever the file holds now. It turns each stored kit name into
 * the Kit loaded under that name, so the map's keys are current Kit objects. save writes every map
 * entry back under UnlockedKits.<kit name>. An I/O failure while saving is only printed.
 */
package com.AlvoBex.GameData;

import com.AlvoBex.Engine.AlvoBex;
import com.AlvoBex.Inventory.Event.Kit;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class PlayerData{
	
	private File file;
	private GameData data = new GameData();
	
	/**
	 * Reads the player's file at each call, so its kits are the ones loaded now. Names of kits
	 * that are not loaded are skipped.
	 */
	public static PlayerData get(UUID id){
		PlayerData p = new PlayerData();
		// Needs AlvoBex.instance to be set, that is, the plug-in already enabled; the path is
		// <data folder>/PlayerData/<uuid>.yml.
		p.file = new File(AlvoBex.instance.getDataFolder() + File.separator + "PlayerData" + File.separator + id + ".yml");
		ConfigurationSection c = YamlConfiguration.loadConfiguration(p.file).getConfigurationSection("UnlockedKits");
		if(c != null){
			for(String s : c.getKeys(false)){
				Kit kit = Kit.getByName(s);
				if(kit != null){
					// A stored value that is not a number reads as 0.
					p.data.getUnlockedKits().put(kit, c.getInt(s));
				}
			}
		}
		return p;
	}
	
	public GameData getData(){
		return this.data;
	}
	
	public void save(){
		// Starts from the file on disk rather than an empty configuration, so keys outside the
		// written kit entries survive the save.
		FileConfiguration f = YamlConfiguration.loadConfiguration(this.file);
		for(Kit kit : this.data.getUnlockedKits().keySet()){
			f.set("UnlockedKits." + kit.getName(), this.data.getUnlockedKits().get(kit));
		}
		try {
			f.save(this.file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}
