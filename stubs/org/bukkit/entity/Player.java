// Stand-in for the Bukkit API: a player, made by the caller from its id.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.inventory.PlayerInventory;

public class Player{
	
	private UUID id;
	private PlayerInventory inventory = new PlayerInventory();
	
	public Player(UUID id){
		this.id = id;
	}
	
	public UUID getUniqueId(){
		return this.id;
	}
	
	public PlayerInventory getInventory(){
		return this.inventory;
	}
}
