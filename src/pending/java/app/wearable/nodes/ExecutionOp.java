/*
 * A wearable API call that sends target to the wearable service, choosing the service method by
 * mode, and reports failures as a StatusResult.
 */
package app.wearable.nodes;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

public final class ExecutionOp extends WearableApiMethod {
    // selects which service call doExecute makes
    public final int mode;
    public final String target;

    public ExecutionOp(GoogleApiClient client, String str, int mode) {
        super(client, 0);
        this.mode = mode;
        this.target = str;
    }

    @Override
    public final com.google.android.gms.common.api.v_2 createFailedResult(Status status) {
        // Both branches build the same StatusResult, so a failed call yields only the status
        // whatever the mode.
        switch (this.mode) {
            case 0:
                return new StatusResult(status);
            default:
                return new StatusResult(status);
        }
    }

    @Override
    public final void doExecute(com.google.android.gms.common.api.b apiClient) {
        WearableGmsClient gmsClient = (WearableGmsClient) apiClient;
        // Mode 0 calls zze with callback number 0. Every other mode value, not only 1, goes to zzy
        // with callback number 14. Both callbacks are given this operation.
        switch (mode) {
            case 0:
                ((WearableService) gmsClient.getService()).zze(new ApiMethodCallback(this, 0), target);
                return;
            default:
                ((WearableService) gmsClient.getService()).zzy(new ApiMethodCallback(this, 14), target);
                return;
        }
    }
}
