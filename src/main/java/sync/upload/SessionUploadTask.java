/*
 * Uploads pending states and merged session records to the sessions endpoint in one asynchronous
 * request. States are read from the state database under stateLock, and sessions come from
 * SessionsLoader.mergeSessions. The task returns false only when both lists are empty. Otherwise a
 * RequestSessions built from credentials, app name and version, stored config version and
 * revision, and the package name carries both lists. An AudienceCompletion holding the same two
 * lists goes to SessionsResponseCallback together with the request URL.
 */
package sync.upload;

import android.content.Context;

import com.norrilor.serendipity.internal.servicelayer.retrofit.request.RequestSessions;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.norrilor.serendipity.internal.storage.database.DatabaseLock;
import com.norrilor.serendipity.internal.storage.database.StateDatabase;
import com.google.gson.Gson;

import app.framework.AudienceCompletion;
import app.framework.SessionsResponseCallback;
import app.framework.UploadContext;
import app.network.ApiClient;
import retrofit2.Call;
import app.session.merge.SessionsLoader;
import app.analytics.ListUtils;
import app.analytics.SystemStatsBuilder;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class SessionUploadTask implements Callable {
    public final UploadContext uploadContext;

    public SessionUploadTask(UploadContext uploadContext) {
        this.uploadContext = uploadContext;
    }

    @Override
    public final Object call() {
        final UploadContext uploadContext = this.uploadContext;
        Context context = uploadContext.context;
        ArrayList states;
        // loadPendingStates runs under stateLock, while the session merge below runs outside it.
        synchronized (DatabaseLock.stateLock) {
            final StateDatabase stateDatabase = new StateDatabase(context);
            states = stateDatabase.loadPendingStates();
        }
        states.size();

        final SessionsLoader loader = new SessionsLoader(uploadContext.context, uploadContext.preferences);
        ArrayList sessionRecords = loader.mergeSessions();
        sessionRecords.size();

        // Either list alone is enough to send. Example: zero sessions and three states still
        // builds and enqueues a request with an empty session list.
        if (!ListUtils.isNotEmpty(sessionRecords) && !ListUtils.isNotEmpty(states)) {
            return false;
        }

        PreferenceStore preferences = uploadContext.preferences;

        RequestSessions requestSessions = new RequestSessions(
                uploadContext.credentials.getClientId(),
                uploadContext.credentials.getFrameworkId(),
                SystemStatsBuilder.getAppName(context),
                SystemStatsBuilder.getAppVersion(context),
                preferences.preferences.getInt("CONFIG_VERSION", 1),
                preferences.preferences.getInt("CONFIG_REVISION", 2),
                context.getPackageName()
        );
        requestSessions.setSessionList(sessionRecords);
        requestSessions.setStateList(states);

        ApiClient instance = ApiClient.getInstance(uploadContext.preferences);

        // The completion holds the same list objects that were put on the request.
        final AudienceCompletion completion = new AudienceCompletion(uploadContext, sessionRecords, states);
        final Call<Object> call = instance.webApi.sendSessions(uploadContext.credentials.getAuthenticationToken(), requestSessions);
        String url = call.request().url().toString();
        final Gson gson = new Gson();
        gson.toJson(requestSessions);
        call.enqueue(new SessionsResponseCallback(uploadContext, completion, url));
        // true only means the request was queued; the server outcome reaches the completion
        // through the callback.
        return true;
    }
}
