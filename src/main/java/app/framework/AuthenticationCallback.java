/*
 * Handles the asynchronous reply to the authentication request that RegistrationCallback enqueues
 * once registration succeeds. On a 2xx reply it copies the token and its expiry into the shared
 * FrameworkData and persists both through PreferenceStore. It then enqueues the TCF defaults
 * request, which TcfCallback handles to continue initialisation. On a transport failure or a
 * non-2xx reply it reports AUTHENTICATION_FAIL through InitialisationListener, records a
 * "count_auth" counter for the current day of year and saves a JSON APIError tagged
 * "authorisation".
 */
package app.framework;

import app.support.DateConverter;
import app.support.DateFormatter;

import android.content.Context;

import app.analytics.DateUtils;
import app.analytics.Timing;
import app.analytics.JsonValidator;
import app.network.ApiClient;
import com.norrilor.serendipity.internal.servicelayer.enums.FrameworkInitialisationError;
import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseAuthentication;
import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseTcf;
import com.norrilor.serendipity.internal.servicelayer.serialisable.analytics.APIError;
import com.norrilor.serendipity.internal.servicelayer.serialisable.framework.FrameworkData;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import initialise.InitialisationListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A new instance is created for each authentication attempt. It keeps the objects needed to build
 * the next step, so the same FrameworkData, store and listener travel from registration through to
 * TCF.
 */
public final class AuthenticationCallback implements Callback<ResponseAuthentication> {
    public final Context context;
    /**
     * Passed unchanged to TcfCallback when the next request is enqueued.
     */
    public final FrameworkInitialiser listener;
    public final FrameworkData frameworkData;
    public final PreferenceStore storage;
    public final InitialisationListener callback;

    /**
     * Only stores references; no request is made here.
     */
    public AuthenticationCallback(final FrameworkInitialiser caller, final long initStartTime,
                                  final Context context, final PreferenceStore preferenceStore,
                                  final FrameworkData data, final InitialisationListener callback) {
        listener = caller;
        this.context = context;
        storage = preferenceStore;
        frameworkData = data;
        this.callback = callback;
    }

    @Override
    public final void onFailure(final Call<ResponseAuthentication> call, final Throwable t) {
        // Retrofit calls this when no HTTP reply arrived at all, for example a connection error.
        // With no status code available, the logged APIError carries the fixed value 499.
        int level = Timing.level;
        System.nanoTime();
        t.getMessage();
        InitialisationListener.onError(FrameworkInitialisationError.AUTHENTICATION_FAIL);
        long currentTimeMillis = System.currentTimeMillis();
        SimpleDateFormat dayFormat = DateUtils.DATE_DAY_FORMAT;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTimeMillis);
        // Calendar.DAY_OF_YEAR gives, for example, 64 on 5 March in a non-leap year. That value
        // goes to saveCounter together with the "count_auth" key.
        PreferenceStore.saveCounter(calendar.get(Calendar.DAY_OF_YEAR), context, "count_auth");
        // save error log here
        PreferenceStore.saveError(DateFormatter.getCalendarField(System.currentTimeMillis(), 6), context, new Gson().toJson(new APIError("authorisation", 499, DateConverter.formatDate(System.currentTimeMillis(), DateUtils.ISO_OFFSET_FORMAT), 1), APIError.class));

    }

    @Override
    public final void onResponse(final Call<ResponseAuthentication> call,
                                 final Response<ResponseAuthentication> authResponse) {
        int level = Timing.level;
        System.nanoTime();
        // isSuccessful is true only for HTTP 2xx. Any other status goes to the else branch, which
        // logs the real code.
        if (authResponse.isSuccessful()) {
            ResponseAuthentication auth = authResponse.body();
            new Gson().toJson(auth);
            frameworkData.setAuthenticationToken(auth.getAuthenticationToken());
            frameworkData.setExpiresIn(auth.getExpiresIn());
            // The expiry is kept in two places: inside FrameworkData and as its own preference
            // through setTokenExpiry.
            storage.setTokenExpiry(auth.getExpiresIn());
            // Saved before the TCF request is enqueued, so the stored framework data already holds
            // the new token when TcfCallback runs.
            storage.setFrameworkData(frameworkData);
            // The defaults request needs only the client id. TcfCallback is not given
            // FrameworkData.
            Call<ResponseTcf> tcfCall = ApiClient.getInstance(storage).webApi.getTcfDefaults(frameworkData.getClientId());
            long tcfStartTime = System.nanoTime();
            tcfCall.enqueue(new TcfCallback(listener, tcfStartTime, context, storage, callback));
        } else {
            authResponse.toString();
            JsonValidator.validateBody(authResponse);
            InitialisationListener.onError(FrameworkInitialisationError.AUTHENTICATION_FAIL);
            long currentTimeMillis = System.currentTimeMillis();
            SimpleDateFormat dayFormat = DateUtils.DATE_DAY_FORMAT;
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(currentTimeMillis);
            PreferenceStore.saveCounter(calendar.get(Calendar.DAY_OF_YEAR), context, "count_auth");
            // Unlike onFailure, this APIError records the server's actual status code, for example
            // 401, instead of 499.
            PreferenceStore.saveError(DateFormatter.getCalendarField(System.currentTimeMillis(), 6), context, new Gson().toJson(new APIError("authorisation", authResponse.code(), DateConverter.formatDate(System.currentTimeMillis(), DateUtils.ISO_OFFSET_FORMAT), 1), APIError.class));
        }
    }
}
