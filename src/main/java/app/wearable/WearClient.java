package app.wearable;

/**
 * Client for messaging wearable nodes
 */
public interface WearClient {

    /**
     * Add a listener for connection changes
     *
     * @param listener listener to add
     */
    void addListener(final ConnectedNodesListener listener);

    /**
     * Remove a listener for connection changes
     *
     * @param listener listener to remove
     */
    void removeListener(final ConnectedNodesListener listener);

    /**
     * Create a new message
     *
     * @param node node of the message
     * @param path path of the message
     * @return an instance of {@link WearMessage}
     */
    WearMessage newMessage(final WearNode node, final String path);

    /**
     * Send a message to a node
     *
     * @param node node to send to
     * @param path path of the message
     */
    void sendMessage(final WearNode node, final String path);

    /**
     * Send a message
     *
     * @param message message to send
     * @param entry   provider entry
     */
    void sendMessage(final WearMessage message, final WearableProviderEntry entry);

    /**
     * Are we a wearable device?
     *
     * @return true if we should act like a wearable
     */
    boolean isWearDevice();

    /**
     * Register a target for requests
     *
     * @param target the target for the request
     * @param peers  node we are interested in
     */
    void registerForRequests(final RequestTarget target,
                             final WearNode... peers);

    /**
     * Unregister for node requests
     *
     * @param peers node we are no longer interested in
     */
    void unRegisterForRequests(final WearNode... peers);

    /**
     * Tears down client state; callers should not reuse the client afterwards.
     */
    void clearDown();

    /**
     * Simple check to see if we are connected to another node
     *
     * @return true if a node is connected
     */
    boolean isNodeConnected();
}
