// Stand-in for Minecraft's InputConstants.
package com.mojang.blaze3d.platform;

public class InputConstants
{
	public static final int KEY_B = 66;
	public static Key getKey (String name)
	{
		// Knows only single letters and digits, unlike Minecraft, which also names keys such as
		// space.
		return new Key (name.matches ("key\\.keyboard\\.[a-z0-9]") ? Character.toUpperCase (name.charAt (13)) : -1);
	}
	public enum Type
	{
		KEYSYM;
		public Key getOrCreate (int code)
		{
			return new Key (code);
		}
	}
	public static class Key
	{
		private final int value;
		Key (int value)
		{
			this.value = value;
		}
		public int getValue ()
		{
			return value;
		}
		public String getName ()
		{
			String c = Character.toString (value);
			return "key.keyboard." + (c.matches ("[A-Z0-9]") ? c.toLowerCase () : "unknown");
		}
	}
}
