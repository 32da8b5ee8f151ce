/*
 * Starts the framework by choosing one of three server steps based on what PreferenceStore holds.
 * With no FrameworkData, it registers through RegistrationCallback. With stored data but a blank
 * authentication token, it authenticates through AuthenticationCallback. With a token, it fetches
 * TCF defaults through TcfCallback if FrameworkHelper.isAllowed passes, and reports
 * FrameworkInitialisationError.TCF_FAIL otherwise. Each request is enqueued, so its callback
 * completes the work. Each callback receives this initialiser, a System.nanoTime start mark, the
 * context, the store and the listener.
 */
package app.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import initialise.InitialisationListener;
import app.network.ApiClient;
import app.analytics.StringUtils;
import app.analytics.SystemStatsBuilder;

import com.norrilor.serendipity.api.initialise.ClientConfiguration;
import com.norrilor.serendipity.internal.servicelayer.enums.FrameworkInitialisationError;
import com.norrilor.serendipity.internal.servicelayer.retrofit.request.RequestAuthentication;
import com.norrilor.serendipity.internal.servicelayer.retrofit.request.RequestRegistration;
import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseAuthentication;
import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseRegistration;
import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseTcf;
import com.norrilor.serendipity.internal.servicelayer.serialisable.framework.FrameworkData;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.norrilor.serendipity.internal.storage.database.DatabaseLock;
import com.google.gson.Gson;

import java.io.File;

import retrofit2.Call;

public final class FrameworkInitialiser {

    public static final int ZERO_FLAG = 0;

    public FrameworkInitialiser() {
    }

    /**
     * Returns before any reply arrives. Only the isAllowed branch can block, because it may call
     * ServiceCalls.authenticate when the stored token has expired.
     */
    public final void initialise(Context context, ClientConfiguration clientConfiguration, InitialisationListener databaseHelper) {

        synchronized (DatabaseLock.analyticsCountsLock) {
            File databasePath = context.getDatabasePath("analytics_counts.db");
            if (databasePath != null) {
                databasePath.exists();
            }
        }

        // Only this app can read this preferences file.
        SharedPreferences sharedPreferences =
                context
                        .getSharedPreferences(
                                "norrilor_quick_shared_preferences",
                                Context.MODE_PRIVATE);
        sharedPreferences.getBoolean(
                "IS_NEW_INSTALLATION",
                false);

        final PreferenceStore prefs = new PreferenceStore(context);

        final FrameworkData frameworkData = prefs.getFrameworkData();
        if (frameworkData == null) {
            // No stored framework data yet: register this installation
            FrameworkData newFrameworkData = new FrameworkData(clientConfiguration);
            String storageToken = newFrameworkData.getClientConfiguration().getSignature();
            // A null signature is sent as an empty string rather than as null.
            RequestRegistration requestRegistration = new RequestRegistration(
                    newFrameworkData.getClientId(),
                    newFrameworkData.getSecret(),
                    SystemStatsBuilder.getAppName(context),
                    SystemStatsBuilder.getAppVersion(context),
                    storageToken == null ? "" : storageToken,
                    "Android",
                    Build.VERSION.RELEASE,
                    Build.MANUFACTURER,
                    Build.MODEL,
                    context.getPackageName());

            new Gson().toJson(requestRegistration);
            Call<ResponseRegistration> registerCall =
                    ApiClient.getInstance(prefs).webApi.register(requestRegistration);

            // The new FrameworkData is handed to RegistrationCallback, and nothing is saved here
            // before the reply.
            registerCall.enqueue(
                    new RegistrationCallback(
                            this,
                            System.nanoTime(),
                            context,
                            prefs,
                            newFrameworkData,
                            databaseHelper));
        } else if (!StringUtils.isNotBlank(frameworkData.getAuthenticationToken())) {
            // Stored data with a blank token. Authentication uses the stored client id, framework
            // id and password, plus CONFIG_VERSION (default 1) and CONFIG_REVISION (default 2).
            RequestAuthentication requestAuthentication = new RequestAuthentication(
                    frameworkData.getClientId(),
                    frameworkData.getFrameworkId(),
                    frameworkData.getPassword(),
                    prefs.preferences.getInt("CONFIG_VERSION", 1),
                    prefs.preferences.getInt("CONFIG_REVISION", 2),
                    context.getPackageName());

            new Gson().toJson(requestAuthentication);
            Call<ResponseAuthentication> authenticationCall =
                    ApiClient.getInstance(prefs).webApi.auth(requestAuthentication);

            authenticationCall.enqueue(
                    new AuthenticationCallback(
                            this,
                            System.nanoTime(),
                            context,
                            prefs,
                            frameworkData,
                            databaseHelper));
        } else if (FrameworkHelper.isAllowed(context, prefs)) {

            // Stored data and token both exist and the gate passed, so TCF defaults are requested
            // for the stored client id.
            ApiClient apiClient = ApiClient.getInstance(prefs);
            Call<ResponseTcf> tcfCall = apiClient.webApi.getTcfDefaults(
                    frameworkData.getClientId());

            tcfCall.enqueue(
                    new TcfCallback(
                            this,
                            System.nanoTime(),
                            context,
                            prefs,
                            databaseHelper));
        } else {
            // Reached when isAllowed fails, for example with no network, a future LOCK_DOWN_EXPIRY
            // or failed re-authentication.
            InitialisationListener.onError(FrameworkInitialisationError.TCF_FAIL);
        }
    }

    /**
     * Holds no state and does not read the int. FrameworkHelper creates its instance through this
     * constructor.
     */
    public FrameworkInitialiser(int i) {
    }
}
