// Stand-in for NeoForge's game event bus, new for each game the host starts.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public class NeoForge
{
	public static IEventBus EVENT_BUS = BusBuilder.builder ().build ();
}
