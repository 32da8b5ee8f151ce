/*
 * Wraps a channel request in a call whose kind picks one of three service operations:
 * closeChannel, getChannelInputStream or getChannelOutputStream. createFailedResult and doExecute
 * switch on the same kind, so a failure always carries the result type matching the operation that
 * was attempted.
 */
package app.wearable.nodes;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.internal.zzbu;

public final class TypedWearableCall extends BaseWearableCall {

    // Selects both the service call that is made and the kind of failed result.
    public final int kind;

    public final zzbu request;

    public TypedWearableCall(zzbu request, GoogleApiClient googleApiClient, int kind) {
        super(googleApiClient, 0);
        this.kind = kind;
        this.request = request;
    }

    @Override
    public final Result createFailedResult(Status status) {
        switch (this.kind) {
            case 0:
                return status;
            case 1:
                return new InputStreamResult(status, null);
            case 2:
            // Any kind other than 0 or 1, such as 5, falls through to the output-stream result,
            // which matches the default branch of doExecute.
            default:
                return new OutputStreamResult(status, null);
        }
    }

    @Override
    public final void doExecute(com.google.android.gms.common.api.b apiClient) {
        switch (this.kind) {
            case 0:
                WearableClient client = (WearableClient) apiClient;
                String nodeId = this.request.a;
                ((WearableService) ((com.google.android.gms.common.internal.i_2) client).getService()).closeChannel(new ServiceCallback(this, 1), nodeId);
                return;
            case 1:
                WearableClient client2 = (WearableClient) apiClient;
                String nodeId2 = this.request.a;
                // A fresh holder is given both to the callback and to the service call, so both
                // sides work with the same object.
                ChannelStreamHolder holder = new ChannelStreamHolder();
                ((WearableService) ((com.google.android.gms.common.internal.i_2) client2).getService()).getChannelInputStream(new HolderServiceCallback(this, holder, 0), holder, nodeId2);
                return;
            default:
                WearableClient client3 = (WearableClient) apiClient;
                String nodeId3 = this.request.a;
                ChannelStreamHolder holder2 = new ChannelStreamHolder();
                ((WearableService) ((com.google.android.gms.common.internal.i_2) client3).getService()).getChannelOutputStream(new HolderServiceCallback(this, holder2, 1), holder2, nodeId3);
                return;
        }
    }
}
