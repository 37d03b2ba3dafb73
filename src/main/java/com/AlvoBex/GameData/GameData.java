/*
 * Holds a player's unlocked kits mapped to integers; the getter hands out the live map itself.
 */
package com.AlvoBex.GameData;

import com.AlvoBex.Inventory.Event.Kit;

import java.util.HashMap;

public class GameData{
	
	private HashMap<Kit,Integer> unlockedKits = new HashMap<Kit,Integer>();
	
	public HashMap<Kit,Integer> getUnlockedKits(){
		return this.unlockedKits;
	}
	
}
