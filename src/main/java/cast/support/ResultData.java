/*
 * Result holder that returns the Status, custom JSON and MediaError exactly as given; any of them
 * may be null.
 */
package cast.support;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

public final class ResultData implements InsertTagListTypeToken {
    public final JSONObject customData;
    public final MediaError mediaError;
    public final Status status;

    /**
     * No argument is checked, and the references are stored as passed.
     */
    public ResultData(Status status, JSONObject customData, MediaError mediaError) {
        this.status = status;
        this.customData = customData;
        this.mediaError = mediaError;
    }

    @Override
    public final JSONObject getCustomData() {
        return this.customData;
    }

    @Override
    public final MediaError getMediaError() {
        return this.mediaError;
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }
}
