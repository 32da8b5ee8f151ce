/*
 * Hands a request value, a URI and a force flag to the wearable client's receiveChannelFile. On
 * failure, the result is the bare Status.
 */
package app.wearable.nodes;

import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.internal.zzbu;

public final class UriRequestCall extends BaseWearableCall {
    public final zzbu request;
    public final Uri uri;
    public final boolean force;

    public UriRequestCall(zzbu request, GoogleApiClient googleApiClient, Uri uri, boolean force) {
        super(googleApiClient, 0);
        this.request = request;
        this.uri = uri;
        this.force = force;
    }

    @Override
    public final Result createFailedResult(Status status) {
        return status;
    }

    @Override
    public final void doExecute(com.google.android.gms.common.api.b apiClient) {
        WearableClient client = (WearableClient) apiClient;
        String nodeId = this.request.a;
        Uri uri = this.uri;
        boolean force = this.force;
        // The call passes itself as the first argument, followed by the request's a value, the URI
        // and force.
        client.receiveChannelFile(this, nodeId, uri, force);
    }
}
