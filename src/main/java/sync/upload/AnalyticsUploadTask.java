/*
 * Drains queued analytics records from local storage and posts them to the analytics endpoint in
 * one asynchronous request. The read happens under a shared database lock, so it cannot interleave
 * with other code synchronized on that lock. The records, credentials, stored config version and
 * revision, and app identity are then packed into a RequestAnalytics. call returns false when
 * there is nothing to send and true once the request is enqueued. The outcome is handled later by
 * the callback and the completion object, which receive the same UploadContext and records.
 */
package sync.upload;

import android.content.Context;

import com.norrilor.serendipity.internal.servicelayer.retrofit.request.RequestAnalytics;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.norrilor.serendipity.internal.storage.database.AnalyticsDatabase;
import com.norrilor.serendipity.internal.storage.database.DatabaseLock;
import com.google.gson.Gson;

import app.framework.AnalyticsResponseCallback;
import app.framework.SessionCompletion;
import app.framework.UploadContext;
import app.network.ApiClient;
import retrofit2.Call;
import app.analytics.ListUtils;
import app.analytics.SystemStatsBuilder;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class AnalyticsUploadTask implements Callable {
    public final UploadContext uploadContext;

    public AnalyticsUploadTask(UploadContext uploadContext) {
        this.uploadContext = uploadContext;
    }

    @Override
    public final Object call() {
        UploadContext uploadContext = this.uploadContext;
        Context context = uploadContext.context;
        PreferenceStore preferences = uploadContext.preferences;
        ArrayList trackingRecords;
        // dequeueAll runs inside analyticsLock, so other holders of that lock see the queue either
        // before or after this read, never partway through.
        synchronized (DatabaseLock.analyticsLock) {
            final AnalyticsDatabase analyticsDatabase = new AnalyticsDatabase(context);
            trackingRecords = analyticsDatabase.dequeueAll();
        }
        // When ListUtils reports no records, the task returns false without building or sending
        // any request.
        if (!ListUtils.isNotEmpty(trackingRecords)) {
            return false;
        }
        trackingRecords.size();
        // Config version and revision fall back to 1 and 2 when they are absent from preferences,
        // so a fresh install reports 1 and 2.
        final RequestAnalytics requestAnalytics = new RequestAnalytics(
                uploadContext.credentials.getClientId(),
                uploadContext.credentials.getFrameworkId(),
                trackingRecords,
                preferences.preferences.getInt("CONFIG_VERSION", 1),
                preferences.preferences.getInt("CONFIG_REVISION", 2),
                SystemStatsBuilder.getAppName(context),
                SystemStatsBuilder.getAppVersion(context),
                context.getPackageName());
        // The completion keeps the same dequeued records so the callback can use them once the
        // server answers.
        final SessionCompletion sessionCompletion = new SessionCompletion(uploadContext, trackingRecords);
        final Call<Object> call = ApiClient.getInstance(preferences).webApi.sendFrameworkAnalytics(uploadContext.credentials.getAuthenticationToken(), requestAnalytics);
        // The URL is read from the prepared request before enqueueing, and then handed to the
        // callback.
        String url = call.request().url().toString();
        Gson gson = new Gson();
        gson.toJson(requestAnalytics);
        // enqueue returns immediately, so true here means only that the request was queued, not
        // that the upload succeeded.
        call.enqueue(new AnalyticsResponseCallback(uploadContext, sessionCompletion, url));
        return true;
    }
}
