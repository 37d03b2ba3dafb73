// Stand-in for the Bukkit API: a handful of common item types.
package org.bukkit;

public enum Material{
	IRON_SWORD, DIAMOND_SWORD, BOW, ARROW, BREAD, COOKED_BEEF, GOLDEN_APPLE, SHIELD,
	IRON_HELMET, IRON_CHESTPLATE, IRON_LEGGINGS, IRON_BOOTS,
	DIAMOND_HELMET, DIAMOND_CHESTPLATE, DIAMOND_LEGGINGS, DIAMOND_BOOTS;
	
	/**
	 * Matches the name ignoring case, or null if none.
	 */
	public static Material matchMaterial(String name){
		for(Material m : values()){
			if(m.name().equalsIgnoreCase(name)){
				return m;
			}
		}
		return null;
	}
}
