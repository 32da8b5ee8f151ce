/*
 * Holds a Status and an int request id as a SendMessageResult. Both are fixed at construction and
 * returned unchanged by the getters.
 */
package app.wearable.nodes;

import com.google.android.gms.common.api.Status;

import wearableapi.SendMessageResult;

public final class RequestStatusResult implements SendMessageResult {
    public final Status status;
    public final int requestId;

    public RequestStatusResult(Status status, int requestId) {
        this.status = status;
        this.requestId = requestId;
    }

    @Override
    public final int getRequestId() {
        return this.requestId;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }
}
