/*
 * Asks the wearable client to send the file at a URI, passing along a start offset and a length.
 * On failure, the result is the bare Status.
 */
package app.wearable.nodes;

import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.internal.zzbu;

public final class UriRangeCall extends BaseWearableCall {
    public final zzbu request;
    public final Uri uri;
    public final long startOffset;
    public final long length;

    public UriRangeCall(zzbu request, GoogleApiClient googleApiClient, Uri uri,
                        long startOffset, long length) {
        super(googleApiClient, 0);
        this.request = request;
        this.uri = uri;
        this.startOffset = startOffset;
        this.length = length;
    }

    @Override
    public final Result createFailedResult(Status status) {
        return status;
    }

    @Override
    public final void doExecute(com.google.android.gms.common.api.b apiClient) {
        WearableClient client = (WearableClient) apiClient;
        String nodeId = this.request.a;
        long startOffset = this.startOffset;
        long length = this.length;
        // The call object itself is passed to the client, alongside the request's a value, the URI
        // and the two range numbers.
        client.sendChannelFile(this, nodeId, this.uri, startOffset, length);
    }
}
