// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import java.util.function.Predicate;

import net.minecraft.world.level.block.Block;

public class BlockState
{
	private final Block block;
	public BlockState (Block block)
	{
		this.block = block;
	}
	public Block getBlock ()
	{
		return block;
	}
	/**
	 * A tag is a predicate here.
	 */
	public boolean is (Predicate<Block> tag)
	{
		return tag.test (block);
	}
}
