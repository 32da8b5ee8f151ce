/*
 * Callback that receives each NodeChannel's connected nodes in a map after a change.
 */
package app.wearable;

import java.util.List;
import java.util.Map;

public interface ConnectedNodesListener {

    void onConnectedNodesChanged(Map<NodeChannel, ? extends List<Object>> connectedNodes);
}
