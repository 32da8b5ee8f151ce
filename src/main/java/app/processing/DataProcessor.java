package app.processing;

import android.content.Context;

import com.norrilor.serendipity.internal.storage.database.AnalyticsDatabase;
import com.norrilor.serendipity.internal.storage.database.ClientPoiDatabase;
import com.norrilor.serendipity.internal.storage.database.DatabaseLock;
import com.norrilor.serendipity.internal.storage.database.EventGenericDatabase;
import com.norrilor.serendipity.internal.storage.database.JourneyDatabase;
import com.norrilor.serendipity.internal.storage.database.JourneyEventDatabase;
import com.norrilor.serendipity.internal.storage.database.LocationDatabase;
import com.norrilor.serendipity.internal.storage.database.PoiDatabaseHelper;

import app.analytics.Timing;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The daily processing run: drops stored analytics, events, journeys, location fixes and points of
 * interest older than ninety days. Only one run goes at a time; the caller sets {@link #running} before
 * starting it and the run clears it when done.
 */
public abstract class DataProcessor {

    public static final AtomicBoolean running = new AtomicBoolean(false);

    /** Runs on the calling thread after the given delay (0 for none). */
    public static void runProcessing(Context context, long delayMillis) {
        try {
            if (delayMillis > 0L) {
                Thread.sleep(delayMillis);
            }
            purgeOlderThan(context, System.currentTimeMillis() - Timing.NINETY_DAYS_MILLIS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            running.set(false);
        }
    }

    public static void purgeOlderThan(Context context, long cutoff) {
        synchronized (DatabaseLock.analyticsLock) {
            new AnalyticsDatabase(context).deleteOlderThan(cutoff);
        }
        synchronized (DatabaseLock.eventLock) {
            new EventGenericDatabase(context).deleteEventsBefore(cutoff);
        }
        synchronized (DatabaseLock.journeyLock) {
            new JourneyDatabase(context).deleteOlderThan(cutoff);
            new JourneyEventDatabase(context).deleteEventsBefore(cutoff);
        }
        synchronized (DatabaseLock.LOCATION_LOCK) {
            new LocationDatabase(context).deleteOlderThan(cutoff);
        }
        synchronized (DatabaseLock.poiLock) {
            new PoiDatabaseHelper(context).evictOlderThan(cutoff);
        }
        synchronized (DatabaseLock.clientPoiLock) {
            new ClientPoiDatabase(context).deleteUsedBefore(cutoff);
        }
    }
}
