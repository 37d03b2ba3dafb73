/*
 * Exercises Kit against real files in a temporary server folder. Each test writes or copies kit
 * YAML and enables the plug-in through the loader stub. It then checks what was loaded, saved,
 * removed or given. Kit keeps its kits and default kit in static fields, so every start goes
 * through enable(), which clears them first. The test sits in Kit's package so it can read Kit's
 * non-private fields such as locked and file.
 */
package com.AlvoBex.Inventory.Event;

import static org.junit.jupiter.api.Assertions.*;

import com.AlvoBex.GameData.PlayerData;
import com.AlvoBex.Inventory.Event.Kit.KitVisibility;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class KitTest{
	
	/**
	 * JUnit gives each test a new empty directory, used as the server folder; the paths below
	 * expect the plug-in's data folder at plugins/AlvoBex under it.
	 */
	@TempDir
	File server;
	
	// Each start is a new server's: no kits in memory.
	private void enable() throws Exception{
		Kit.kits.clear();
		Kit.defaultKit = null;
		JavaPluginLoader.enable(new File(server, "plugins"));
	}
	
	private File kits(){
		File kits = new File(server, "plugins/AlvoBex/Kits");
		kits.mkdirs();
		return kits;
	}
	
	private Kit warrior() throws Exception{
		// The source path is relative, so the test must run with the project root as working
		// directory; the lookup by "wARRIOR" expects kit names to match ignoring case.
		Files.copy(Path.of("example/server/plugins/AlvoBex/Kits/Warrior.yml"), new File(kits(), "Warrior.yml").toPath());
		enable();
		return Kit.getByName("wARRIOR");
	}
	
	@Test
	void loadsEveryKey() throws Exception{
		Kit kit = warrior();
		assertSame(Kit.defaultKit, kit);
		assertTrue(kit.isDefault() && kit.isVip() && kit.locked);
		assertFalse(kit.isDefaultLore());
		assertEquals("Warrior", kit.getName());
		assertEquals(2, kit.getMaxLevel());
		assertEquals(KitVisibility.VIP_ONLY, kit.getVisibility());
		assertEquals(250, kit.getPrices()[1]);
		// Only the first three kit-item slots are compared, and the third is expected to be empty.
		assertEquals("[1 IRON_SWORD, 1 DIAMOND_SWORD, null]", Arrays.toString(Arrays.copyOf(kit.getKitItem(), 3)));
		assertEquals("{1=[1 IRON_SWORD, 8 BREAD], 2=[1 DIAMOND_SWORD, 16 COOKED_BEEF]}", kit.getItems().toString());
		assertEquals("[1 DIAMOND_HELMET, 1 DIAMOND_CHESTPLATE, 1 DIAMOND_LEGGINGS, 1 DIAMOND_BOOTS, 1 SHIELD]", Arrays.toString(kit.getArmorItems().get(2)));
		assertNull(Kit.getByName("Archer"));
	}
	
	@Test
	void loadRules() throws Exception{
		enable();
		assertTrue(Kit.kits.isEmpty());
		// The visibility is written in lower case; the check below expects it to be read ignoring
		// case.
		Files.writeString(new File(kits(), "a.yml").toPath(), "Name: A\nVisibility: vip_only\nKitItem: {}\n");
		// An unknown visibility is expected to fall back to ALWAYS_SHOWN, and a MaxLevel of 0 to
		// be raised to 1.
		Files.writeString(new File(kits(), "b.yml").toPath(), "Name: B\nVisibility: nobody\nMaxLevel: 0\nKitItem: {}\n");
		enable();
		assertEquals(KitVisibility.VIP_ONLY, Kit.getByName("A").getVisibility());
		assertEquals(KitVisibility.ALWAYS_SHOWN, Kit.getByName("B").getVisibility());
		assertEquals(1, Kit.getByName("B").getMaxLevel());
	}
	
	@Test
	void saveWritesTheKitAndRemoveDeletesIt() throws Exception{
		Kit kit = warrior();
		// Replaces the kit's file with only a price and an item level 9 the kit in memory lacks.
		// After save(true) and a reload, the price should remain, level 9 should be gone, and the
		// other fields should come back from memory.
		Files.writeString(kit.file.toPath(), "Prices: [7]\nItems:\n  Level9:\n    0:\n      Type: BOW\n");
		kit.getItems().remove(2);
		kit.save(true);
		enable();
		Kit again = Kit.getByName("Warrior");
		assertTrue(again.isDefault() && again.isVip() && again.locked);
		assertEquals(2, again.getMaxLevel());
		assertEquals(KitVisibility.VIP_ONLY, again.getVisibility());
		assertEquals(7, again.getPrices()[0]);
		assertEquals(Arrays.toString(kit.getKitItem()), Arrays.toString(again.getKitItem()));
		assertEquals("{1=[1 IRON_SWORD, 8 BREAD]}", again.getItems().toString());
		for(int x=1; x<=2; x++){
			assertEquals(Arrays.toString(kit.getArmorItems().get(x)), Arrays.toString(again.getArmorItems().get(x)));
		}
		// remove is expected to drop the kit from the lookup and delete its file.
		again.remove();
		assertNull(Kit.getByName("Warrior"));
		assertFalse(again.file.exists());
	}
	
	@Test
	void giveToFillsTheInventoryAndRecordsTheKitOnce() throws Exception{
		UUID id = UUID.randomUUID();
		Player player = new Player(id);
		warrior().giveTo(player, 1);
		PlayerInventory inv = player.getInventory();
		assertEquals("[1 IRON_SWORD, 8 BREAD, null]", Arrays.toString(Arrays.copyOf(inv.getContents(), 3)));
		assertEquals("[1 IRON_HELMET, 1 IRON_CHESTPLATE, 1 IRON_LEGGINGS, 1 IRON_BOOTS, 1 SHIELD]",
			Arrays.toString(new ItemStack[]{inv.getHelmet(), inv.getChestplate(), inv.getLeggings(), inv.getBoots(), inv.getItemInOffHand()}));
		// Re-enabling loads new Kit objects, so the second give goes through a kit that did not
		// make the first.
		enable();
		Kit.getByName("Warrior").giveTo(player, 2);
		// Giving level 2 leaves the recorded level at 1: the kit is recorded once, with the level
		// first given; the exact text follows the YAML stub's block-style output.
		assertEquals("UnlockedKits:\n  Warrior: 1\n", Files.readString(new File(server, "plugins/AlvoBex/PlayerData/" + id + ".yml").toPath()));
		assertEquals(1, PlayerData.get(id).getData().getUnlockedKits().get(Kit.getByName("Warrior")));
	}
	
}
