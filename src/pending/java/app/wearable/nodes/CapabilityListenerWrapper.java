/*
 * Pairs a capability listener with a capability name and forwards change events to the listener.
 * Equality and hashing cover both parts, so two wrappers made from the same listener and name act
 * as the same key in hash-based collections.
 */
package app.wearable.nodes;

import wearableapi.Capability;
import wearableapi.CapabilityListener;

public final class CapabilityListenerWrapper implements CapabilityListener {
    public final CapabilityListener delegate;
    public final String capabilityName;

    public CapabilityListenerWrapper(CapabilityListener wrapped, String capabilityName) {
        this.delegate = wrapped;
        this.capabilityName = capabilityName;
    }

    @Override
    public final boolean equals(Object obj) {
        CapabilityListenerWrapper that;
        if (this == obj) {
            return true;
        }
        // Requires the exact same class. A null delegate or name makes this method and hashCode
        // throw NullPointerException.
        if (obj != null && CapabilityListenerWrapper.class == obj.getClass()) {
            that = (CapabilityListenerWrapper) obj;
            if (!delegate.equals(that.delegate)) {
                return false;
            }
            return capabilityName.equals(that.capabilityName);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = delegate.hashCode();
        // For example, a delegate hash of 1 and the name "a" (hash 97) give 1 * 31 + 97 = 128.
        return hash * 31 + capabilityName.hashCode();
    }

    @Override
    public final void onCapabilityChanged(Capability capability) {
        delegate.onCapabilityChanged(capability);
    }
}
