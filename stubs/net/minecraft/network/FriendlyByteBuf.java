// Stand-in for Minecraft's FriendlyByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf
{
	private final ByteBuf buf;
	public FriendlyByteBuf (ByteBuf buf)
	{
		this.buf = buf;
	}
	public void writeBlockPos (BlockPos pos)
	{
		// Three ints here; Minecraft packs a position into one long.
		buf.writeInt (pos.getX ()).writeInt (pos.getY ()).writeInt (pos.getZ ());
	}
	public BlockPos readBlockPos ()
	{
		return new BlockPos (buf.readInt (), buf.readInt (), buf.readInt ());
	}
	public void writeUtf (String s)
	{
		byte[] bytes = s.getBytes (StandardCharsets.UTF_8);
		buf.writeInt (bytes.length).writeBytes (bytes);
	}
	public String readUtf ()
	{
		return buf.readCharSequence (buf.readInt (), StandardCharsets.UTF_8).toString ();
	}
}
