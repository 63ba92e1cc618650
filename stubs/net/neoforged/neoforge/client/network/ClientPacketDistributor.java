// Stand-in for NeoForge's ClientPacketDistributor.
package net.neoforged.neoforge.client.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public class ClientPacketDistributor
{
	public static Player serverPlayer;
	public static void sendToServer (CustomPacketPayload payload)
	{
		// Calls the server handler directly; nothing is sent.
		PayloadRegistrar.TO_SERVER.get (payload.type ()).accept (payload, () -> serverPlayer);
	}
}
