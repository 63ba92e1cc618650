// Stand-in for NeoForge's BlockEvent.
package net.neoforged.neoforge.event.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class BlockEvent extends Event
{
	public static class BreakEvent extends BlockEvent implements ICancellableEvent
	{
		private final BlockPos pos;
		/**
		 * Keeps only the position; level, state and player are dropped.
		 */
		public BreakEvent (Level level, BlockPos pos, BlockState state, Player player)
		{
			this.pos = pos;
		}
		public BlockPos getPos ()
		{
			return pos;
		}
	}
}
