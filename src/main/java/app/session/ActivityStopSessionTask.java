/*
 * Records, on its own background thread, that an activity has stopped, building the same session
 * row as the start task but with false as the last flag. Both rows carry the activity's hash code
 * and class name.
 */
package app.session;

import android.app.Activity;
import android.os.Process;

import com.norrilor.serendipity.internal.application.model.ContainerSession;
import com.norrilor.serendipity.internal.storage.database.DatabaseLock;
import com.norrilor.serendipity.internal.storage.database.SessionDatabase;
import com.norrilor.serendipity.internal.storage.PreferenceStore;

import app.analytics.DateUtils;

import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.UUID;

public final class ActivityStopSessionTask implements Runnable {

    public final Activity activity;

    public ActivityStopSessionTask(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        new PreferenceStore(activity.getApplicationContext());

        String value = UUID.randomUUID().toString();
        SimpleDateFormat dateFormat = DateUtils.ISO_OFFSET_FORMAT;
        // Two separate currentTimeMillis calls may differ slightly, so the offset is taken near,
        // not exactly at, the stored time; this matters only across a daylight-saving change.
        ContainerSession session = new ContainerSession(value, activity.getClass().getSimpleName(), "", activity.hashCode(), System.currentTimeMillis(), TimeZone.getDefault().getOffset(System.currentTimeMillis()), false);

        // Shares DatabaseLock.sessionLock with the start task so the two inserts never run at once.
        synchronized (DatabaseLock.sessionLock) {
            SessionDatabase sessionDatabase = new SessionDatabase(activity.getApplicationContext());
            sessionDatabase.insertSession(session);
        }
    }
}
