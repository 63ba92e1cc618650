// Stand-in for Minecraft's registries of blocks and items.
package net.minecraft.core.registries;

import java.util.Objects;

import net.minecraft.core.DefaultedRegistry;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BuiltInRegistries
{
	public static final DefaultedRegistry<Block> BLOCK = new DefaultedRegistry<Block> ();
	public static final DefaultedRegistry<Item> ITEM = new DefaultedRegistry<Item> ();
	static
	{
		Objects.hash (Blocks.AIR, Items.AIR); //registers the blocks and items
	}
}
