/*
 * Records, on its own background thread, that an activity has started. The session row holds a
 * random UUID, the activity's simple class name, an empty string, its hash code, the current epoch
 * time in milliseconds, the default zone's offset and true for a start.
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

public final class ActivityStartSessionTask implements Runnable {

    public final Activity activity;

    public ActivityStartSessionTask(final Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Lowers this thread's priority so the write does not compete with the UI thread.
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        new PreferenceStore(activity.getApplicationContext());

        String value = UUID.randomUUID().toString();
        SimpleDateFormat dateFormat = DateUtils.ISO_OFFSET_FORMAT;
        // The offset is in milliseconds: a zone at UTC+2 with no daylight saving gives 7200000.
        ContainerSession session = new ContainerSession(value, activity.getClass().getSimpleName(), "", activity.hashCode(), System.currentTimeMillis(), TimeZone.getDefault().getOffset(System.currentTimeMillis()), true);

        // Every session write holds DatabaseLock.sessionLock, so rows from concurrent start and stop threads
        // are inserted one at a time.
        synchronized (DatabaseLock.sessionLock) {
            SessionDatabase sessionDatabase = new SessionDatabase(activity.getApplicationContext());
            sessionDatabase.insertSession(session);
        }
    }
}
