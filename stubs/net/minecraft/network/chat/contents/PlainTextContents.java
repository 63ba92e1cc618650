// Stand-in for Minecraft's plain chat text.
package net.minecraft.network.chat.contents;

public interface PlainTextContents
{
	record LiteralContents (String text) implements PlainTextContents
	{
	}
}
