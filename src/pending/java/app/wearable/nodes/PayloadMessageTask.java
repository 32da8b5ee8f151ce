/*
 * Holds a node id, a path and a payload. When run, it sends them as a message through the wearable
 * service, passing the caller's TaskCompletionSource inside a TaskCompleter.
 */
package app.wearable.nodes;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class PayloadMessageTask implements RemoteCall {
    public final MessageClientImpl client;
    public final String nodeId;
    public final String path;
    public final byte[] payload;

    public PayloadMessageTask(MessageClientImpl client, String nodeId, String path, byte[] payload) {
        this.client = client;
        this.nodeId = nodeId;
        this.path = path;
        this.payload = payload;
    }

    @Override
    public final void accept(Object clientObject, Object sourceObject) {
        String nodeId = this.nodeId;
        String path = this.path;
        byte[] payload = this.payload;
        ((WearableService) ((com.google.android.gms.common.internal.i_2) ((WearableClient) clientObject)).getService()).sendMessage(new ServiceCallback(new TaskCompleter(1, (TaskCompletionSource) sourceObject), 16), nodeId, path, payload);
    }
}
