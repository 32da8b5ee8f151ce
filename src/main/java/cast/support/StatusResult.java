/*
 * A result that carries only a Status. Custom data and media error always read as null, and kind
 * changes no getter, because every switch branch returns the same value.
 */
package cast.support;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

public final class StatusResult implements InsertTagListTypeToken {
    /**
     * PendingStatusResult builds these with kind 0 and CheckBindingHolder with kind 1.
     */
    public final int kind;
    public final Status status;

    public StatusResult(Status status, int kind) {
        this.kind = kind;
        this.status = status;
    }

    @Override
    public final JSONObject getCustomData() {
        switch (kind) {
            case 0:
                return null;
            default:
                return null;
        }
    }

    @Override
    public final MediaError getMediaError() {
        switch (kind) {
            case 0:
                return null;
            default:
                return null;
        }
    }

    @Override
    public final Status getStatus() {
        switch (kind) {
            case 0:
                return this.status;
            default:
                return this.status;
        }
    }
}
