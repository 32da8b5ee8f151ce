/*
 * Handles the asynchronous reply to the framework registration request and, on success, starts the
 * authentication step. A 2xx reply supplies the framework id and password, which are written into
 * the shared FrameworkData and persisted, and the register retry delay is set to 0. An
 * authentication request is then built from the client id, those credentials, the stored
 * CONFIG_VERSION and CONFIG_REVISION (defaults 1 and 2) and the package name, and enqueued with an
 * AuthenticationCallback. Any failure logs an APIError tagged "registration". An HTTP 418 reply
 * also stores a random registration back-off and reports TEAPOT; other failures report
 * REGISTER_FAIL.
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
import com.norrilor.serendipity.internal.servicelayer.retrofit.request.RequestAuthentication;
import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseAuthentication;
import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseRegistration;
import com.norrilor.serendipity.internal.servicelayer.serialisable.analytics.APIError;
import com.norrilor.serendipity.internal.servicelayer.serialisable.framework.FrameworkData;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Random;

import initialise.InitialisationListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * First link of the asynchronous initialisation chain: registration, then authentication, then TCF
 * defaults.
 */
public final class RegistrationCallback implements Callback<ResponseRegistration> {

    public final Context context;
    public final FrameworkInitialiser listener;
    public final FrameworkData frameworkData;
    public final PreferenceStore storage;
    public final InitialisationListener callback;

    public RegistrationCallback(final FrameworkInitialiser caller, final long initStartTime, final Context context,
                                final PreferenceStore preferenceStore, final FrameworkData data,
                                final InitialisationListener callback) {
        listener = caller;
        this.context = context;
        storage = preferenceStore;
        frameworkData = data;
        this.callback = callback;
    }

    @Override
    public final void onFailure(final Call<ResponseRegistration> call, final Throwable t) {
        // This is a transport-level failure, so it reports REGISTER_FAIL and logs 499. Unlike the
        // authentication step, it records no daily counter and leaves the register retry delay
        // unchanged.
        int level = Timing.level;
        System.nanoTime();
        t.getMessage();
        InitialisationListener.onError(FrameworkInitialisationError.REGISTER_FAIL);
        long currentTimeMillis = System.currentTimeMillis();
        SimpleDateFormat dayFormat = DateUtils.DATE_DAY_FORMAT;
        PreferenceStore.saveError(DateFormatter.getCalendarField(currentTimeMillis, 6), context, new Gson().toJson(new APIError("registration", 499, DateConverter.formatDate(System.currentTimeMillis(), DateUtils.ISO_OFFSET_FORMAT), 1), APIError.class));
    }

    @Override
    public final void onResponse(final Call<ResponseRegistration> call,
                                 final Response<ResponseRegistration> registerResponse) {
        int level = Timing.level;
        System.nanoTime();
        // The code is read once up front because both the logged error and the 418 check below use
        // it.
        int code = registerResponse.code();
        if (registerResponse.isSuccessful()) {
            ResponseRegistration registration = registerResponse.body();
            new Gson().toJson(registration);
            frameworkData.setFrameworkId(registration.getFrameworkID());
            frameworkData.setPassword(registration.getFrameworkPassword());
            storage.setFrameworkData(frameworkData);
            // Writing 0 replaces any back-off stored by an earlier 418 reply.
            storage.setRegisterRetryDelay(0L);
            // Has the same request shape as ServiceCalls.authenticate, but takes the credentials
            // straight from the FrameworkData that was just updated.
            RequestAuthentication authJson = new RequestAuthentication(frameworkData.getClientId(),
                    frameworkData.getFrameworkId(), frameworkData.getPassword(),
                    storage.preferences.getInt("CONFIG_VERSION", 1),
                    storage.preferences.getInt("CONFIG_REVISION", 2),
                    context.getPackageName());
            new Gson().toJson(authJson);
            Call<ResponseAuthentication> authCall = ApiClient.getInstance(storage).webApi.auth(authJson);
            long authStartTime = System.nanoTime();
            // The same FrameworkData instance, now holding the id and password, is handed on, so
            // the authentication step adds the token to it.
            authCall.enqueue(new AuthenticationCallback(listener, authStartTime, context, storage, frameworkData, callback));
            // Returning here means the failure handling below runs only for non-2xx replies.
            return;
        }
        registerResponse.toString();
        JsonValidator.validateBody(registerResponse);
        long currentTimeMillis = System.currentTimeMillis();
        SimpleDateFormat dayFormat = DateUtils.DATE_DAY_FORMAT;
        // The error is saved before branching on the code, so 418 and every other failure status
        // are logged alike.
        PreferenceStore.saveError(DateFormatter.getCalendarField(currentTimeMillis, 6), context, new Gson().toJson(new APIError("registration", code, DateConverter.formatDate(System.currentTimeMillis(), DateUtils.ISO_OFFSET_FORMAT), 1), APIError.class));
        if (code == 418) {
            // Back off registration by a random delay
            storage.setRegisterRetryDelay(new Random().nextInt(10800) + 10800);
            InitialisationListener.onError(FrameworkInitialisationError.TEAPOT);
            return;
        }
        // Reached for every non-2xx status except 418.
        InitialisationListener.onError(FrameworkInitialisationError.REGISTER_FAIL);
    }

}
