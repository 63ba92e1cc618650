// The example: plays the game's part on the stand-in, loads the mod and lets a player fell a tree.
package example;

import com.mojang.blaze3d.platform.InputConstants;

import java.nio.file.Path;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.scalar.cutall.Config;
import net.minecraft.scalar.cutall.mod_CutAllSMP;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

public class FellTree
{
	public final ServerLevel level = new ServerLevel ();
	public final Player player = new Player (level, 2, 64, 1);
	public final RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent ();
	public FellTree (Path gameDir, Dist dist)
	{
		FMLPaths.loadAbsolutePaths (gameDir);
		FMLEnvironment.dist = dist;
		NeoForge.EVENT_BUS = BusBuilder.builder ().build ();
		IEventBus modBus = BusBuilder.builder ().build ();
		new mod_CutAllSMP (modBus, new ModContainer (mod_CutAllSMP.MODID));
		modBus.post (new RegisterPayloadHandlersEvent ());
		if (Dist.CLIENT == dist)
		{
			modBus.post (keys);
		}
		modBus.post (new FMLCommonSetupEvent ());
		if (Dist.CLIENT == dist)
		{
			modBus.post (new FMLClientSetupEvent ());
			Minecraft.getInstance ().level = new ClientLevel (level);
			Minecraft.getInstance ().player = player;
		}
		ClientPacketDistributor.serverPlayer = player;
		player.setItemSlot (EquipmentSlot.MAINHAND, new ItemStack (Items.IRON_AXE, 1));
	}
	public void plantTree (BlockPos base, int height)
	{
		for (int i = 0; i < 50; i ++)
		{
			level.setBlockAndUpdate (base.offset (i % 5 - 2, height - 1 + i / 25, i / 5 % 5 - 2), Blocks.OAK_LEAVES.defaultBlockState ());
		}
		for (int y = 0; y < height; y ++)
		{
			level.setBlockAndUpdate (base.offset (0, y, 0), Blocks.OAK_LOG.defaultBlockState ());
		}
	}
	public void tap (int key, int held, int released)
	{
		for (int t = 0; t < held + released; t ++)
		{
			KeyMapping.set (InputConstants.Type.KEYSYM.getOrCreate (key), t < held);
			tickClient ();
		}
	}
	public void tickClient ()
	{
		NeoForge.EVENT_BUS.post (new ClientTickEvent.Post ());
	}
	public void tickServer ()
	{
		NeoForge.EVENT_BUS.post (new ServerTickEvent.Pre ());
	}
	public void attack (BlockPos pos)
	{
		NeoForge.EVENT_BUS.post (new PlayerEvent.BreakSpeed (pos));
	}
	public void mine (BlockPos pos)
	{
		BlockState state = level.getBlockState (pos);
		state.getBlock ().playerDestroy (level, player, pos, state, null, player.getMainHandItem ());
		level.removeBlock (pos, false);
	}
	public void fell (BlockPos pos)
	{
		attack (pos);
		mine (pos);
		tickClient ();
		tickServer ();
	}
	public int count (Block block)
	{
		int n = 0;
		for (int i = 0; i < 7 * 7 * 60; i ++)
		{
			n += block == level.getBlockState (new BlockPos (i % 7 - 3, 60 + i / 49, i / 7 % 7 - 3)).getBlock () ? 1 : 0;
		}
		return n;
	}
	public static void main (String[] args)
	{
		FellTree game = new FellTree (Path.of ("run"), Dist.CLIENT);
		BlockPos base = new BlockPos (0, 64, 0);
		game.plantTree (base, 5);
		game.level.setBlockAndUpdate (base.offset (1, 0, 0), Blocks.BIRCH_LOG.defaultBlockState ());
		game.tickClient ();
		int key = Config.getKeyboardNo (mod_CutAllSMP.Key);
		game.tap (key, 1, 10);
		game.tap (key, 1, 10);
		System.out.println ("Chat: " + Minecraft.getInstance ().gui.chat);
		game.fell (base);
		System.out.println ("After: oak logs " + game.count (Blocks.OAK_LOG) + ", oak leaves " + game.count (Blocks.OAK_LEAVES) + ", birch logs " + game.count (Blocks.BIRCH_LOG));
		for (Entity e : game.level.getEntities (null, new AABB (-3, 60, -3, 4, 120, 4)))
		{
			ItemStack stack = ((ItemEntity)e).getItem ();
			System.out.println ("Dropped: " + stack.getItem () + " x" + stack.getCount () + " at " + e.getX () + " " + e.getY () + " " + e.getZ ());
		}
	}
}
