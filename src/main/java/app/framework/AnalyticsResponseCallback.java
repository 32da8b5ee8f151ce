/*
 * Handles the Retrofit result of an analytics upload and passes it to a SessionCompletion, which
 * flags the uploaded analytics rows as sent or not sent. A transport failure and a non-2xx HTTP
 * reply both call the completion's onFailure and store an APIError under the name "analytics".
 * Only the non-2xx path also sets a lock-down through setLockDownExpiry. A 2xx reply calls
 * onSuccess and records nothing.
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

public final class AnalyticsResponseCallback
        implements Callback<Object> {

    public final UploadContext owner;
    /**
     * Each delivered result leads to exactly one call on it, either onSuccess or onFailure.
     */
    public final SessionCompletion callback;

    public AnalyticsResponseCallback(
            UploadContext owner,
            SessionCompletion callback,
            String url) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onFailure(
            Call<Object> call,
            Throwable t) {
        APIError defaultError;

        t.getMessage();
        callback.onFailure();
        // The request got no HTTP reply, so there is no status code and 499 is recorded instead.
        // The timestamp uses DateUtils.ISO_OFFSET_FORMAT.
        defaultError = new APIError("analytics", 499, DateConverter.formatDate(System.currentTimeMillis(), DateUtils.ISO_OFFSET_FORMAT), 1);
        PreferenceStore.saveError(DateFormatter.getCalendarField(System.currentTimeMillis(), 6), owner.context, new Gson().toJson(defaultError, APIError.class));
    }

    @Override
    public final void onResponse(
            Call<Object> call,
            Response<Object> response) {
        final okhttp3.Response raw = response.raw();
        if (raw.isSuccessful()) {
            final int statusCode = raw.code();
            Gson gson = new Gson();
            gson.toJson(response.body());
            callback.onSuccess();
        } else {
            final int statusCode = raw.code();
            response.toString();
            APIError apiError;

            JsonValidator.validateBody(response);
            // While LOCK_DOWN_EXPIRY in preferences is later than the current time,
            // FrameworkHelper.isAllowed and checkAndRefresh return before sending anything.
            owner.preferences.setLockDownExpiry(21600L);
            callback.onFailure();
            // The real status is kept. For example, a 503 reply is stored as status 503 under
            // "analytics".
            apiError = new APIError("analytics", statusCode, DateConverter.formatDate(System.currentTimeMillis(), DateUtils.ISO_OFFSET_FORMAT), 1);
            PreferenceStore.saveError(DateFormatter.getCalendarField(System.currentTimeMillis(), 6), owner.context, new Gson().toJson(apiError, APIError.class));
        }
    }
}
