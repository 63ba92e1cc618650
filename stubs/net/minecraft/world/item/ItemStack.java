// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ItemStack
{
	public static final ItemStack EMPTY = new ItemStack (Items.AIR, 0);
	private final Item item;
	private int count;
	private int damage;
	public ItemStack (Item item, int count)
	{
		this.item = item;
		this.count = count;
	}
	public Item getItem ()
	{
		return isEmpty () ? Items.AIR : item;
	}
	public boolean isEmpty ()
	{
		return count <= 0;
	}
	public int getCount ()
	{
		return count;
	}
	public void grow (int n)
	{
		count += n;
	}
	public int getDamageValue ()
	{
		return damage;
	}
	public ItemStack copy ()
	{
		ItemStack copy = new ItemStack (item, count);
		copy.damage = damage;
		return copy;
	}
	/** Wears a tool by one; at its max damage it breaks. */
	public void mineBlock (Level level, BlockState state, BlockPos pos, Player player)
	{
		if (! isEmpty () && 0 < item.maxDamage && ++ damage >= item.maxDamage)
		{
			count = 0;
		}
	}
}
