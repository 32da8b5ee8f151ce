/*
 * Pairs a status with a string-keyed map of capabilities. The getters return exactly the
 * references passed to the constructor, with no copying or null checks.
 */
package app.wearable.nodes;

import com.google.android.gms.common.api.Status;

import java.util.Map;

import wearableapi.Capability;
import wearableapi.GetAllCapabilitiesResult;

public final class CapabilitiesResult implements GetAllCapabilitiesResult {
    public final Status status;
    public final Map<String, Capability> capabilities;

    public CapabilitiesResult(Status status, Map<String, Capability> capabilities) {
        this.status = status;
        this.capabilities = capabilities;
    }

    @Override
    public final Map<String, Capability> getAllCapabilities() {
        return this.capabilities;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }
}
