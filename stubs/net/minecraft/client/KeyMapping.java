// Stand-in for Minecraft's KeyMapping.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class KeyMapping
{
	private static final List<KeyMapping> ALL = new ArrayList<KeyMapping> ();
	private static final Map<Integer, KeyMapping> MAP = new HashMap<Integer, KeyMapping> ();
	private InputConstants.Key key;
	private boolean down;
	/**
	 * Name and category are ignored here; Minecraft keeps the name as the key's entry in its
	 * options.
	 */
	public KeyMapping (String name, int code, Category category)
	{
		key = InputConstants.Type.KEYSYM.getOrCreate (code);
		ALL.add (this);
		resetMapping ();
	}
	public InputConstants.Key getKey ()
	{
		return key;
	}
	public void setKey (InputConstants.Key key)
	{
		this.key = key;
	}
	public boolean isDown ()
	{
		return down;
	}
	public static void resetMapping ()
	{
		MAP.clear ();
		for (KeyMapping k : ALL)
		{
			MAP.put (k.key.getValue (), k);
		}
	}
	public static void set (InputConstants.Key key, boolean down)
	{
		KeyMapping k = MAP.get (key.getValue ());
		if (null != k)
		{
			k.down = down;
		}
	}
	public record Category (Identifier id)
	{
	}
}
