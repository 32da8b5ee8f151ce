/*
 * Handles the reply to a sessions upload and drives an AudienceCompletion, which flags session
 * rows and linked audiences. A 2xx reply calls onSuccess. A transport failure or a non-2xx reply
 * calls onFailure and stores an APIError named "sessions", with status 499 when no reply arrived
 * and the real code otherwise. Only the non-2xx path also sets a lock-down with
 * setLockDownExpiry(21600L). FrameworkHelper.isAllowed and checkAndRefresh honour that lock-down
 * by returning early until LOCK_DOWN_EXPIRY passes.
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

@SuppressWarnings("Duplicates")
public final class SessionsResponseCallback
        implements Callback<Object> {

    public final UploadContext owner;
    public final AudienceCompletion callback;

    public SessionsResponseCallback(
            UploadContext owner,
            AudienceCompletion callback,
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
        // The rows and linked audiences are flagged not sent before the 499 error is recorded.
        callback.onFailure();
        defaultError = new APIError("sessions", 499, DateConverter.formatDate(System.currentTimeMillis(), DateUtils.ISO_OFFSET_FORMAT), 1);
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
            // For example, a 500 reply sets the lock-down, flags the rows not sent, and then saves
            // an APIError with status 500.
            owner.preferences.setLockDownExpiry(21600L);
            callback.onFailure();
            apiError = new APIError("sessions", statusCode, DateConverter.formatDate(System.currentTimeMillis(), DateUtils.ISO_OFFSET_FORMAT), 1);
            PreferenceStore.saveError(DateFormatter.getCalendarField(System.currentTimeMillis(), 6), owner.context, new Gson().toJson(apiError, APIError.class));
        }
    }
}
