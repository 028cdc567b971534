// Stand-in for Forge's SimpleChannel (host API, not the real one), written from the mod's calls:
// each message goes through its encoder, a FriendlyByteBuf and its decoder to the handler of the
// other side of the integrated game.
package net.minecraftforge.network.simple;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    /** A registered message: its discriminator, coder and handler, and the one direction it may travel. */
    public record MessageType<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                 Function<FriendlyByteBuf, M> decoder,
                                 BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
                                 Optional<NetworkDirection> direction) {}

    private final ResourceLocation name;
    private final String protocolVersion;
    private final Predicate<String> clientAcceptedVersions;
    private final Predicate<String> serverAcceptedVersions;
    private final Map<Integer, MessageType<?>> byIndex = new LinkedHashMap<>();
    private final Map<Class<?>, MessageType<?>> byClass = new LinkedHashMap<>();

    public SimpleChannel(ResourceLocation name, String protocolVersion, Predicate<String> clientAcceptedVersions,
                         Predicate<String> serverAcceptedVersions) {
        this.name = name;
        this.protocolVersion = protocolVersion;
        this.clientAcceptedVersions = clientAcceptedVersions;
        this.serverAcceptedVersions = serverAcceptedVersions;
    }

    public ResourceLocation getName() {
        return name;
    }

    /** Whether the other side's version is accepted by both sides. */
    public boolean accepts(String otherVersion) {
        return clientAcceptedVersions.test(otherVersion) && serverAcceptedVersions.test(otherVersion);
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public Map<Integer, MessageType<?>> getMessages() {
        return byIndex;
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        registerMessage(index, type, encoder, decoder, handler, Optional.empty());
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler,
                                    Optional<NetworkDirection> direction) {
        if (byIndex.containsKey(index)) throw new IllegalArgumentException("Duplicate discriminator " + index + " in " + name);
        MessageType<M> message = new MessageType<>(index, type, encoder, decoder, handler, direction);
        byIndex.put(index, message);
        byClass.put(type, message);
    }

    /** To one player's client: here the one client, when it plays that player. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        ServerPlayer clientPlayer = Minecraft.m_91087_().getServerPlayer();
        // Only the local client's player can receive. A message for any other player is dropped,
        // where Forge sends it over that player's connection.
        if (clientPlayer != null && clientPlayer == target.getTarget()) {
            deliver(message, NetworkDirection.PLAY_TO_CLIENT, null);
        }
    }

    /** From the client to the server, sent by the client's player. */
    public <M> void sendToServer(M message) {
        deliver(message, NetworkDirection.PLAY_TO_SERVER, Minecraft.m_91087_().getServerPlayer());
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, NetworkDirection direction, ServerPlayer sender) {
        MessageType<M> type = (MessageType<M>) byClass.get(message.getClass());
        if (type == null) throw new IllegalArgumentException("Unregistered message " + message.getClass() + " on " + name);
        if (type.direction().isPresent() && type.direction().get() != direction) {
            throw new IllegalStateException("Message " + type.index() + " of " + name + " may not travel " + direction);
        }
        // Encoding, decoding and the handler all run within this call, before send or sendToServer
        // returns. In Forge the message crosses the connection and the handler runs later on a
        // network thread.
        FriendlyByteBuf buf = FriendlyByteBuf.create();
        buf.writeInt(type.index());
        type.encoder().accept(message, buf);
        MessageType<M> received = (MessageType<M>) byIndex.get(buf.readInt());
        M decoded = received.decoder().apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
        received.handler().accept(decoded, () -> context);
    }
}
