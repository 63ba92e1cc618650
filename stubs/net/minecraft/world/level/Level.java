// Stand-in for Minecraft's world.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class Level
{
	private final Map<BlockPos, BlockState> blocks;
	private final List<Entity> entities;
	public Level ()
	{
		blocks = new HashMap<BlockPos, BlockState> ();
		entities = new ArrayList<Entity> ();
	}
	protected Level (Level shared)
	{
		blocks = shared.blocks;
		entities = shared.entities;
	}
	public BlockState getBlockState (BlockPos pos)
	{
		return blocks.getOrDefault (pos, Blocks.AIR.defaultBlockState ());
	}
	/**
	 * Just stores the state, with no neighbour updates or other side effects, unlike Minecraft.
	 */
	public void setBlockAndUpdate (BlockPos pos, BlockState state)
	{
		blocks.put (pos, state);
	}
	public BlockEntity getBlockEntity (BlockPos pos)
	{
		// Always null here, so no position has a block entity.
		return null;
	}
	public boolean removeBlock (BlockPos pos, boolean isMoving)
	{
		return null != blocks.remove (pos);
	}
	public void addFreshEntity (Entity entity)
	{
		entities.add (entity);
	}
	public List<Entity> getEntities (Entity except, AABB box)
	{
		return entities.stream ().filter (e -> e != except && e.isAlive () && box.contains (e.getX (), e.getY (), e.getZ ())).toList ();
	}
}
