// Stand-in for Minecraft's Identifier.
package net.minecraft.resources;

public record Identifier (String namespace, String path)
{
	/**
	 * No character check here; Minecraft's parse rejects invalid identifiers.
	 */
	public static Identifier parse (String s)
	{
		int i = s.indexOf (':');
		return new Identifier (i < 0 ? "minecraft" : s.substring (0, i), s.substring (i + 1));
	}
	public static Identifier tryParse (String s)
	{
		return parse (s);
	}
	public String toString ()
	{
		return namespace + ":" + path;
	}
}
