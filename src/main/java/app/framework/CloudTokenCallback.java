/*
 * Handles the reply to the cloud token request sent by FrameworkHelper.sendCloudToken. It drives
 * no completion and changes no upload state. A transport failure stores an APIError named
 * "cloud_token" with status 499. A non-2xx reply stores one with the real status code. A 2xx reply
 * only serialises the body with the shared Gson. Unlike the upload callbacks, it sets no lock-down
 * on an HTTP error.
 */
package app.framework;

import app.support.DateConverter;
import app.support.DateFormatter;

import app.analytics.DateUtils;
import app.analytics.JsonValidator;

import com.norrilor.serendipity.internal.servicelayer.serialisable.analytics.APIError;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CloudTokenCallback
        implements Callback<Object> {

    public final UploadContext owner;
    /**
     * The Gson instance created in sendCloudToken, reused here for the success body.
     */
    public final Gson gson;

    public CloudTokenCallback(
            UploadContext owner,
            Gson gson,
            String url) {
        this.owner = owner;
        this.gson = gson;
    }

    @Override
    public final void onFailure(
            Call<Object> call,
            Throwable t) {
        APIError defaultError;

        t.getMessage();
        // With no HTTP reply there is no status, so 499 is stored with the current
        // ISO_OFFSET_FORMAT time.
        defaultError = new APIError("cloud_token", 499, DateConverter.formatDate(System.currentTimeMillis(), DateUtils.ISO_OFFSET_FORMAT), 1);
        PreferenceStore.saveError(DateFormatter.getCalendarField(System.currentTimeMillis(), 6), owner.context, new Gson().toJson(defaultError, APIError.class));
    }

    @Override
    public final void onResponse(
            Call<Object> call,
            Response<Object> response) {
        final okhttp3.Response raw = response.raw();
        if (raw.isSuccessful()) {
            final int statusCode = raw.code();
            gson.toJson(response.body());
        } else {
            final int statusCode = raw.code();
            response.toString();
            APIError apiError;

            JsonValidator.validateBody(response);
            // The actual status is kept. For example, a 401 reply is stored as status 401 under
            // "cloud_token".
            apiError = new APIError("cloud_token", statusCode, DateConverter.formatDate(System.currentTimeMillis(), DateUtils.ISO_OFFSET_FORMAT), 1);
            PreferenceStore.saveError(DateFormatter.getCalendarField(System.currentTimeMillis(), 6), owner.context, new Gson().toJson(apiError, APIError.class));
        }
    }
}
