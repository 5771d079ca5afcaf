package pl.ixtarex;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/** Empty payload signalling that a Golden Wafel was used. */
public record GoldenWafelPayload() implements CustomPacketPayload {
    /**
     * The id ixtarex:golden_wafel_use names this packet. Both sides must register it under this
     * TYPE.
     */
    public static final Type<GoldenWafelPayload> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath("ixtarex", "golden_wafel_use"));
    /**
     * There are no fields, so nothing is written and every decode yields this one instance.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, GoldenWafelPayload> CODEC =
            StreamCodec.unit(new GoldenWafelPayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
