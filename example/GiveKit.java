import com.AlvoBex.Inventory.Event.Kit;

import java.io.File;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPluginLoader;

/**
 * Enables the plug-in on a server folder and gives a kit. Arguments: <server folder> <player name> <kit name> <level>
 */
public class GiveKit{
	
	public static void main(String[] args) throws Exception{
		JavaPluginLoader.enable(new File(args[0], "plugins"));
		for(Kit k : Kit.kits){
			System.out.println("Kit " + k.getName() + ": max level " + k.getMaxLevel() + ", " + k.getVisibility() + ", VIP " + k.isVip());
		}
		Kit kit = Kit.getByName(args[2]);
		if(kit == null){
			System.out.println("No kit is named " + args[2]);
			return;
		}
		// The id that an offline-mode server gives the name.
		Player player = new Player(UUID.nameUUIDFromBytes(("OfflinePlayer:" + args[1]).getBytes("UTF-8")));
		kit.giveTo(player, Integer.parseInt(args[3]));
		PlayerInventory inv = player.getInventory();
		System.out.println(args[1] + " holds:");
		for(ItemStack item : inv.getContents()){
			if(item != null){
				System.out.println("  " + item);
			}
		}
		System.out.println("Helmet: " + inv.getHelmet() + ", chestplate: " + inv.getChestplate() + ", leggings: " + inv.getLeggings()
			+ ", boots: " + inv.getBoots() + ", off hand: " + inv.getItemInOffHand());
	}
	
}
