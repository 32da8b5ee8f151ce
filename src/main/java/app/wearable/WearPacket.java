package app.wearable;

/**
 * A packet sent or received on a {@link Channel}; the channel's callers name it without reading
 * any member of it.
 */
public interface WearPacket {

}
