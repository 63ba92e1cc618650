// Stand-in for Minecraft's Block.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Block
{
	private final BlockState state = new BlockState (this);
	private final Item item = new Item (0);
	public BlockState defaultBlockState ()
	{
		return state;
	}
	public Item asItem ()
	{
		return item;
	}
	/**
	 * Drops one item at the block centre; Minecraft uses the loot table instead.
	 */
	public void playerDestroy (Level level, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity, ItemStack tool)
	{
		level.addFreshEntity (new ItemEntity (level, pos.getX () + 0.5, pos.getY () + 0.5, pos.getZ () + 0.5, new ItemStack (item, 1)));
	}
	/**
	 * Spawns no orbs here.
	 */
	public void popExperience (ServerLevel level, BlockPos pos, int amount)
	{
	}
}
