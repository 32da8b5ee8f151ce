/*
 * A Play services Result that, besides its Status, also exposes custom JSON data and a cast
 * MediaError.
 */
package cast.support;

import com.google.android.gms.cast.MediaError;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

public interface InsertTagListTypeToken extends Result {
    JSONObject getCustomData();

    MediaError getMediaError();

    @Override
    Status getStatus();
}
