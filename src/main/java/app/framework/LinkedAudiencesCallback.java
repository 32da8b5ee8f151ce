/*
 * Handles the reply to a linked audiences upload. The NoOpCompletion passed to the constructor is
 * not kept, so only error records and the lock-down change any state. A transport failure stores
 * an APIError named "linked_audiences" with status 499. A non-2xx reply sets a lock-down through
 * setLockDownExpiry(21600L) and stores the real status. A 2xx reply changes nothing.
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

public final class LinkedAudiencesCallback
        implements Callback<Object> {

    public final UploadContext owner;

    public LinkedAudiencesCallback(
            UploadContext owner,
            NoOpCompletion callback,
            String url) {
        this.owner = owner;
    }

    @Override
    public final void onFailure(
            Call<Object> call,
            Throwable t) {
        APIError defaultError;

        t.getMessage();
        // No HTTP reply arrived, so 499 is recorded with the current ISO_OFFSET_FORMAT time.
        defaultError = new APIError("linked_audiences", 499, DateConverter.formatDate(System.currentTimeMillis(), DateUtils.ISO_OFFSET_FORMAT), 1);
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
        } else {
            final int statusCode = raw.code();
            response.toString();
            APIError apiError;

            JsonValidator.validateBody(response);
            // From here on, FrameworkHelper.isAllowed and checkAndRefresh return early until
            // LOCK_DOWN_EXPIRY is in the past.
            owner.preferences.setLockDownExpiry(21600L);
            // For example, a 503 reply is stored as status 503 under "linked_audiences".
            apiError = new APIError("linked_audiences", statusCode, DateConverter.formatDate(System.currentTimeMillis(), DateUtils.ISO_OFFSET_FORMAT), 1);
            PreferenceStore.saveError(DateFormatter.getCalendarField(System.currentTimeMillis(), 6), owner.context, new Gson().toJson(apiError, APIError.class));
        }
    }
}
