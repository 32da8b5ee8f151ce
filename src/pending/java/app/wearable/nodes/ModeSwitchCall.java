/*
 * Wraps one of two service requests in a call object. The mode field is fixed by whichever
 * constructor is used, and it decides both the service method doExecute invokes and the result
 * shape reported on failure. Both paths pass the stored requestId along to the service.
 */
package app.wearable.nodes;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.wearable.internal.zzbu;

public final class ModeSwitchCall extends BaseWearableCall {
    // 0: payload is a zzbu request; 1: payload is a path string.
    public final int mode;

    public final Object payload;

    public final int requestId;

    public ModeSwitchCall(zzbu request, GoogleApiClient googleApiClient, int requestId) {
        super(googleApiClient, 0);
        this.mode = 0;
        this.payload = request;
        this.requestId = requestId;
    }

    public ModeSwitchCall(GoogleApiClient googleApiClient, String largeAssetPath, int requestId) {
        super(googleApiClient, 0);
        this.mode = 1;
        this.payload = largeAssetPath;
        this.requestId = requestId;
    }

    @Override
    public final Result createFailedResult(Status status) {
        // Mode 0 reports the bare Status; any other mode wraps the Status in a PathRequestResult
        // with a null second value.
        switch (this.mode) {
            case 0:
                return status;
            default:
                return new PathRequestResult(status, null);
        }
    }

    @Override
    public final void doExecute(com.google.android.gms.common.api.b apiClient) {
        switch (this.mode) {
            case 0:
                WearableClient client = (WearableClient) apiClient;
                // Mode 0 relies on payload being a zzbu, which only the first constructor stores.
                // The second constructor stores a String, which the default branch reads.
                String nodeId = ((zzbu) this.payload).a;
                ((WearableService) ((com.google.android.gms.common.internal.i_2) client).getService()).closeChannelWithCode(new ServiceCallback(this, 2), nodeId, this.requestId);
                return;
            default:
                WearableClient client2 = (WearableClient) apiClient;
                String largeAssetPath = (String) this.payload;
                ((WearableService) ((com.google.android.gms.common.internal.i_2) client2).getService()).sendPathRequest(new ServiceCallback(this, 5), largeAssetPath, this.requestId);
                return;
        }
    }
}
