/*
 * Blocking counterparts to the callback chain. Each static method builds a Retrofit call from the
 * framework data stored in PreferenceStore, runs it with execute() on the calling thread and turns
 * the outcome into a return value. authenticate refreshes the stored token and expiry and returns
 * whether that worked. fetchSocioeconomicCodes sends the stored token and client id with a list of
 * codes and returns a Pair of success flag and body. Both log an APIError on failure: 499 when
 * execute throws IOException, the HTTP status otherwise. On a non-2xx reply only, both also set
 * the retry delay to 3600 * 6 = 21600.
 */
package app.framework;

import app.support.DateConverter;
import app.support.DateFormatter;

import android.content.Context;
import android.util.Pair;

import app.analytics.Constants;
import app.analytics.DateUtils;
import app.analytics.Timing;
import app.analytics.JsonValidator;
import app.analytics.ListUtils;
import app.network.ApiClient;
import com.norrilor.serendipity.internal.servicelayer.retrofit.request.RequestAuthentication;
import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseAuthentication;
import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseSocioeconomic;
import com.norrilor.serendipity.internal.servicelayer.serialisable.analytics.APIError;
import com.norrilor.serendipity.internal.servicelayer.serialisable.framework.FrameworkData;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Declared abstract and holding only static members, so callers use it without creating an
 * instance.
 */
public abstract class ServiceCalls {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Will block the calling thread and should not be called from the UI thread
     *
     * @param context      The context used for the package name and the error log
     * @param preferences  The Preference store for obtaining info and writing back to prefs
     */
    public static boolean authenticate(Context context, PreferenceStore preferences) {

        // Stays false on every path except a 2xx reply.
        boolean authenticated = false;

        // The same object is updated with the new token below and written back, so the stored
        // credentials and token stay in one record.
        final FrameworkData data = preferences.getFrameworkData();
        // CONFIG_VERSION and CONFIG_REVISION fall back to 1 and 2 when the preferences hold no
        // value.
        final RequestAuthentication authJson = new RequestAuthentication(
                data.getClientId(), data.getFrameworkId(), data.getPassword(),
                preferences.preferences.getInt("CONFIG_VERSION", 1),
                preferences.preferences.getInt("CONFIG_REVISION", 2),
                context.getPackageName());

        authJson.toString();

        Call<ResponseAuthentication> call = ApiClient
                .getInstance(preferences)
                .webApi
                .auth(authJson);
        System.nanoTime();
        Response<ResponseAuthentication> response = null;
        try {
            // execute waits on the calling thread until the reply arrives. IOException covers
            // failures where no HTTP response was received.
            response = call.execute();
        } catch (IOException e) {
            int none = Constants.NONE;
            long currentTimeMillis = System.currentTimeMillis();
            SimpleDateFormat dayFormat = DateUtils.DATE_DAY_FORMAT;
            // save error log here
            PreferenceStore.saveError(
                    DateFormatter.getCalendarField(currentTimeMillis, 6),
                    context,
                    new Gson().toJson(new APIError("authorisation", 499, DateConverter.formatDate(System.currentTimeMillis(), DateUtils.ISO_OFFSET_FORMAT), 1), APIError.class));
            // Returns false without setting the retry delay; only a server reply with a non-2xx
            // status sets it.
            return authenticated;
        }
        int level = Timing.level;
        System.nanoTime();
        if (response.isSuccessful()) {
            ResponseAuthentication auth = response.body();
            String s = new Gson().toJson(auth);
            data.setAuthenticationToken(auth.getAuthenticationToken());
            data.setExpiresIn(auth.getExpiresIn());
            preferences.setTokenExpiry(auth.getExpiresIn());
            // Written back only after both token fields are set, so the persisted copy holds the
            // new token and expiry together.
            preferences.setFrameworkData(data);
            authenticated = true;
        } else {
            int ecode = response.code();
            JsonValidator.validateBody(response);
            // Set the retry delay
            preferences.setRetryDelay(3600 * 6);
            long currentTimeMillis = System.currentTimeMillis();
            SimpleDateFormat dayFormat = DateUtils.DATE_DAY_FORMAT;
            PreferenceStore.saveError(
                    DateFormatter.getCalendarField(currentTimeMillis, 6),
                    context,
                    new Gson().toJson(new APIError("authorisation", response.code(), DateConverter.formatDate(System.currentTimeMillis(), DateUtils.ISO_OFFSET_FORMAT), 1), APIError.class));

        }
        // true only if the server returned 2xx and the token was stored.
        return authenticated;
    }

    /**
     * Synchronously fetches the socioeconomic classifications for the given codes
     *
     * Will block the calling thread and should not be called from the UI thread
     */
    public static Pair<Boolean, ResponseSocioeconomic> fetchSocioeconomicCodes(Context context,
                                                                               PreferenceStore preferences,
                                                                               List<String> codes) {
        // When ListUtils.isNotEmpty rejects the list, the method returns (false, null) without
        // sending a request.
        if (!ListUtils.isNotEmpty(codes)) {
            return new Pair<Boolean, ResponseSocioeconomic>(false, null);
        }
        FrameworkData frameworkData = preferences.getFrameworkData();
        // Uses whatever authentication token is currently stored; this method does not call
        // authenticate. The 1 and "acorn" arguments are fixed.
        Call<ResponseSocioeconomic> call = ApiClient.getInstance(preferences).webApi
                .getSocioeconomicCodes(frameworkData.getAuthenticationToken(),
                        frameworkData.getClientId(), 1, "acorn", codes);
        System.nanoTime();
        Response<ResponseSocioeconomic> response = null;
        try {
            response = call.execute();
        } catch (IOException e) {
            int none = Constants.NONE;
            long currentTimeMillis = System.currentTimeMillis();
            SimpleDateFormat dayFormat = DateUtils.DATE_DAY_FORMAT;
            // save error log here
            PreferenceStore.saveError(
                    DateFormatter.getCalendarField(currentTimeMillis, 6),
                    context,
                    new Gson().toJson(new APIError("socioeconomic", 499, DateConverter.formatDate(System.currentTimeMillis(), DateUtils.ISO_OFFSET_FORMAT), 1), APIError.class));
            // Same shape as the non-2xx result, so callers cannot tell a network error from a
            // server error by the return value alone.
            return new Pair<>(false, null);
        }
        int level = Timing.level;
        System.nanoTime();
        if (response.isSuccessful()) {
            ResponseSocioeconomic results = response.body();
            String s = new Gson().toJson(results);
            // The only path that returns true, with the response body as the second value.
            return new Pair<>(true, results);
        } else {
            int ecode = response.code();
            JsonValidator.validateBody(response);
            // Set the retry delay
            preferences.setRetryDelay(3600 * 6);
            long currentTimeMillis = System.currentTimeMillis();
            SimpleDateFormat dayFormat = DateUtils.DATE_DAY_FORMAT;
            PreferenceStore.saveError(
                    DateFormatter.getCalendarField(currentTimeMillis, 6),
                    context,
                    new Gson().toJson(new APIError("socioeconomic", response.code(), DateConverter.formatDate(System.currentTimeMillis(), DateUtils.ISO_OFFSET_FORMAT), 1), APIError.class));

        }
        // Reached only after a non-2xx reply has been logged.
        return new Pair<>(false, null);
    }

}
