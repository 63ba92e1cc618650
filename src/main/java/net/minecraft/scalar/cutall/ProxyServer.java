/*
 * Server-side proxy that keeps both IProxy defaults and ignores the event bus it is given.
 */
package net.minecraft.scalar.cutall;

import net.neoforged.bus.api.IEventBus;

public class ProxyServer
implements IProxy
{
	public ProxyServer (IEventBus modEventBus)
	{
	}
}
