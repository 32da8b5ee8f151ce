/*
 * Static helpers that gate and perform server calls. isAllowed is the shared gate: it needs an
 * available network and a LOCK_DOWN_EXPIRY that is not in the future. If the token has expired, it
 * also needs a successful ServiceCalls.authenticate. refreshDefaultAcorn makes a blocking request
 * and stores the returned code, network type and NUTS3 value, or stores an APIError.
 * checkAndRefresh repeats the gate under UploadContext.consumptionLock and then runs the upload
 * checks. sendCloudToken builds a RequestServiceLayer and sends it asynchronously, with
 * CloudTokenCallback handling the reply.
 */
package app.framework;

import app.support.DateConverter;
import app.support.DateFormatter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.network.ApiClient;
import app.analytics.DateUtils;
import app.analytics.JsonValidator;
import app.analytics.NetworkUtils;
import app.analytics.SystemStatsBuilder;

import com.norrilor.serendipity.internal.servicelayer.retrofit.request.RequestServiceLayer;
import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseDefaultSocioeconomic;
import com.norrilor.serendipity.internal.servicelayer.serialisable.analytics.APIError;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.Date;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public final class FrameworkHelper {

    public static final int ZERO_FLAG = 0;

    /**
     * Created through the FrameworkInitialiser(int) constructor, which does not read its argument.
     */
    public final FrameworkInitialiser initialiser = new FrameworkInitialiser(0);

    /**
     * The request is synchronous, because call.execute() blocks the calling thread. It must
     * therefore run off the Android main thread. Results go to storage, and failures go to the
     * error store.
     */
    public static void refreshDefaultAcorn(Context context, PreferenceStore storage) {
        // The timestamp is written before the request, so a failed attempt still counts as the
        // latest refresh time.
        storage.setDefaultAcornLastUpdate(System.currentTimeMillis());

        APIError defaultError;
        Response<ResponseDefaultSocioeconomic> response = null;
        ApiClient apiClient = ApiClient.getInstance(storage);
        Call<ResponseDefaultSocioeconomic> call =
                apiClient.webApi.getDefaultAcorn();
        System.nanoTime();
        try {
            response = call.execute();
        } catch (IOException ioe) {
            defaultError = new APIError(
                    "default_acorn",
                    499,
                    DateConverter.formatDate(System.currentTimeMillis(), DateUtils.ISO_OFFSET_FORMAT),
                    1);


            PreferenceStore.saveError(
                    DateFormatter.getCalendarField(System.currentTimeMillis(), 6),
                    context,
                    new Gson().toJson(defaultError, APIError.class));
            return;
        }
        System.nanoTime();
        okhttp3.Response completeResponse = response.raw();
        if (completeResponse.isSuccessful()) {
            final ResponseDefaultSocioeconomic responseDefaultSocioeconomic = response.body();
            new Gson().toJson(responseDefaultSocioeconomic);
            // A null body and a code of -1 are both stored as -2. In that case no network type,
            // code or NUTS3 value is written.
            if (responseDefaultSocioeconomic == null || responseDefaultSocioeconomic.getAcornCode() == -1) {
                storage.setDefaultAcornCode(-2);
            } else {
                ConnectivityManager manager =
                        (ConnectivityManager) context
                                .getSystemService(
                                        Context.CONNECTIVITY_SERVICE);
                NetworkInfo ni = manager.getActiveNetworkInfo();

                // Stays 0 when there is no active network or its type is not listed below. For
                // example, TYPE_WIFI yields 2 and TYPE_MOBILE yields 10.
                int connectivityType = 0;

                if (ni != null) {
                    switch (ni.getType()) {

                        case ConnectivityManager.TYPE_WIFI:
                        case ConnectivityManager.TYPE_BLUETOOTH:
                        case ConnectivityManager.TYPE_ETHERNET: {
                            connectivityType = 2;
                        }
                        break;

                        case ConnectivityManager.TYPE_MOBILE:
                        case ConnectivityManager.TYPE_WIMAX: {
                            connectivityType = 10;
                        }
                        break;
                    }
                }
                storage.setNetworkType(connectivityType);

                storage.addIpUserAcornCode(responseDefaultSocioeconomic.getAcornCode());
                Map<String, String> geographies = responseDefaultSocioeconomic.getGeographies();
                // Stored only when the key is present with a non-null value. Otherwise the stored
                // value is left as it was.
                if (geographies.containsKey("NUTS3") && geographies.get("NUTS3") != null) {
                    storage.setNuts3Code(geographies.get("NUTS3"));
                }
            }
        } else {
            final int statusCode = completeResponse.code();
            JsonValidator.validateBody(response);
            // Any non-2xx reply sets the lock-down that isAllowed checks, and only then is the
            // error recorded.
            storage.setLockDownExpiry(21600L);
            APIError apiError = new APIError(
                    "default_acorn",
                    statusCode,
                    DateConverter.formatDate(System.currentTimeMillis(), DateUtils.ISO_OFFSET_FORMAT),
                    1);

            PreferenceStore.saveError(
                    DateFormatter.getCalendarField(System.currentTimeMillis(), 6),
                    context,
                    new Gson().toJson(apiError, APIError.class));
        }
    }

    /**
     * Returns true only when every gate passes. It may block on a network call through
     * ServiceCalls.authenticate when the token has expired.
     */
    public static boolean isAllowed(Context context, PreferenceStore storage) {

        if (!NetworkUtils.isNetworkAvailable(context)) {
            return false;
        }

        // With no stored value, the default of 21600 is far below any current millisecond clock
        // reading, so an unset key never blocks.
        final long lockDownExpiry = storage.preferences.getLong("LOCK_DOWN_EXPIRY", 21600L);
        if (System.currentTimeMillis() < lockDownExpiry) {
            return false;
        }

        // When the token has expired, the result of ServiceCalls.authenticate decides. A token
        // still valid returns true directly.
        if (storage.isTokenExpired()) {
            return ServiceCalls.authenticate(context, storage);
        } else {
            return true;
        }
    }

    /**
     * Applies the same gates as isAllowed. The checks and the upload tasks all run while holding
     * UploadContext.consumptionLock, so two calls cannot run runCheckTasks at the same time.
     */
    public static void checkAndRefresh(Context context, PreferenceStore storage) {

        UploadContext uploadContext = new UploadContext(context, storage);

        synchronized (UploadContext.consumptionLock) {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                return;
            }

            final long lockDownExpiry = storage.preferences.getLong("LOCK_DOWN_EXPIRY", 21600L);
            if (System.currentTimeMillis() < lockDownExpiry) {
                return;
            }

            if (storage.isTokenExpired()) {
                // If authentication fails, no tasks run and the method simply returns.
                if (ServiceCalls.authenticate(context, storage)) {
                    // Framework data is reloaded after authenticate so that runCheckTasks
                    // works with what that call stored.
                    uploadContext.credentials = storage.getFrameworkData();
                    uploadContext.runCheckTasks();
                }
            } else {
                uploadContext.runCheckTasks();
            }
        }
    }

    /**
     * Does nothing when isAllowed fails. Otherwise it builds the request from the stored
     * credentials and app details.
     */
    public static void sendCloudToken(Context context, PreferenceStore storage) {

        if (isAllowed(context, storage)) {

            UploadContext uploadContext = new UploadContext(context, storage);

            // CONFIG_VERSION defaults to 1 and CONFIG_REVISION defaults to 2 when they are not
            // stored.
            RequestServiceLayer requestServiceLayer = new RequestServiceLayer(
                    uploadContext.credentials.getClientId(),
                    uploadContext.credentials.getFrameworkId(),
                    SystemStatsBuilder.getAppName(context),
                    SystemStatsBuilder.getAppVersion(context),
                    storage.preferences.getInt("CONFIG_VERSION", 1),
                    storage.preferences.getInt("CONFIG_REVISION", 2),
                    context.getPackageName());

            final long now = System.currentTimeMillis();
            // The moment of sending, formatted with DateUtils.ISO_OFFSET_FORMAT.
            requestServiceLayer.setTimestamp(DateUtils.ISO_OFFSET_FORMAT.format(new Date(now)));
            requestServiceLayer.setCloud_token(
                    storage.preferences.getString(
                            "CLOUD_MESSAGING_TOKEN",
                            ""));
            requestServiceLayer.setCvcql_version("1.8.0");
            requestServiceLayer.setChannelType("GCM");

            // The stored authentication token is passed as the first argument of
            // post2ServiceLayer.
            String secret = uploadContext.credentials.getAuthenticationToken();

            Call<Object> sendCall =
                    ApiClient.getInstance(storage).webApi.post2ServiceLayer(
                            secret,
                            requestServiceLayer,
                            "core",
                            "cloud_token");
            Gson gson = new Gson();
            final String url = sendCall.request().url().toString();
            gson.toJson(requestServiceLayer);
            // Asynchronous: this method returns before the reply arrives, and CloudTokenCallback
            // handles the result.
            sendCall.enqueue(
                    new CloudTokenCallback(
                            uploadContext,
                            gson,
                            url));
        }
    }
}
