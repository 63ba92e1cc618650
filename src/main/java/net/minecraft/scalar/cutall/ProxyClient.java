/*
 * Client side of the tree-cutting feature. It registers a toggle key and, on each client tick,
 * reloads the ID lists when needed and keeps the key binding and the config's Key setting in step
 * in both directions. It also flips StartMode when the key is pressed. While a block is being
 * mined, onBreakSpeed records the block's position in the shared attackHistory queue through
 * addAttackBlock. The tick loop then drops entries older than the delay, and sends a packet to the
 * server once a recorded block has turned to air.
 */
package net.minecraft.scalar.cutall;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.Iterator;
import java.util.Objects;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.contents.PlainTextContents;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ProxyClient
implements IProxy
{
	private static final Logger LOGGER     = LogManager.getLogger();
	/**
	 * Created in registerKeyMapping; tickEvent reads it without a null check, so key registration
	 * has to happen before the first client tick.
	 */
	static KeyMapping keyToggle = null; //キー入力処理用
	/**
	 * -1 means no key code captured yet; the first tick copies the binding's current code into it.
	 */
	private int beforeKeyToggle = -1;
	public ProxyClient (IEventBus modEventBus)
	{
		// Key mappings belong to the mod bus, while the tick and break-speed handlers are put on
		// the game bus later by initClient.
		modEventBus.addListener (this::registerKeyMapping);
	}
	public void initClient ()
	{
		NeoForge.EVENT_BUS.register (this);
	}
	public void registerKeyMapping (final RegisterKeyMappingsEvent event)
	{
		KeyMapping.Category category = new KeyMapping.Category (Identifier.parse ("mod:cutall"));
		event.registerCategory (category);
		keyToggle = new KeyMapping ("key.cutall.toggle", InputConstants.KEY_B, category); //キー割り当て
		event.register (keyToggle);
	}
	@SubscribeEvent public void tickEvent(final ClientTickEvent.Post event)
	{
		// A changed config clears _itemIds, and the null check below then rebuilds every ID list
		// through reloadConfigData.
		if (Config.checkAndReload ())
		{
			mod_CutAllSMP._itemIds = null;
		}
		if (null == mod_CutAllSMP._itemIds)
		{
			mod_CutAllSMP._mod.reloadConfigData ();
		}
		if (this.beforeKeyToggle < 0)
		{
			this.beforeKeyToggle = keyToggle.getKey ().getValue ();
		}
		// key_no is filled from Key by reloadConfigData; a value of 1 or more is pushed onto the
		// binding once and then zeroed so it is not reapplied every tick, and resetMapping makes
		// the new key take effect.
		if (1 <= mod_CutAllSMP._mod.key_no)
		{
			this.beforeKeyToggle = mod_CutAllSMP._mod.key_no;
			ProxyClient.keyToggle.setKey (InputConstants.Type.KEYSYM.getOrCreate (mod_CutAllSMP._mod.key_no));
			KeyMapping.resetMapping ();
			mod_CutAllSMP._mod.key_no = 0;
		}
		// A key rebound from the controls screen shows up as a code that differs from
		// beforeKeyToggle, so its name is written back to Key and saved to the config file.
		if (this.beforeKeyToggle != keyToggle.getKey ().getValue ())
		{
			this.beforeKeyToggle = keyToggle.getKey ().getValue ();
			mod_CutAllSMP.Key = Config.getKeyboardKeyName (this.beforeKeyToggle);
			Config.saveFieldToConfigFile ("Key");
		}
		Minecraft minecraft = Minecraft.getInstance ();
		if (! mod_CutAllSMP.StartMode)
		{
			mod_CutAllSMP.attackHistory.clear ();
		}
		else
		{
			ClientLevel world = minecraft.level;
			if (null != world)
			{
				Iterator<Packet_mod_CutAll> i = mod_CutAllSMP.attackHistory.iterator ();
				while (i.hasNext ())
				{
					Packet_mod_CutAll p = i.next ();
					// Entries older than attackHistoryDelayNanoTime (3 seconds) are dropped
					// without being sent.
					if (System.nanoTime () - p.nanoTime >= mod_CutAllSMP.attackHistoryDelayNanoTime)
					{
						i.remove ();
						continue;
					}
					BlockState state = world.getBlockState (p._pos);
					// Air at the recorded position means the player finished breaking it, so the
					// packet goes to the server; blocks still standing stay queued for the next
					// tick.
					if (null == state || Blocks.AIR == state.getBlock ())
					{
						i.remove ();
						ClientPacketDistributor.sendToServer (p); //サーバーにデータ送信
					}
				}
			}
		}
		if (keyToggle.isDown () && minecraft.screen == null)
		{
			// flag_change only counts down while the key is up or a screen is open, so holding the
			// key toggles once; after a toggle sets it to 10, the key must stay released for 10
			// ticks before it can toggle again.
			if (mod_CutAllSMP._mod.flag_change <= 0)
			{
				mod_CutAllSMP.StartMode = ! mod_CutAllSMP.StartMode;
				minecraft.gui.getChat ().addMessage (MutableComponent.create (new PlainTextContents.LiteralContents ("CutAll " + (mod_CutAllSMP.StartMode ? "ON" : "OFF"))));
				mod_CutAllSMP._mod.flag_change = mod_CutAllSMP._mod.FLAG_CHANGE_NUM;
			}
		}
		else if (1 <= mod_CutAllSMP._mod.flag_change)
		{
			mod_CutAllSMP._mod.flag_change --;
		}
	}
	/**
	 * Queues pos only if its block has the LOGS tag or is in _blockIds, and the main-hand item is
	 * in _itemIds; a null _itemIds lets nothing through. A position already queued has its time
	 * and block refreshed instead of gaining a second entry.
	 */
	static void addAttackBlock (final BlockPos pos, final boolean clearHistory)
	{
		if (clearHistory)
		{
			mod_CutAllSMP.attackHistory.clear ();
		}
		
		Level world = Minecraft.getInstance ().level;
		Player player = Minecraft.getInstance ().player;
		BlockState state = world.getBlockState (pos);
		Item equipedItemId = (null == player.getMainHandItem ()) ? null : player.getMainHandItem ().getItem ();
		
		boolean isLogTag = state.is (BlockTags.LOGS);
		boolean blAdd = (isLogTag || mod_CutAllSMP.isIdInList(state.getBlock (), mod_CutAllSMP._blockIds)) && mod_CutAllSMP.isIdInList (equipedItemId, mod_CutAllSMP._itemIds);
		Iterator<Packet_mod_CutAll> i = mod_CutAllSMP.attackHistory.iterator ();
		while (i.hasNext ())
		{
			Packet_mod_CutAll p = i.next ();
			if (blAdd && pos.equals (p._pos))
			{
				p.nanoTime = System.nanoTime ();
				p.blockID = state.getBlock ();
				blAdd = false;
			}
		}
		if (blAdd)
		{
			Packet_mod_CutAll p = new Packet_mod_CutAll ();
			p._pos = pos;
			p.blockID = state.getBlock ();
			p.isLogTag = isLogTag;
			p.nanoTime = System.nanoTime ();
			try
			{
				mod_CutAllSMP.attackHistory.put (p);
			}
			catch (InterruptedException e)
			{
			}
		}
	}
	@SubscribeEvent public void onBreakSpeed(PlayerEvent.BreakSpeed event)
	{
		// An empty position leaves the history unchanged.
		event.getPosition ().ifPresent (pos -> addAttackBlock (pos, false));
	}
}
