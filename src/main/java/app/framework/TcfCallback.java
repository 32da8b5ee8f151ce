/*
 * Handles the reply to the TCF defaults request that AuthenticationCallback enqueues after
 * authentication. On a 2xx reply it clears stored TCF consent and settings, stores the new
 * defaults and the update time, and starts the framework's runtime pieces. Those are the manager
 * held by the listener's framework, an ActivityLifecycleTracker, a StartupTask and
 * SerendipityStarter. It then sets the init state to 6 and schedules work through
 * FrameworkScheduler. If a cloud messaging token is stored, it is marked unsent and sent. Failures
 * report TCF_FAIL and log an APIError tagged "tcf", with 499 when no response exists.
 */
package app.framework;

import app.support.DateConverter;
import app.support.DateFormatter;

import android.content.Context;

import app.analytics.DateUtils;
import app.analytics.Timing;
import app.analytics.JsonValidator;
import app.analytics.StringUtils;
import app.session.ActivityLifecycleTracker;
import com.norrilor.serendipity.internal.servicelayer.enums.FrameworkInitialisationError;
import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseTcf;
import com.norrilor.serendipity.internal.servicelayer.serialisable.analytics.APIError;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;

import initialise.InitialisationListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import serendipity.SerendipityStarter;
import startup.StartupTask;

/**
 * Last network step of the registration, authentication and TCF chain.
 */
public final class TcfCallback implements Callback<ResponseTcf> {
    public final Context context;
    public final PreferenceStore storage;
    public final InitialisationListener callback;

    public TcfCallback(final FrameworkInitialiser caller, final long initStartTime, final Context context,
                       final PreferenceStore preferenceStore, final InitialisationListener callback) {
        this.context = context;
        storage = preferenceStore;
        this.callback = callback;
    }

    @Override
    public final void onFailure(final Call<ResponseTcf> call, final Throwable t) {
        // A transport failure means no status code, so 499 is logged and TCF_FAIL is reported.
        int level = Timing.level;
        System.nanoTime();
        t.getMessage();
        InitialisationListener.onError(FrameworkInitialisationError.TCF_FAIL);
        long currentTimeMillis = System.currentTimeMillis();
        SimpleDateFormat dayFormat = DateUtils.DATE_DAY_FORMAT;
        PreferenceStore.saveError(DateFormatter.getCalendarField(currentTimeMillis, 6), context, new Gson().toJson(new APIError("tcf", 499, DateConverter.formatDate(System.currentTimeMillis(), DateUtils.ISO_OFFSET_FORMAT), 1), APIError.class));
    }

    @Override
    public final void onResponse(final Call<ResponseTcf> call,
                                 final Response<ResponseTcf> tcfResponse) {
        int level = Timing.level;
        System.nanoTime();
        if (tcfResponse.isSuccessful()) {
            final int code = tcfResponse.code();
            ResponseTcf tcf = tcfResponse.body();
            new Gson().toJson(tcf);
            // Consent and settings are cleared before the new defaults are written, so values from
            // an earlier configuration are not mixed with the new ones.
            storage.resetTcfConsent();
            storage.resetTcfSettings();
            storage.setTcfDefaults(tcf);
            storage.setTcfUpdatedTime(System.currentTimeMillis());
            // This is a separate PreferenceStore built from the framework's own context. It goes
            // only to SerendipityStarter; the rest of this method keeps using storage.
            PreferenceStore preferences = new PreferenceStore(callback.framework.context);
            callback.framework.manager.start();
            new ActivityLifecycleTracker(callback.framework.context);
            new StartupTask(callback.framework.context);
            SerendipityStarter.start(callback.framework.context, preferences);
            new FrameworkScheduler();
            // The init state is written before FrameworkScheduler.schedule runs.
            storage.setInitState(6);
            FrameworkScheduler.schedule(context, storage);
            // The token is only sent once one has been stored
            if (StringUtils.isEmpty(storage.preferences.getString("CLOUD_MESSAGING_TOKEN", ""))) {
                return;
            }
            // Clearing the sent flag first makes sendCloudMessagingToken see the stored token as
            // not yet delivered.
            storage.resetTokenSent();
            FrameworkScheduler.sendCloudMessagingToken(context, storage);
        } else {
            final int errorCode = tcfResponse.code();
            tcfResponse.toString();
            JsonValidator.validateBody(tcfResponse);
            InitialisationListener.onError(FrameworkInitialisationError.TCF_FAIL);
            long currentTimeMillis = System.currentTimeMillis();
            SimpleDateFormat dayFormat = DateUtils.DATE_DAY_FORMAT;
            // Logs the server's real status code, unlike onFailure.
            PreferenceStore.saveError(DateFormatter.getCalendarField(currentTimeMillis, 6), context, new Gson().toJson(new APIError("tcf", tcfResponse.code(), DateConverter.formatDate(System.currentTimeMillis(), DateUtils.ISO_OFFSET_FORMAT), 1), APIError.class));
        }
    }

}
