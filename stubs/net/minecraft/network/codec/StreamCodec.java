// Stand-in for Minecraft's StreamCodec.
package net.minecraft.network.codec;

import java.util.function.BiConsumer;
import java.util.function.Function;

public record StreamCodec<B, V> (BiConsumer<V, B> encoder, Function<B, V> decoder)
{
	public static <B, V> StreamCodec<B, V> ofMember (BiConsumer<V, B> encoder, Function<B, V> decoder)
	{
		return new StreamCodec<B, V> (encoder, decoder);
	}
}
