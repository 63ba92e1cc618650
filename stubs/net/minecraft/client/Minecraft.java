// Stand-in for Minecraft's client.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.player.Player;

public class Minecraft
{
	private static final Minecraft INSTANCE = new Minecraft ();
	public ClientLevel level;
	public Player player;
	public Object screen;
	public final Gui gui = new Gui ();
	public static Minecraft getInstance ()
	{
		return INSTANCE;
	}
	public static class Gui
	{
		public final List<String> chat = new ArrayList<String> ();
		/**
		 * Returns the Gui itself rather than Minecraft's chat component, and keeps messages as
		 * plain strings.
		 */
		public Gui getChat ()
		{
			return this;
		}
		public void addMessage (MutableComponent message)
		{
			chat.add (message.getString ());
		}
	}
}
