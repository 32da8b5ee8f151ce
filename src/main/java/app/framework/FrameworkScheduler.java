package app.framework;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.norrilor.serendipity.internal.work.DailyWorker;
import com.norrilor.serendipity.internal.work.ProcessWorker;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Once the framework has started: the periodic upload of consumptions (ProcessWorker, hourly,
 * with a network) and the daily processing run (DailyWorker), each kept as one unique work.
 */
public final class FrameworkScheduler {

    public static final String PROCESS_WORK = "norrilor_process_work";
    public static final String DAILY_WORK = "norrilor_daily_work";

    public static void schedule(Context context, PreferenceStore storage) {
        WorkManager workManager = WorkManager.getInstance(context);
        Constraints network = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        workManager.enqueueUniquePeriodicWork(PROCESS_WORK, ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(ProcessWorker.class, 1, TimeUnit.HOURS).setConstraints(network).build());
        workManager.enqueueUniquePeriodicWork(DAILY_WORK, ExistingPeriodicWorkPolicy.KEEP,
                new PeriodicWorkRequest.Builder(DailyWorker.class, 1, TimeUnit.DAYS).build());
    }

    /** Sends the stored cloud messaging token off the calling thread (the call blocks). */
    public static void sendCloudMessagingToken(final Context context, final PreferenceStore storage) {
        Executors.newSingleThreadExecutor().execute(new Runnable() {
            @Override
            public void run() {
                FrameworkHelper.sendCloudToken(context, storage);
            }
        });
    }
}
