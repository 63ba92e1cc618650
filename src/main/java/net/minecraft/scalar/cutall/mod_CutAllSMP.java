/*
 * Mod entry point and server-side cutting logic. The constructor picks the client or server proxy,
 * binds the @ModProperty config fields, registers the packet type and subscribes to game events. A
 * client packet reaches onServerPacket, passes a distance check on the main thread and is queued
 * in _serverPacket. tickEventServer handles at most one packet per tick: canCut checks the tool
 * and block, then breakAll flood-fills through touching blocks of the same type, optionally breaks
 * nearby leaves and pulls drops to the start block, and stackItem merges them. reloadConfigData
 * turns the comma-separated config strings into lists of registry objects, and these static fields
 * are shared with the client code.
 */
package net.minecraft.scalar.cutall;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockDropsEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("cutallsmp")
public class mod_CutAllSMP
{
	public static final String MODID     = "cutallsmp";
	public static final String VERSION   = "2.5.3";
	//--- Configパラメーター
	@ModProperty (defaultString =       "iron_axe, wooden_axe, stone_axe, diamond_axe, golden_axe, netherite_axe") //cutあり設定用itemID(初期値は木こり)
	public static String       itemIds = "iron_axe, wooden_axe, stone_axe, diamond_axe, golden_axe, netherite_axe"; //,区切り, 前後の空白は無視される
	@ModProperty (defaultString =       "oak_log,spruce_log,birch_log,jungle_log,acacia_log,dark_oak_log,stripped_spruce_log,stripped_birch_log,stripped_jungle_log,stripped_acacia_log,stripped_dark_oak_log,stripped_oak_log,"
	                                          +"oak_wood,spruce_wood,birch_wood,jungle_wood,acacia_wood,dark_oak_wood,stripped_oak_wood,stripped_spruce_wood,stripped_birch_wood,stripped_jungle_wood,stripped_acacia_wood,stripped_dark_oak_wood,"
	                                          +"crimson_stem,warped_stem,crimson_hyphae,warped_hyphae") //cut対象のID
	public static String       blockIds = "oak_log,spruce_log,birch_log,jungle_log,acacia_log,dark_oak_log,stripped_spruce_log,stripped_birch_log,stripped_jungle_log,stripped_acacia_log,stripped_dark_oak_log,stripped_oak_log,"
	                                          +"oak_wood,spruce_wood,birch_wood,jungle_wood,acacia_wood,dark_oak_wood,stripped_oak_wood,stripped_spruce_wood,stripped_birch_wood,stripped_jungle_wood,stripped_acacia_wood,stripped_dark_oak_wood,"
	                                          +"crimson_stem,warped_stem,crimson_hyphae,warped_hyphae"
																						;
	@ModProperty (defaultString = "oak_leaves,spruce_leaves,birch_leaves,jungle_leaves,acacia_leaves,dark_oak_leaves")
	public static String       leavesIds  = "oak_leaves,spruce_leaves,birch_leaves,jungle_leaves,acacia_leaves,dark_oak_leaves"; //一緒に消す葉のID
	/**
	 * Items listed here lose no durability in breakBlock, even when Durability is 1 or 2.
	 */
	@ModProperty                        public static String       nondestructiveItemIDs  = ""; //非耐久消費Axe
	@ModProperty (defaultInt = 3)       public static int          leavesRange = 3;          //葉っぱを消す範囲(破壊したブロックから各方向のブロック数)
	@ModProperty (defaultString = "KEY_C") public static String    Key         = "KEY_C";    //切り替えキーの名前
	/**
	 * checkConnection uses Limiter / 2 as a half-width around the start block; Limiter 5 or 4 both
	 * give 2, so cutting spans x-2..x+2, five blocks wide.
	 */
	@ModProperty                        public static int          Limiter     = 0;          //切る範囲の幅(0で無制限)
	@ModProperty (comment="0:not decrease durability 1,2:decrease durability(1=until whole blocks 2=until break an item)")
	public static int          Durability  = 0;          //刃こぼれ判定  0:しない 1:ブロック破壊優先 2:アイテム破壊優先
	@ModProperty (defaultBoolean = true)       public static boolean      DropGather  = true;           //ドロップアイテムの集合 true=する false=しない
	/**
	 * When false, blocks at the start height never look downward, so nothing below the start level
	 * can be reached.
	 */
	@ModProperty                        public static boolean      DestroyUnder= false;          //切り始めたブロックと同じ高さのブロックを壊すか false=壊さない true=壊す
	@ModProperty (defaultBoolean = true)       public static boolean      StartMode   = true;           //初期ステータスのオンオフ true=ON false=OFF
	@ModProperty (defaultString = "mod_cutall") public static String    channelName = "mod_cutall";   //チャンネル名
	@ModProperty (defaultBoolean = true)       public static boolean      UseLogTag   = true;           //LOGSタグの判定も行うか
	/**
	 * Not a config property; derived in reloadConfigData from whether the raw leavesIds string is
	 * non-empty.
	 */
	public static boolean      dropleaves  = true;
	//--------
	int key_no           = 0;  //keybordのID
	int       flag_change         = 0;  //オンオフボタンを押してすぐに戻らないようにするタイマ。
	final int FLAG_CHANGE_NUM     = 10; //この時間押し続けないと切り替わらない。
	/**
	 * Resolved registry objects filled by reloadConfigData; a null _itemIds is the signal, on both
	 * client and server, to rebuild all four lists.
	 */
	static List<Object> _itemIds = null;
	static List<Object> _blockIds = null;
	static List<Object> _leavesIds = null;
	static List<Object> _nondestructiveItemIds = null;
	/**
	 * Client-side queue written by addAttackBlock and drained by ProxyClient's tick handler.
	 */
	final static BlockingQueue<Packet_mod_CutAll> attackHistory = new LinkedBlockingQueue<Packet_mod_CutAll>();
	/**
	 * Three seconds in nanoseconds, compared against System.nanoTime differences.
	 */
	final static long attackHistoryDelayNanoTime = 3L * 1000L * 1000L * 1000L;
	private static final Logger LOGGER = LogManager.getLogger();
	final IProxy _proxy;
	
	public mod_CutAllSMP (IEventBus modEventBus, ModContainer modContainer)
	{
		_proxy = FMLEnvironment.getDist () == Dist.CLIENT ? new ProxyClient (modEventBus) : new ProxyServer (modEventBus);
		// ProxyClient's tick handler reaches config state through _mod, so it is set right after
		// the proxy is built.
		_mod = this;
		Config.configure (getClass (), modEventBus, modContainer);
		// Register the setup method for modloading
		modEventBus.addListener(this::setup);
		// Register the doClientStuff method for modloading
		modEventBus.addListener(this::doClientStuff);
		modEventBus.addListener(this::registerPackets);
		
		//共通の登録
		NeoForge.EVENT_BUS.register (this);
		
		_proxy.initServer ();
	}
	private void setup(final FMLCommonSetupEvent event)
	{
	}
	private void doClientStuff(final FMLClientSetupEvent event)
	{
		// do something that can only be done on the client
		LOGGER.info ("mod_CutAllSMP::doClientStuff start");
		// FMLClientSetupEvent fires only on the physical client, where _proxy is a ProxyClient.
		_proxy.initClient ();
		LOGGER.info ("mod_CutAllSMP::doClientStuff end");
	}
	public void registerPackets (final RegisterPayloadHandlersEvent event)
	{
		// Sets the current network version
		final PayloadRegistrar registrar = event.registrar ("1");
		// The payload is registered as client-to-server only, under network version "1".
		registrar.playToServer (Packet_mod_CutAll.TYPE, Packet_mod_CutAll.STREAM_CODEC, this::onServerPacket);
	}
	void reloadConfigData ()
	{
		// The boolean picks the block registry over the item registry.
		this._itemIds   = idStringToArray (itemIds, false);
		this._blockIds  = idStringToArray (blockIds, true);
		this._leavesIds = idStringToArray (leavesIds, true);
		this._nondestructiveItemIds = idStringToArray (nondestructiveItemIDs, false);
		
		this.dropleaves = (leavesIds.length () >= 1);
		// A key number of 1 or more is applied to the binding by ProxyClient on its next tick.
		this.key_no     = Config.getKeyboardNo (Key);
	}
	public void onServerPacket (final Packet_mod_CutAll p, final IPayloadContext ctx)
	{
		if (Config.checkAndReload ())
		{
			this._itemIds = null;
		}
		if (null == this._itemIds)
		{
			this.reloadConfigData ();
		}
		// The body runs on the main server thread; packets for a block more than 6 blocks away
		// (squared distance over 36) are dropped, and the rest wait for the server tick that does
		// the breaking.
		ctx.enqueueWork (() -> {
			p._player = ctx.player ();
			if (p._player.distanceToSqr(p._pos.getX (), p._pos.getY (), p._pos.getZ ()) > 6.0 * 6.0)
			{
				//遠いよ
				return;
			}
			//サーバーティックで処理するためキューに入れる
			mod_CutAllSMP._serverPacket.offer(p);
		});
	}
	
	final static BlockingQueue<Packet_mod_CutAll> _serverPacket = new LinkedBlockingQueue<Packet_mod_CutAll>();
	static mod_CutAllSMP _mod;
	@SubscribeEvent public void tickEventServer(final ServerTickEvent.Pre event)
	{
		// Only one packet is taken per tick, so a backlog drains one cut per tick.
		Packet_mod_CutAll p = _serverPacket.poll ();
		if (null == p)
		{
			return;
		}
		mod_CutAllSMP.startCut (p, p._player);
	}
	protected static void startCut (Packet_mod_CutAll p, Player player)
	{
		Level world = player.level ();
		if (canCut (player, p))
		{
			breakAll (world, player, p);
			if (mod_CutAllSMP.DropGather)
			{
				stackItem (world, player, p);
			}
		}
	}
	/**
	 * Also stores the main-hand stack in p.itemstack for breakBlock. With UseLogTag, a LOGS-tagged
	 * block needs only a listed tool. Otherwise the item must be listed, the player must have the
	 * right tool for the block now at the position, and the reported block must be in _blockIds.
	 */
	private static boolean canCut (Player player, Packet_mod_CutAll p)
	{
		Block  block      = p.blockID;
		BlockState state = player.level ().getBlockState (p._pos);
		p.itemstack = player.getMainHandItem ();
		if (p.itemstack == null)
		{
			return false;
		}
		if (block == null || Blocks.AIR == block)
		{
			return false;
		}
		if (mod_CutAllSMP.UseLogTag)
		{
			// Recomputed on the server from the block's default state, replacing the value the
			// client sent.
			p.isLogTag = block.defaultBlockState ().is (BlockTags.LOGS);
			if (p.isLogTag)
			{
				LOGGER.info ("mod_CutAllSMP.canCat:{}(pos={}) is Tags.Blocks.LOGS.", p.blockID.toString (), p._pos.toString ());
				return isIdInList (p.itemstack.getItem (), mod_CutAllSMP._itemIds);
			}
			LOGGER.info ("mod_CutAllSMP.canCat:{}(pos={}) is not Tags.Blocks.LOGS.", p.blockID.toString (), p._pos.toString ());
		}
		return isIdInList(p.itemstack.getItem (), mod_CutAllSMP._itemIds) && player.hasCorrectToolForDrops (state) && isIdInList (block, _blockIds);
	}
	@SuppressWarnings ("unchecked")
	private static void stackItem (Level world, Player entityplayer, Packet_mod_CutAll p)
	{
		List<?> list = world.getEntities (entityplayer, new AABB (p._pos.getX ()
				                                         , p._pos.getY ()
			                                          , p._pos.getZ ()
				                                         , p._pos.getX () + 1.0
				                                         , p._pos.getY () + 1.0
			                                          , p._pos.getZ () + 1.0 ));
		if (list == null || list.isEmpty ())
		{
			return;
		}
		for (int i = 0; i < list.size (); i ++ )
		{
			Entity entity1 = (Entity)list.get (i);
			if (entity1 instanceof ItemEntity && entity1.isAlive ())
			{
				ItemEntity e1 = (ItemEntity)entity1;
				ItemStack e1Item = e1.getItem ();
				int  itemDamage = e1Item.getDamageValue ();
				for (int j = i + 1; j < list.size (); j ++)
				{
					Entity entity2 = (Entity)list.get (j);
					if (entity2 instanceof ItemEntity && entity2.isAlive ())
					{
						ItemEntity e2 = (ItemEntity)entity2;
						ItemStack e2Item = e2.getItem ();
						int itemDamage1 = e2Item.getDamageValue ();
						
						if (e1Item.getItem () == e2Item.getItem () && itemDamage == itemDamage1)
						{
							e1Item.grow (e2Item.getCount ());
							entity2.remove (Entity.RemovalReason.DISCARDED);
						}
					}
				}
				e1.setItem (e1Item);
			}
		}
	}
	/**
	 * Moves every live item entity in the box of from onto the corner coordinates of to.
	 */
	private static void moveItemEntity (Level world, Player entityplayer, BlockPos from, BlockPos to)
	{
		List<?> list = world.getEntities (entityplayer, new AABB (from.getX (),from.getY (), from.getZ ()
				                                         , from.getX () + 1, from.getY () + 1, from.getZ () + 1));
		if (null == list || list.isEmpty ())
		{
			return;
		}
		for (Object o : list)
		{
			Entity e = (Entity)o;
			if (e instanceof ItemEntity && e.isAlive ())
			{
				e.setPos (to.getX (), to.getY (), to.getZ ());
			}
		}
	}
	/**
	 * Seeds p.position with matching neighbours of the start block and breaks queued blocks until
	 * breakBlock returns false. The start block is normally already air, since the client sends
	 * only after it is gone.
	 */
	private static void breakAll (Level world, Player player, Packet_mod_CutAll p)
	{
		if (mod_CutAllSMP.dropleaves)
		{
			checkLeaves(world, player, p._pos, p);
		}
		checkConnection (world, p._pos, p);
		while (breakBlock (world, player, p))
		{
		}
		// Empties positions left over when breakBlock stopped early because the tool broke.
		p.position.clear ();
		return;
	}
	
	/**
	 * Scans the 3x3x3 cube around pos and queues each offset whose block equals p.blockID; a
	 * position may be queued more than once, but breakBlock re-checks the block, so a repeat that
	 * is already air is skipped.
	 */
	private static void checkConnection (Level world, BlockPos pos, Packet_mod_CutAll p)
	{
		int is = 1;
		int ie = 1;
		int js = 1;
		int je = 1;
		int ks = 1;
		int ke = 1;
		if (mod_CutAllSMP.Limiter != 0)
		{
			// A side is closed exactly when pos lies on that limit, so growth never passes start ±
			// Limiter / 2.
			if (p._pos.getX () - mod_CutAllSMP.Limiter / 2 == pos.getX ())
			{
				is = 0;
			}
			if (p._pos.getX () + mod_CutAllSMP.Limiter / 2 == pos.getX ())
			{
				ie = 0;
			}
			if (p._pos.getY () - mod_CutAllSMP.Limiter / 2 == pos.getY ())
			{
				js = 0;
			}
			if (p._pos.getY () + mod_CutAllSMP.Limiter / 2 == pos.getY ())
			{
				je = 0;
			}
			if (p._pos.getZ () - mod_CutAllSMP.Limiter / 2 == pos.getZ ())
			{
				ks = 0;
			}
			if (p._pos.getZ () + mod_CutAllSMP.Limiter / 2 == pos.getZ ())
			{
				ke = 0;
			}
		}
		if (! mod_CutAllSMP.DestroyUnder)
		{
			if (p._pos.getY () == pos.getY ())
			{
				js = 0;
			}
		}
		int i2 = - is;
		for (; i2 <= ie; i2 ++)
		{
			int j2 = - js;
			for (; j2 <= je; j2 ++)
			{
				int k2 = - ks;
				for (; k2 <= ke; k2 ++)
				{
					BlockState state = world.getBlockState (pos.offset (i2, j2, k2));
					if (checkBlock (state.getBlock(), p) )
					{
						p.position.offer (pos.offset (i2, j2, k2));
					}
				}
			}
		}
	}
	
	/**
	 * Returns false only when the queue is empty, or when Durability is 2 and the hand slot is
	 * empty after a break; a polled block that no longer matches still returns true so the loop
	 * goes on.
	 */
	private static boolean breakBlock (Level world, Player entityplayer, Packet_mod_CutAll p)
	{
		BlockPos pos = p.position.poll ();
		if (pos == null)
		{
			return false;
		}
		BlockState state = world.getBlockState(pos);
		EquipmentSlot             activehand = InteractionHand.OFF_HAND == entityplayer.getUsedItemHand ()
			                                        ? EquipmentSlot.OFFHAND
			                                        : EquipmentSlot.MAINHAND;
		// A cancelled BreakEvent leaves the block standing and stops growth from it.
		if (checkBlock(state.getBlock(), p) && ! NeoForge.EVENT_BUS.post (new BlockEvent.BreakEvent (world, pos, state, entityplayer)).isCanceled ())
		{
			// Durability 1 keeps cutting after the tool breaks, while 2 stops through the check at
			// the end; a stack count of 0 after mineBlock means the tool broke, so the slot is
			// emptied.
			if (
					(mod_CutAllSMP.Durability == 1 || mod_CutAllSMP.Durability == 2)
					&& null != entityplayer.getItemBySlot (activehand)
					&& ! isIdInList (p.itemstack.getItem (), _nondestructiveItemIds)
					)
			{
				p.itemstack.mineBlock(world, state, pos, entityplayer);
				if (p.itemstack.getCount () <= 0)
				{
					entityplayer.setItemSlot (activehand, ItemStack.EMPTY);
				}
			}
				Block  block       = state.getBlock ();
				// The drop logic gets a copy of the main-hand stack, and the experience amount
				// comes from a BlockDropsEvent built for this block before the block is removed.
				ItemStack itemstack2 = null == entityplayer.getMainHandItem () ? null : entityplayer.getMainHandItem ().copy ();
				block.playerDestroy (world, entityplayer, pos, state, world.getBlockEntity (pos), itemstack2);
				try
				{
					if (world instanceof ServerLevel)
					{
						BlockDropsEvent event       = new BlockDropsEvent ((ServerLevel)world, pos, state, null, null, entityplayer, itemstack2);
						block.popExperience ((ServerLevel)world, pos, event.getDroppedExperience ());
					}
					world.removeBlock(pos, false);
				}
				catch (Exception e)
				{
				}
			// Drops are pulled to the start block so stackItem can merge them.
			if (mod_CutAllSMP.DropGather)
			{
					moveItemEntity (world, entityplayer, pos, p._pos);
			}
			if (mod_CutAllSMP.dropleaves)
			{
				checkLeaves(world, entityplayer, pos, p);
			}
			// Growing from each broken block turns the loop into a flood fill over all 26
			// neighbours of the same block type.
			checkConnection (world, pos, p);
			if (mod_CutAllSMP.Durability == 2 && entityplayer.getItemBySlot (activehand).isEmpty ())
			{
				return false;
			}
		}
		return true;
	}
	/**
	 * Matches by identity with the reported block; air never matches.
	 */
	private static boolean checkBlock (Block block1, Packet_mod_CutAll p)
	{
		if (block1 == null || Blocks.AIR == block1)
		{
			return false;
		}
		return block1 == p.blockID;
	}
	/**
	 * Scans a cube of side 2 * leavesRange + 1 (range 3 gives 7x7x7 = 343 positions) and breaks
	 * each listed leaf block like a log, with no durability cost, moving drops to the start block
	 * when DropGather is on.
	 */
	private static void checkLeaves(Level world, Player entityplayer, BlockPos pos, Packet_mod_CutAll p)
	{
		int i2 = - mod_CutAllSMP.leavesRange;
		for (; i2 <= mod_CutAllSMP.leavesRange; i2 ++)
		{
			int j2 = - mod_CutAllSMP.leavesRange;
			for (; j2 <= mod_CutAllSMP.leavesRange; j2 ++)
			{
				int k2 = - mod_CutAllSMP.leavesRange;
				for (; k2 <= mod_CutAllSMP.leavesRange; k2 ++)
				{
					BlockPos pos2 = pos.offset (i2, j2, k2);
					BlockState state = world.getBlockState (pos2);
					Block  block = state.getBlock();
					if (state != null && isIdInList(block, mod_CutAllSMP._leavesIds) && ! NeoForge.EVENT_BUS.post (new BlockEvent.BreakEvent (world, pos2, state, entityplayer)).isCanceled ())
					{
						ItemStack itemstack2 = null == entityplayer.getMainHandItem () ? null : entityplayer.getMainHandItem ().copy ();
						block.playerDestroy (world, entityplayer, pos2, state, world.getBlockEntity (pos2), itemstack2);
						if (world instanceof ServerLevel)
						{
							BlockDropsEvent event       = new BlockDropsEvent ((ServerLevel)world, pos2, state, null, null, entityplayer, itemstack2);
							block.popExperience ((ServerLevel)world, pos2, event.getDroppedExperience ());
						}
						world.removeBlock(pos2, false);
						if (mod_CutAllSMP.DropGather)
						{
							moveItemEntity (world, entityplayer, pos2, p._pos);
						}
					}
				}
			}
		}
	}
	/**
	 * A null list gives false; indexOf compares with equals.
	 */
	static boolean isIdInList (Object o, List<Object> list)
	{
		return null != list && list.indexOf (o) >= 0;
	}
	/**
	 * Splits on commas, trims each part and skips empty ones, so " iron_axe , ,stone_axe" leads to
	 * two lookups. An entry that resolves to air is retried once with a "minecraft:" prefix, and
	 * entries still air are left out. Any exception is logged and yields an empty list.
	 */
	@SuppressWarnings ("deprecation")
	private static List<Object> idStringToArray (String ids, boolean isBlock)
	{
		final DefaultedRegistry registry = isBlock ? BuiltInRegistries.BLOCK : BuiltInRegistries.ITEM;
		try
		{
			List<Object> l = new ArrayList<Object> ();
			String[] ss = ids.split (",");
			for (String id : ss)
			{
				Object b = null;
				id = id.trim ();
				if (! id.isEmpty ())
				{
					Holder.Reference holder = (Holder.Reference<Object>)registry.get (Identifier.tryParse (id))
							.orElse (Holder.Reference.createStandAlone (null, null));
					b = holder.isBound () ? holder.value () : null;
					if (Blocks.AIR == b || Items.AIR == b)
					{
						id = "minecraft:" + id;
						holder = (Holder.Reference<Object>)registry.get (Identifier.tryParse (id))
								.orElse (Holder.Reference.createStandAlone (null, null));
						b = holder.isBound () ? holder.value () : null;
					}
					if (Blocks.AIR != b && Items.AIR != b)
					{
						l.add (b);
					}
				}
			}
			return l;
		}
		catch (Exception e)
		{
			LOGGER.error ("idStringToArray", e);
		}
		return Collections.emptyList ();
	}
}
