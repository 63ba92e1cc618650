// Stand-in for Minecraft's client world: a view of the server's.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level
{
	public ClientLevel (Level server)
	{
		super (server);
	}
}
