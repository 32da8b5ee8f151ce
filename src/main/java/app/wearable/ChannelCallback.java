package app.wearable;

import java.util.List;

/**
 * Notifications from a channel back to its client.
 */
public interface ChannelCallback {

    /**
     * When we receive {@link WearPacket}
     *
     * @param packet   packet we received
     * @param provider providerEntry
     */
    boolean onReceive(final WearPacket packet,
                      final WearableProviderEntry provider);

    /**
     * When we have a send success
     *
     * @param packet packet we sent
     */
    void onSent(final WearPacket packet);

    /**
     * When we have a send error
     *
     * @param packet packet we sent
     */
    void onError(final WearPacket packet);

    /**
     * Callback from a channel to the client, notifying of changes to connected nodes.
     *
     * @param channel channel the nodes changed on
     * @param nodes   connected nodes
     */
    void onConnectedNodesChanged(final NodeChannel channel, final List<Object> nodes);

}
