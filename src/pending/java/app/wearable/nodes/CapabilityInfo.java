/*
 * Snapshots another capability's name and node set at construction and serves them from its own
 * fields, so later reads never call back into the source object.
 */
package app.wearable.nodes;

import java.util.Set;

import wearableapi.Capability;
import wearableapi.Node;

public final class CapabilityInfo implements Capability {
    public final String name;
    public final Set<Node> nodes;

    public CapabilityInfo(Capability info) {
        String capabilityName = info.getName();
        Set<Node> nodesBeanList = info.getNodes();
        this.name = capabilityName;
        this.nodes = nodesBeanList;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final Set<Node> getNodes() {
        return this.nodes;
    }
}
