// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Entity
{
	private final Level level;
	private double x, y, z;
	private boolean alive = true;
	public Entity (Level level, double x, double y, double z)
	{
		this.level = level;
		setPos (x, y, z);
	}
	public Level level ()
	{
		return level;
	}
	public double getX ()
	{
		return x;
	}
	public double getY ()
	{
		return y;
	}
	public double getZ ()
	{
		return z;
	}
	public void setPos (double x, double y, double z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}
	public double distanceToSqr (double x, double y, double z)
	{
		return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z);
	}
	public boolean isAlive ()
	{
		return alive;
	}
	public void remove (RemovalReason reason)
	{
		alive = false;
	}
	public enum RemovalReason
	{
		DISCARDED
	}
}
