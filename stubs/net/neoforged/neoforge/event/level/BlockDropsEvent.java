// Stand-in for NeoForge's BlockDropsEvent.
package net.neoforged.neoforge.event.level;

public class BlockDropsEvent
{
	public BlockDropsEvent (Object level, Object pos, Object state, Object blockEntity, Object drops, Object breaker, Object tool)
	{
	}
	/**
	 * Always zero; arguments are ignored.
	 */
	public int getDroppedExperience ()
	{
		return 0;
	}
}
