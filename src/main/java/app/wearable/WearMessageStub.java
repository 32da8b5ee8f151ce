/*
 * Abstract Android Binder that joins the wearable client API with the channel callbacks, declaring
 * all of its own methods abstract for a subclass to supply. A single implementation can therefore
 * send messages to nodes and also receive a channel's receive, sent, error and node-change events.
 */
package app.wearable;

import android.os.Binder;

import java.util.List;

public abstract class WearMessageStub extends Binder implements WearClient, ChannelCallback {


    @Override
    public abstract void addListener(final ConnectedNodesListener listener);

    @Override
    public abstract void removeListener(final ConnectedNodesListener listener);

    @Override
    public abstract WearMessage newMessage(final WearNode node, final String text);

    @Override
    public abstract void sendMessage(final WearNode node, final String text);

    @Override
    public abstract void onConnectedNodesChanged(final NodeChannel channel,
                                                 final List<Object> connectedNodes);

    @Override
    public abstract void onSent(final WearPacket packet);


    /**
     * getConfig and setConfig are the only members not inherited from WearClient or
     * ChannelCallback, and they use WearableConfig rather than NodeChannel's ChannelConfig.
     */
    public abstract WearableConfig getConfig();

    public abstract void setConfig(final WearableConfig config);

    @Override
    public abstract void onError(final WearPacket packet);

    /**
     * Must return the boolean that ChannelCallback.onReceive requires; what true means is left to
     * the implementation.
     */
    @Override
    public abstract boolean onReceive(final WearPacket packet, final WearableProviderEntry entry);

    @Override
    public abstract boolean isWearDevice();

    @Override
    public abstract void registerForRequests(final RequestTarget target, final WearNode... peers);

    @Override
    public abstract void unRegisterForRequests(final WearNode... peers);

    @Override
    public abstract void clearDown();

    @Override
    public abstract boolean isNodeConnected();

    @Override
    public abstract void sendMessage(final WearMessage message, final WearableProviderEntry entry);
}
