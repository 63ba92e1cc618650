/*
 * JUnit tests that drive the mod through the FellTree harness and check the results by counting
 * blocks, reading chat and config text, and reading mod fields. start resets the mod's static
 * state and builds a fresh game whose config lives in the per-test temp folder, so a second start
 * in the same test reads the file the first one wrote. Each tree is an oak trunk of the given
 * height rising from base, under a 50-leaf canopy. Config changes are made by rewriting the file
 * on disk while the game runs, and later ticks are expected to apply them.
 */
package net.minecraft.scalar.cutall;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.platform.InputConstants;

import example.FellTree;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CutAllTest
{
	@TempDir Path dir;
	final BlockPos base = new BlockPos (0, 64, 0);
	FellTree game;
	int logs ()
	{
		return game.count (Blocks.OAK_LOG);
	}
	void start (Dist dist, int height)
	{
		// The mod keeps this state in static fields, so without the reset it would carry over from
		// one game to the next.
		mod_CutAllSMP._itemIds = null;
		mod_CutAllSMP.attackHistory.clear ();
		game = new FellTree (dir, dist);
		game.plantTree (base, height);
		game.tickClient ();
	}
	String edit (String from, String to) throws Exception
	{
		// A plain string replace: if from is absent, the file is rewritten unchanged and nothing
		// fails here.
		Path cfg = dir.resolve ("config/cutallsmp.cfg");
		String text = Files.readString (cfg).replace (from, to);
		Files.writeString (cfg, text);
		return text;
	}
	@Test void loadsOnClientAndDedicatedServer ()
	{
		start (Dist.CLIENT, 6);
		assertTrue (game.keys.registered.contains (ProxyClient.keyToggle));
		assertEquals ('C', ProxyClient.keyToggle.getKey ().getValue ()); //from the config
		start (Dist.DEDICATED_SERVER, 6);
		assertInstanceOf (ProxyServer.class, mod_CutAllSMP._mod._proxy);
		Packet_mod_CutAll p = new Packet_mod_CutAll ();
		p._pos = base;
		p.blockID = Blocks.OAK_LOG;
		ClientPacketDistributor.sendToServer (p);
		game.tickServer ();
		// The packet alone, with no client attack or break, is expected to fell the whole six-log
		// trunk.
		assertEquals (0, logs ());
	}
	@Test void toggleKeyFlipsOncePerPress ()
	{
		start (Dist.CLIENT, 6);
		List<String> chat = Minecraft.getInstance ().gui.chat;
		chat.clear ();
		game.tap ('C', 5, 9);
		game.tap ('C', 1, 1); //too soon after
		game.tap ('C', 1, 0);
		// The first and third presses are each expected to flip the mode and post one line; the
		// second posts nothing.
		assertEquals (List.of ("CutAll OFF", "CutAll ON"), chat);
	}
	@Test void clientSendsNothingBeforeBrokenWithoutAxeWhileOffOrAfterThreeSeconds ()
	{
		start (Dist.CLIENT, 6);
		game.attack (base);
		game.tickClient ();
		assertEquals (1, mod_CutAllSMP.attackHistory.size ());
		// Ages the recorded attack by four seconds, beyond the three-second window.
		mod_CutAllSMP.attackHistory.peek ().nanoTime -= 4_000_000_000L;
		game.mine (base);
		game.tickClient ();
		mod_CutAllSMP.StartMode = false;
		game.fell (base.offset (0, 1, 0));
		mod_CutAllSMP.StartMode = true;
		game.player.setItemSlot (EquipmentSlot.MAINHAND, ItemStack.EMPTY);
		game.fell (base.offset (0, 2, 0));
		assertTrue (mod_CutAllSMP.attackHistory.isEmpty ());
		// Each of the three blocks was removed by mine itself and nothing more, so six logs less
		// three leaves three.
		assertEquals (3, logs ());
	}
	@Test void serverFellsTrunkAndLeavesAndGathersDrops ()
	{
		start (Dist.CLIENT, 6);
		game.level.setBlockAndUpdate (base.offset (1, 0, 0), Blocks.BIRCH_LOG.defaultBlockState ());
		game.level.setBlockAndUpdate (base.offset (-3, -4, -3), Blocks.OAK_LEAVES.defaultBlockState ()); //out of leavesRange
		game.fell (base);
		assertEquals (0, logs ());
		assertEquals (1, game.count (Blocks.BIRCH_LOG));
		// All 50 canopy leaves go with the six oak logs; the birch log beside the trunk and the
		// leaf placed out of range stay.
		assertEquals (1, game.count (Blocks.OAK_LEAVES));
		List<?> drops = game.level.getEntities (null, new AABB (0, 64, 0, 1, 65, 1));
		assertEquals (2, drops.size ());
		assertEquals (6, ((ItemEntity)drops.get (0)).getItem ().getCount ());
		start (Dist.CLIENT, 6);
		game.player.setPos (7, 64, 0);
		game.fell (base);
		assertEquals (5, logs ()); //too far from the player
		NeoForge.EVENT_BUS.addListener ((BlockEvent.BreakEvent e) -> e.setCanceled (e.getPos ().getY () > 67)); //claimed
		game.player.setPos (2, 64, 1);
		game.fell (base.offset (0, 1, 0));
		// The trunk runs from 65 to 69 after the first fell: 65 goes by hand, 66 and 67 go by the
		// mod, and 68 and 69 are cancelled.
		assertEquals (2, logs ());
		assertEquals (49, game.count (Blocks.OAK_LEAVES));
	}
	@Test void configEditsApplyWhileRunning () throws Exception
	{
		start (Dist.CLIENT, 10);
		edit ("Limiter=0", "Limiter=4");
		game.fell (base.offset (0, 2, 0)); //66: 67 and 68 go, 64 and 65 below stay
		// Ten logs from 64 to 73; removing 66, 67 and 68 leaves seven.
		assertEquals (7, logs ());
		edit ("DestroyUnder=false", "DestroyUnder=true");
		game.fell (base.offset (0, 1, 0)); //65: 64 goes
		assertEquals (5, logs ());
		edit ("iron_axe, ", "");
		game.fell (base.offset (0, 5, 0));
		// Without iron_axe in the list, the held iron axe no longer fells, so only the hand-mined
		// log goes.
		assertEquals (4, logs ());
	}
	@Test void configFileWrittenAtFirstStartAndReadAtNext () throws Exception
	{
		start (Dist.CLIENT, 6);
		String text = edit ("leavesRange=3\nKey=KEY_C\nLimiter=0\n", "leavesRange=5\nLimiter=abc\n");
		assertEquals (13, text.lines ().filter (l -> l.contains ("=")).count ());
		assertTrue (text.contains ("# 0:not decrease durability 1,2:decrease durability(1=until whole blocks 2=until break an item)\nDurability=0\n"));
		// Non-default values set before the second start show which fields the file sets, which it
		// leaves alone and which get defaults.
		mod_CutAllSMP.Limiter = 7;
		mod_CutAllSMP.Key = "KEY_B";
		start (Dist.CLIENT, 6);
		assertEquals (5, mod_CutAllSMP.leavesRange);
		assertEquals (7, mod_CutAllSMP.Limiter); //does not parse: skipped
		assertEquals ("KEY_C", mod_CutAllSMP.Key); //left out: the default
	}
	@Test void toggleKeyNamedInConfigAndSavedWhenRebound () throws Exception
	{
		start (Dist.CLIENT, 6);
		edit ("Key=KEY_C", "Key=KEY_X");
		game.tickClient ();
		game.tap ('B', 1, 1);
		game.tap ('C', 1, 1);
		assertTrue (mod_CutAllSMP.StartMode);
		game.tap ('X', 1, 1);
		assertFalse (mod_CutAllSMP.StartMode);
		mod_CutAllSMP.StartMode = true;
		ProxyClient.keyToggle.setKey (InputConstants.Type.KEYSYM.getOrCreate ('V'));
		// Rebinding in game to V; the next tick is expected to save KEY_V to the file.
		KeyMapping.resetMapping ();
		game.tickClient ();
		assertTrue (edit ("Key=KEY_V", "Key=nothing").contains ("Key=nothing")); //KEY_V was saved
		game.tickClient ();
		// The unreadable name nothing in the file is expected to leave V bound.
		assertEquals ('V', ProxyClient.keyToggle.getKey ().getValue ());
	}
	/**
	 * Fells a fresh 40-log trunk from base with a new golden axe, which has 32 uses in this game's
	 * items, and returns that axe.
	 */
	ItemStack fellWithGoldenAxe ()
	{
		start (Dist.CLIENT, 40);
		ItemStack axe = new ItemStack (Items.GOLDEN_AXE, 1);
		game.player.setItemSlot (EquipmentSlot.MAINHAND, axe);
		game.fell (base);
		return axe;
	}
	@Test void durabilityWearsTheAxeAsSet () throws Exception
	{
		assertEquals (0, fellWithGoldenAxe ().getDamageValue () + logs ());
		edit ("Durability=0", "Durability=1");
		assertTrue (fellWithGoldenAxe ().isEmpty ());
		assertEquals (0, logs ()); //the whole trunk, though the axe broke
		edit ("Durability=1", "Durability=2");
		assertTrue (fellWithGoldenAxe ().isEmpty ());
		// 40 less 7 means 33 logs went.
		assertEquals (7, logs ()); //stopped when the axe broke at its 32nd block
		edit ("nondestructiveItemIDs=", "nondestructiveItemIDs=golden_axe");
		assertEquals (0, fellWithGoldenAxe ().getDamageValue () + logs ());
	}
}
