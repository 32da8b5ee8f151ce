/*
 * Decides whether newly delivered locations should trigger LocationProcessor. It counts due
 * records in LocationDatabase under a shared lock, then compares that count with a threshold of 0
 * in real-time mode, or a randomly chosen sample interval otherwise.
 */
package app.location2;

import android.content.Context;

import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.norrilor.serendipity.internal.storage.database.DatabaseLock;
import com.norrilor.serendipity.internal.storage.database.LocationDatabase;

import app.analytics.DateUtils;
import app.analytics.ListUtils;
import serendipity.LocationProcessor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Random;
import java.util.TimeZone;

public abstract class LocationTracker {
    /**
     * One of these three is picked uniformly, because nextInt(3) yields 0, 1 or 2.
     */
    public static final int[] sampleIntervals = {11, 13, 17};

    public static void dispatchLocations(Context context, PreferenceStore preferenceStore, ArrayList list) {
        if (ListUtils.isNotEmpty(list)) {
            // REAL_TIME defaults to true, so a missing preference gives h = 0 and any positive due
            // count triggers processing.
            int h = preferenceStore.preferences.getBoolean("REAL_TIME", true)
                ? 0
                : sampleIntervals[new Random().nextInt(3)];
            long currentTimeMillis = System.currentTimeMillis();

            SimpleDateFormat simpleDateFormat = DateUtils.DATE_DAY_FORMAT;
            // The offset is in milliseconds at the current instant, so it includes daylight saving
            // time if that is in effect.
            long offset = TimeZone.getDefault().getOffset(System.currentTimeMillis());
            DatabaseLock databaseLock = DatabaseLock.lock;
            long countDue;
            synchronized (databaseLock) {
                countDue = new LocationDatabase(context).countDue(list, currentTimeMillis, offset);
            }

            // This is a strict comparison. For example, with h = 13, a count of 13 does nothing
            // and a count of 14 runs processLocations.
            if (countDue > h) {
                new LocationProcessor(context, preferenceStore).processLocations();
            }
        }
    }
}
