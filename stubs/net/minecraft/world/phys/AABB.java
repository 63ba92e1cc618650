// Stand-in for Minecraft's AABB.
package net.minecraft.world.phys;

/**
 * Corners are not sorted, unlike Minecraft.
 */
public record AABB (double minX, double minY, double minZ, double maxX, double maxY, double maxZ)
{
	public boolean contains (double x, double y, double z)
	{
		return minX <= x && x < maxX && minY <= y && y < maxY && minZ <= z && z < maxZ;
	}
}
