// Stand-in for Minecraft's Holder.
package net.minecraft.core;

public interface Holder<T>
{
	class Reference<T> implements Holder<T>
	{
		T value;
		public static <T> Reference<T> createStandAlone (Object owner, Object key)
		{
			return new Reference<T> ();
		}
		public boolean isBound ()
		{
			return null != value;
		}
		public T value ()
		{
			return value;
		}
	}
}
