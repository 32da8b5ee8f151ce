package daily;

import android.content.Context;

import com.norrilor.serendipity.internal.storage.PreferenceStore;

import app.processing.DataProcessor;

/**
 * The daily report the location processing starts on the first fix of a new day: the report time
 * is recorded and the daily processing run is started unless one is already going.
 */
public abstract class DailyUpdater {

    public static void update(Context context, PreferenceStore storage) {
        storage.setLastReportTimestamp(System.currentTimeMillis());
        if (DataProcessor.running.compareAndSet(false, true)) {
            DataProcessor.runProcessing(context, 0L);
        }
    }
}
