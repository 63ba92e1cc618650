// Stand-in for Minecraft's items.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Blocks;

public class Items
{
	public static final Item AIR = Blocks.AIR.asItem ();
	public static final Item IRON_AXE = register ("iron_axe", 250);
	public static final Item GOLDEN_AXE = register ("golden_axe", 32);
	static
	{
		register ("wooden_axe", 59);
		register ("stone_axe", 131);
		register ("diamond_axe", 1561);
		register ("netherite_axe", 2031);
	}
	private static Item register (String name, int maxDamage)
	{
		return BuiltInRegistries.ITEM.register (name, new Item (maxDamage));
	}
}
