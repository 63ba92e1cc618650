// Stand-in for NeoForge's PayloadRegistrar.
package net.neoforged.neoforge.network.registration;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class PayloadRegistrar
{
	public static final Map<CustomPacketPayload.Type<?>, BiConsumer<CustomPacketPayload, IPayloadContext>> TO_SERVER = new HashMap<> ();
	@SuppressWarnings ("unchecked")
	public <T extends CustomPacketPayload> PayloadRegistrar playToServer (CustomPacketPayload.Type<T> type, StreamCodec<FriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler)
	{
		// Encodes and decodes each payload through the codec, then calls the handler directly,
		// with no network.
		TO_SERVER.put (type, (payload, context) -> {
			FriendlyByteBuf buf = new FriendlyByteBuf (Unpooled.buffer ());
			codec.encoder ().accept ((T)payload, buf);
			handler.accept (codec.decoder ().apply (buf), context);
		});
		return this;
	}
}
