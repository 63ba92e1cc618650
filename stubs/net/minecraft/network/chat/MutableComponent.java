// Stand-in for Minecraft's chat text.
package net.minecraft.network.chat;

import net.minecraft.network.chat.contents.PlainTextContents;

public class MutableComponent
{
	private final String text;
	private MutableComponent (String text)
	{
		this.text = text;
	}
	public static MutableComponent create (PlainTextContents.LiteralContents contents)
	{
		return new MutableComponent (contents.text ());
	}
	public String getString ()
	{
		return text;
	}
}
