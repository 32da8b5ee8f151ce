/*
 * Callback pair signalling connection gained or lost, registered through the bridge.
 */
package app.player5;

public interface ConnectionCallback {

    void onConnected();

    void onDisconnected();

}
