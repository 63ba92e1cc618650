/*
 * Network payload naming one block position and one block type. Only _pos and blockID cross the
 * wire: STREAM_CODEC encodes with write and decodes with the buffer constructor, and both handle
 * the two values in the same order. The remaining fields and the position queue are not encoded,
 * so a decoded packet starts with them at their defaults and the queue empty.
 */
package net.minecraft.scalar.cutall;

import java.util.LinkedList;
import java.util.Queue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

//クライアントが壊したブロックをサーバーに送る
public class Packet_mod_CutAll
implements CustomPacketPayload
{
	public static final Type<Packet_mod_CutAll> TYPE = new Type<Packet_mod_CutAll> (Identifier.parse (mod_CutAllSMP.MODID + ":" + mod_CutAllSMP.channelName));
	public static final StreamCodec<FriendlyByteBuf, Packet_mod_CutAll> STREAM_CODEC = StreamCodec.ofMember (Packet_mod_CutAll::write, Packet_mod_CutAll::new);
	BlockPos _pos;
	Block blockID;
	boolean isLogTag;
	long nanoTime;
	Player _player;
	ItemStack itemstack;
	final Queue<BlockPos> position = new LinkedList<BlockPos> ();
	public Packet_mod_CutAll ()
	{
	}
	Packet_mod_CutAll (FriendlyByteBuf buf)
	{
		_pos = buf.readBlockPos ();
		// The block travels as its registry id in text, such as minecraft:oak_log, and is looked
		// up again in the block registry.
		blockID = BuiltInRegistries.BLOCK.getValue (Identifier.parse (buf.readUtf ()));
	}
	void write (FriendlyByteBuf buf)
	{
		buf.writeBlockPos (_pos);
		buf.writeUtf (BuiltInRegistries.BLOCK.getKey (blockID).toString ());
	}
	public Type<Packet_mod_CutAll> type ()
	{
		return TYPE;
	}
}
