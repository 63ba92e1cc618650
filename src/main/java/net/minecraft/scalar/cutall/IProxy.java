/*
 * Two side-specific start hooks, both doing nothing unless an implementation overrides them.
 */
package net.minecraft.scalar.cutall;

public interface IProxy
{
	default void initServer ()
	{
	}
	default void initClient ()
	{
	}
}
