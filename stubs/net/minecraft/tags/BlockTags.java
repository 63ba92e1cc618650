// Stand-in for Minecraft's block tags.
package net.minecraft.tags;

import java.util.function.Predicate;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;

public class BlockTags
{
	public static final Predicate<Block> LOGS = b -> String.valueOf (BuiltInRegistries.BLOCK.getKey (b)).matches (".*_(log|wood|stem|hyphae)");
}
