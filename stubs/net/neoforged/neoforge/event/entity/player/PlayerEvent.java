// Stand-in for NeoForge's player events.
package net.neoforged.neoforge.event.entity.player;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.neoforged.bus.api.Event;

public abstract class PlayerEvent extends Event
{
	public static class BreakSpeed extends PlayerEvent
	{
		private final BlockPos pos;
		public BreakSpeed (BlockPos pos)
		{
			this.pos = pos;
		}
		public Optional<BlockPos> getPosition ()
		{
			// Never empty here; NeoForge may give empty.
			return Optional.of (pos);
		}
	}
}
