/*
 * Generic Retrofit callback for uploads, where the caller supplies the error name as eventName. It
 * forwards the outcome to any CallbackBase: onSuccess for a 2xx reply, and onFailure for a non-2xx
 * reply or a transport failure. Both failure paths also store an APIError under eventName, with
 * status 499 when no reply arrived and the real code otherwise. Only the non-2xx path sets a
 * lock-down through setLockDownExpiry(21600L).
 */
package app.framework;

import app.support.DateConverter;
import app.support.DateFormatter;

import app.callback.CallbackBase;
import app.analytics.DateUtils;
import app.analytics.JsonValidator;

import com.norrilor.serendipity.internal.servicelayer.serialisable.analytics.APIError;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ConsumptionCallback
        implements Callback<Object> {

    public final UploadContext owner;
    /**
     * Name written into every APIError this callback stores.
     */
    public final String eventName;
    public final Gson gson;
    /**
     * Receives exactly one outcome call for each delivered result. Any CallbackBase implementation
     * can be passed.
     */
    public final CallbackBase callback;

    @SuppressWarnings("Duplicates") public ConsumptionCallback(UploadContext owner, String eventName, Gson gson, CallbackBase callback, String url) {
        this.owner = owner;
        this.eventName = eventName;
        this.gson = gson;
        this.callback = callback;
    }

    @Override
    public final void onFailure(
            Call<Object> call,
            Throwable t) {
        APIError defaultError;

        t.getMessage();
        callback.onFailure();
        // No reply means no status code, so 499 is recorded under eventName.
        defaultError = new APIError(eventName, 499, DateConverter.formatDate(System.currentTimeMillis(), DateUtils.ISO_OFFSET_FORMAT), 1);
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
            callback.onSuccess();
        } else {
            final int statusCode = raw.code();
            response.toString();
            APIError apiError;

            JsonValidator.validateBody(response);
            // While LOCK_DOWN_EXPIRY lies in the future, FrameworkHelper.isAllowed and
            // checkAndRefresh stop before making requests.
            owner.preferences.setLockDownExpiry(21600L);
            callback.onFailure();
            // For example, a 500 reply is stored as status 500 under eventName, after the
            // completion has flagged its data not sent.
            apiError = new APIError(eventName, statusCode, DateConverter.formatDate(System.currentTimeMillis(), DateUtils.ISO_OFFSET_FORMAT), 1);
            PreferenceStore.saveError(DateFormatter.getCalendarField(System.currentTimeMillis(), 6), owner.context, new Gson().toJson(apiError, APIError.class));
        }
    }
}
