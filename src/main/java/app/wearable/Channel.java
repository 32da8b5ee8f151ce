package app.wearable;

/**
 * Channel interface to establish a way of sending
 * and receiving messages from another component
 */
public interface Channel {

    /**
     * Sets the {@link ChannelCallback} on this {@link Channel}.
     *
     * @param callback the {@link ChannelCallback} to set
     */
    void setListener(final ChannelCallback callback);

    /**
     * Send a message packet from the {@link Channel}
     *
     * @param packet packet to send
     */
    void sendMessage(final WearPacket packet);

    /**
     * Send a message packet with a provider entry
     *
     * @param packet packet to send
     * @param entry  provider entry
     */
    void sendMessage(final WearPacket packet, final WearableProviderEntry entry);
}
