package com.AlvoBex.Tags;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;

public class ItemStackGetter{
	
	/**
	 * Reads the item section at path: Type, matched ignoring case, and Amount, 1 when absent.
	 */
	public static ItemStack getItemStack(FileConfiguration file, String path){
		return new ItemStack(Material.matchMaterial(file.getString(path + ".Type")), file.getInt(path + ".Amount", 1));
	}
	
	/**
	 * Writes the item at path; a slot of -1 writes no Slot.
	 */
	public static void saveToFile(ItemStack item, FileConfiguration file, String path, int slot){
		file.set(path + ".Type", item.getType().name());
		file.set(path + ".Amount", item.getAmount());
		if(slot >= 0){
			file.set(path + ".Slot", slot);
		}
	}
	
	public static void saveInventory(ItemStack [] items, FileConfiguration file, String path, boolean clear){
		if(clear){
			file.set(path, null);
		}
		for(int x=0; x<items.length; x++){
			if(items[x] != null){
				saveToFile(items[x], file, path + "." + x, x);
			}
		}
	}
	
}
