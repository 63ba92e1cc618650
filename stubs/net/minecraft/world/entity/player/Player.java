// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Player extends Entity
{
	private final Map<EquipmentSlot, ItemStack> hands = new EnumMap<EquipmentSlot, ItemStack> (EquipmentSlot.class);
	public Player (Level level, double x, double y, double z)
	{
		super (level, x, y, z);
	}
	public ItemStack getItemBySlot (EquipmentSlot slot)
	{
		return hands.getOrDefault (slot, ItemStack.EMPTY);
	}
	public void setItemSlot (EquipmentSlot slot, ItemStack stack)
	{
		hands.put (slot, stack);
	}
	public ItemStack getMainHandItem ()
	{
		return getItemBySlot (EquipmentSlot.MAINHAND);
	}
	public InteractionHand getUsedItemHand ()
	{
		return InteractionHand.MAIN_HAND;
	}
	/**
	 * Always true here; Minecraft checks the held item against the block.
	 */
	public boolean hasCorrectToolForDrops (BlockState state)
	{
		return true;
	}
}
