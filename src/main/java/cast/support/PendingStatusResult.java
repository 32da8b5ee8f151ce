/*
 * A pending result bound to a Google API client. Its kind decides how a failure result is built:
 * kind 0 wraps the failure Status in a StatusResult, and any other kind throws
 * UnsupportedOperationException.
 */
package cast.support;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingStatusResult extends BasePendingResult {
    public final int kind;

    public PendingStatusResult(GoogleApiClient apiClient, int kind) {
        super(apiClient);
        this.kind = kind;
    }

    @Override
    public final Result createFailedResult(Status status) {
        switch (kind) {
            case 0:
                return new StatusResult(status, 0);
            default:
                throw new UnsupportedOperationException("Creating failed results is not supported");
        }
    }
}
