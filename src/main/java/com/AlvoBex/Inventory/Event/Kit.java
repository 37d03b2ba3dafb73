/*
 * Keeps a static registry of kits that are read from YAML files in the plugin's Kits folder,
 * writes kits back to those files, and hands a kit's items to players. Each kit holds level-keyed
 * item lists, five-slot armor arrays, a display item per level, prices and a visibility rule.
 * loadKits builds a Kit from each file and registers it through save(false), which replaces any
 * entry with the same name ignoring case. Only save(true) reaches saveToFile, and that writes
 * nothing unless the kit's file is set. giveTo records the kit as unlocked in PlayerData before it
 * hands out the items for the requested level.
 */
package com.AlvoBex.Inventory.Event;

import com.AlvoBex.Engine.AlvoBex;
import com.AlvoBex.GameData.PlayerData;
import com.AlvoBex.Tags.ItemStackGetter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Kit{
	
	/**
	 * isValid matches names ignoring case, so loadKits can then call valueOf on the upper-cased
	 * string without an IllegalArgumentException.
	 */
	public static enum KitVisibility{
		ALWAYS_SHOWN, //Always visible
		ALWAYS_HIDDEN, //Never visible
		VIP_ONLY, //Only show if VIP attribute is set to TRUE
		UNLOCKED_ONLY; //Only show to players who unlocked the kit
		
		public static boolean isValid(String name){
			for(KitVisibility v : KitVisibility.values()){
				if(v.name().equalsIgnoreCase(name)){
					return true;
				}
			}
			return false;
		}
	}
	
	/**
	 * loadKits assigns this to the first kit it loads while it is still null, whatever that file's
	 * Default value is.
	 */
	public static Kit defaultKit;
	/**
	 * Names are treated as unique ignoring case, because save removes matching entries before
	 * adding.
	 */
	public static List<Kit> kits = new ArrayList<Kit>();
	
	private String name;
	/**
	 * The display item for level N sits at index N-1, in both loadKits and saveToFile.
	 */
	ItemStack [] kitItem = new ItemStack[64];
	
	KitVisibility visibility = KitVisibility.ALWAYS_SHOWN;
	
	boolean vip;
	private boolean def;
	
	public int maxLevel = 1;
	/**
	 * Keys are level numbers parsed from section names such as Level2.
	 */
	private HashMap<Integer,List<ItemStack>> items = new HashMap<Integer,List<ItemStack>>();
	/**
	 * Each array has five slots in the order helmet, chestplate, leggings, boots, off hand, which
	 * matches loadKits and giveTo.
	 */
	private HashMap<Integer,ItemStack[]> armorItems = new HashMap<Integer,ItemStack[]>();
	
	private boolean defaultLore = true;
	public File file;
	
	boolean locked;
	
	/**
	 * Entry x holds the x-th element of the Prices list, parsed by loadKits.
	 */
	private int [] prices = new int[64];
		
	/**
	 * Null maps are replaced with empty ones, so getItems and getArmorItems never return null, but
	 * kitItem is stored as it is passed.
	 */
	public Kit(String name, ItemStack[] kitItem, HashMap<Integer, List<ItemStack>> items, HashMap<Integer, ItemStack[]> armorItems){
		this.name = name;
		this.items = items;
		this.kitItem = kitItem;
		this.armorItems = armorItems;
		
		if(this.items == null){
			this.items = new HashMap<Integer, List<ItemStack>>();
		}
		if(this.armorItems == null){
			this.armorItems = new HashMap<Integer, ItemStack[]>();
		}
	}
	
	/**
	 * Linear search that ignores case and returns null when no kit matches.
	 */
	public static Kit getByName(String name){
		for(Kit k : kits){
			if(k.getName().equalsIgnoreCase(name)){
				return k;
			}
		}
		return null;
	}
	
	public HashMap<Integer, List<ItemStack>> getItems(){
		return this.items;
	}
	public HashMap<Integer, ItemStack[]> getArmorItems(){
		return this.armorItems;
	}
	
	public ItemStack [] getKitItem(){
		return this.kitItem;
	}
	
	public String getName(){
		return name;
	}
	
	public int [] getPrices(){
		return this.prices;
	}
	
	public boolean isDefaultLore(){
		return this.defaultLore;
	}
	
	public int getMaxLevel(){
		return this.maxLevel;
	}
	
	public boolean isDefault(){
		return this.def;
	}
	
	public KitVisibility getVisibility(){
		return this.visibility;
	}
	
	public boolean isVip(){
		return this.vip;
	}
	
	/**
	 * Registers this kit in place of any kit with the same name, and only writes to disk when s is
	 * true.
	 */
	public void save(boolean s){
		for(int x=0; x<kits.size(); x++){
			if(kits.get(x).getName().equalsIgnoreCase(this.name)){
				kits.remove(x);
			}
		}
		kits.add(this);
		if(s){
			saveToFile();
		}
	}
	
	public static void loadKits(){
		File folder = new File(AlvoBex.instance.getDataFolder() + File.separator + "Kits");
		// listFiles returns null when the folder is missing, in which case no kits are loaded.
		if(folder.listFiles() == null){
			return;
		}
		for(File f : folder.listFiles()){
			FileConfiguration file = YamlConfiguration.loadConfiguration(f);
			String name = file.getString("Name");
			HashMap<Integer,List<ItemStack>> items = new HashMap<Integer,List<ItemStack>>();
			HashMap<Integer,ItemStack[]> armor = new HashMap<Integer,ItemStack[]>();
			
			ItemStack[] kitItems = new ItemStack[64];
			if(file.getConfigurationSection("Items") != null){
				ConfigurationSection c = file.getConfigurationSection("Items");
				for(String s : c.getKeys(false)){
					if(s.startsWith("Level")){
						// For example, "Level3" splits into "" and "3", giving level 3; a suffix
						// that is not a number throws NumberFormatException.
						String[] parts = s.split("Level");
						int level = Integer.parseInt(parts[1]);
						List<ItemStack> it = new ArrayList<ItemStack>();
						if(c.getConfigurationSection(s) != null){
							for(String t : c.getConfigurationSection(s).getKeys(false)){
								ItemStack item = ItemStackGetter.getItemStack(file, "Items." + s + "." + t);
								it.add(item);
							}
						}
						items.put(level, it);
					}
				}
			}
			
			if(file.getConfigurationSection("ArmorItems") != null){
				ConfigurationSection c = file.getConfigurationSection("ArmorItems");
				for(String g : c.getKeys(false)){
					// An armor section whose name lacks the Level prefix is filed under level 1.
					int level = 1;
					// Slots: 0 helmet, 1 chestplate, 2 leggings, 3 boots, 4 off hand
					ItemStack[] it = new ItemStack[5];
					if(g.startsWith("Level")){
						String[] parts = g.split("Level");
						level = Integer.parseInt(parts[1]);
					}
					if(c.getConfigurationSection(g) != null){
						for(String s : c.getConfigurationSection(g).getKeys(false)){
							// A slot name that matches none of the five stays at 0 and overwrites
							// the helmet slot.
							int place = 0;
							if(s.equalsIgnoreCase("Helmet")){
								place=0;
							}else if(s.equalsIgnoreCase("Chestplate")){
								place=1;
							}else if(s.equalsIgnoreCase("Leggings")){
								place=2;
							}else if(s.equalsIgnoreCase("Boots")){
								place=3;
							}else if(s.equalsIgnoreCase("OffHand")){
								place=4;
							}
							ItemStack item = ItemStackGetter.getItemStack(file, "ArmorItems." + g + "." + s);
							it[place]=item;
						}
						armor.put(level, it);
					}
				}
			}
			
			ConfigurationSection c = file.getConfigurationSection("KitItem");
			for(String s : c.getKeys(false)){
				if(s.startsWith("Level")){
					String[] parts = s.split("Level");
					int level = Integer.parseInt(parts[1]);
					if(c.getConfigurationSection(s) != null){
						ItemStack item = ItemStackGetter.getItemStack(file, "KitItem." + s);
						// Level1 is stored at index 0.
						kitItems[level-1] = item;
					}
				}
			}
			
			Kit kit = new Kit(name,kitItems,items,armor);
			kit.vip = file.getBoolean("Vip");
			kit.locked = file.getBoolean("Locked");
			kit.file = f;
			
			// The visibility stays ALWAYS_SHOWN when the value is missing or names no constant.
			if(file.getString("Visibility") != null && KitVisibility.isValid(file.getString("Visibility"))){
				kit.visibility = KitVisibility.valueOf(file.getString("Visibility").toUpperCase());
			}
			
			// Only the string "false", ignoring case, turns default lore off; anything else leaves
			// it true.
			if(file.getString("DefaultLore") != null && file.getString("DefaultLore").equalsIgnoreCase("false")){
				kit.defaultLore = false;
			}
			
			if(defaultKit == null){
				kit.def = file.getBoolean("Default");
				defaultKit = kit;
			}
			
			// A missing or non-positive MaxLevel keeps the default of 1.
			if(file.getInt("MaxLevel") > 0){
				kit.maxLevel = file.getInt("MaxLevel");
			}
			
			if(file.getStringList("Prices") != null){
				for(int x=0; x<file.getStringList("Prices").size(); x++){
					kit.prices[x] = Integer.parseInt(file.getStringList("Prices").get(x));
				}
			}
			
			// false registers the kit without rewriting the file it was just read from.
			kit.save(false);
		}
	}
	
	private void saveToFile(){
		if (this.file != null){
			// The existing file is loaded first, so keys this method does not set, such as Prices,
			// keep their stored values.
			FileConfiguration f = YamlConfiguration.loadConfiguration(this.file);
			
			f.set("Name", this.name);
			f.set("MaxLevel", this.maxLevel);
			
			if(kitItem!=null){
				// x starts at 1 so that index 0 is written as KitItem.Level1, the inverse of the
				// level-1 indexing in loadKits.
				int x=1;
				for(ItemStack kitItemStack : kitItem){
					if(kitItemStack != null){
						ItemStackGetter.saveToFile(kitItemStack, f, "KitItem.Level"+x,-1);
					}
					x++;
				}
			}
			
			if(def){
				f.set("Default", true);
			}
			
			if(vip){
				f.set("Vip", true);
			}
			
			if(locked){
				f.set("Locked", true);
			}
			
			if(defaultLore){
				f.set("DefaultLore", true);
			}
			
			f.set("Visibility", this.visibility.name());
			
			// The section is cleared first, so levels no longer in the map do not stay in the
			// file.
			f.set("Items", null);
			if(items != null && items.size()>0){
				for(int i : items.keySet()){
					// Each list is copied into a 64-slot array for saveInventory, with positions
					// following the list order.
					ItemStack [] it = new ItemStack[64];
					for(int x=0; x<items.get(i).size(); x++){
						it[x] = items.get(i).get(x);
					}
					ItemStackGetter.saveInventory(it, f, "Items.Level"+i, false);
				}
			}
			
			f.set("ArmorItems", null);
			if(armorItems != null && armorItems.size()>0){
				for(int i : armorItems.keySet()){
					ItemStack [] it = armorItems.get(i);
					// Null slots are skipped, so an empty slot leaves no key under that level.
					if(it[0]!=null){
						ItemStackGetter.saveToFile(it[0], f, "ArmorItems.Level"+i+".Helmet",-1);
					}
					if(it[1]!=null){
						ItemStackGetter.saveToFile(it[1], f, "ArmorItems.Level"+i+".Chestplate",-1);
					}
					if(it[2]!=null){
						ItemStackGetter.saveToFile(it[2], f, "ArmorItems.Level"+i+".Leggings",-1);
					}
					if(it[3]!=null){
						ItemStackGetter.saveToFile(it[3], f, "ArmorItems.Level"+i+".Boots",-1);
					}
					if(it[4]!=null){
						ItemStackGetter.saveToFile(it[4], f, "ArmorItems.Level"+i+".OffHand",-1);
					}
				}
			}
			
			try {
				f.save(file);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Unregisters every kit with this name, ignoring case, then deletes the kit's file if it
	 * exists.
	 */
	public void remove(){
		for(int x=0; x<kits.size(); x++){
			if(kits.get(x).name.equalsIgnoreCase(this.name)){
				kits.remove(x);
			}
		}
		if(file.exists()){
			file.delete();
		}
	}
	
	@SuppressWarnings("deprecation")
	public void giveTo(Player player, int level){
		PlayerData data = PlayerData.get(player.getUniqueId());
		// The first time a player receives the kit, it is recorded as unlocked at level 1 and the
		// player data is saved.
		if(!(data.getData().getUnlockedKits().containsKey(this))){
			data.getData().getUnlockedKits().put(this, 1);
			data.save();
		}
		
		// The level must be present in items, because the result of get is iterated directly.
		for(ItemStack item : this.items.get(level)){
			player.getInventory().addItem(item);
		}
		
		ItemStack [] armor = armorItems.get(level);
		if(armor != null){
			// Array positions map to equipment slots in the same order used by loadKits, and each
			// non-null piece replaces whatever the player wears in that slot.
			for(int x=0; x<armor.length; x++){
				if(armor[x] != null){
					if(x == 0){
						player.getInventory().setHelmet(armor[x]);
					}else if(x == 1){
						player.getInventory().setChestplate(armor[x]);
					}else if(x == 2){
						player.getInventory().setLeggings(armor[x]);
					}else if(x == 3){
						player.getInventory().setBoots(armor[x]);
					}else if(x == 4){
						player.getInventory().setItemInOffHand(armor[x]);
					}
				}
			}
			
		}
	}
	
}
