// Stand-in for the Bukkit API: a player's 36 inventory slots, armour and off hand.
package org.bukkit.inventory;

public class PlayerInventory{
	
	private ItemStack[] contents = new ItemStack[36];
	private ItemStack helmet, chestplate, leggings, boots, offHand;
	
	/**
	 * Puts the item in the first empty slot; a full inventory drops it.
	 */
	public void addItem(ItemStack item){
		for(int x=0; x<this.contents.length; x++){
			if(this.contents[x] == null){
				this.contents[x] = item;
				return;
			}
		}
	}
	
	public ItemStack[] getContents(){
		return this.contents;
	}
	
	public ItemStack getHelmet(){
		return this.helmet;
	}
	public void setHelmet(ItemStack item){
		this.helmet = item;
	}
	public ItemStack getChestplate(){
		return this.chestplate;
	}
	public void setChestplate(ItemStack item){
		this.chestplate = item;
	}
	public ItemStack getLeggings(){
		return this.leggings;
	}
	public void setLeggings(ItemStack item){
		this.leggings = item;
	}
	public ItemStack getBoots(){
		return this.boots;
	}
	public void setBoots(ItemStack item){
		this.boots = item;
	}
	public ItemStack getItemInOffHand(){
		return this.offHand;
	}
	public void setItemInOffHand(ItemStack item){
		this.offHand = item;
	}
}
