package app.wearable;

/**
 * NodeChannel to establish a way of sending
 * and receiving messages from another component
 */
public abstract class NodeChannel implements Channel {

    /**
     * Set the current channel config
     *
     * @param config config to set
     */
    public abstract void setConfig(final ChannelConfig config);

    /**
     * Get the current channel config
     *
     * @return ChannelConfig
     */
    public abstract ChannelConfig getConfig();

    /**
     * The single-argument and entry-taking overloads both come from Channel.
     */
    @Override
    public abstract void sendMessage(final WearPacket packet);

    @Override
    public abstract void sendMessage(final WearPacket packet,
                                     final WearableProviderEntry entry);

    /**
     * Only one callback is held per channel as set here.
     */
    @Override
    public abstract void setListener(final ChannelCallback callback);



}
