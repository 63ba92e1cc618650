// Stand-in for NeoForge's RegisterKeyMappingsEvent.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;

public class RegisterKeyMappingsEvent extends Event
{
	/**
	 * Records registrations only; nothing reaches the game's options.
	 */
	public final List<Object> registered = new ArrayList<Object> ();
	public void registerCategory (KeyMapping.Category category)
	{
		registered.add (category);
	}
	public void register (KeyMapping mapping)
	{
		registered.add (mapping);
	}
}
