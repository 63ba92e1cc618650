// Stand-in for Minecraft's blocks.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;

public class Blocks
{
	public static final Block AIR = register ("air");
	public static final Block OAK_LOG = register ("oak_log");
	public static final Block BIRCH_LOG = register ("birch_log");
	public static final Block OAK_LEAVES = register ("oak_leaves");
	static
	{
		for (String wood : "oak,spruce,birch,jungle,acacia,dark_oak".split (","))
		{
			for (String form : "%s_log,%s_wood,stripped_%s_log,stripped_%s_wood,%s_leaves".split (","))
			{
				register (form.formatted (wood));
			}
		}
		for (String name : "crimson_stem,warped_stem,crimson_hyphae,warped_hyphae".split (","))
		{
			register (name);
		}
	}
	/**
	 * Also registers each block's item, which Minecraft does separately in Items.
	 */
	private static Block register (String name)
	{
		Block block = BuiltInRegistries.BLOCK.register (name, new Block ());
		BuiltInRegistries.ITEM.register (name, block.asItem ());
		return block;
	}
}
