/*
 * Answers whether media play time over a recent window lies between two bounds in seconds, as
 * TRUE, FALSE or INDETERMINATE. evaluateProfile reads the install time from the preference store
 * and shrinks the window and bounds when installation falls inside the window. It then loads that
 * window's consumption records under DatabaseLock.consumptionLock, pairs each STOP with an earlier
 * PLAY of the same asset, sums the gaps and compares the total with the bounds.
 */
package consumption;

import android.content.Context;

import com.norrilor.serendipity.api.consumption.Consumption;
import com.norrilor.serendipity.internal.consumption.model.ContainerConsumption;
import com.norrilor.serendipity.internal.cvcql.profile.ProfileTrilean;
import com.norrilor.serendipity.internal.storage.database.ConsumptionDatabase;
import com.norrilor.serendipity.internal.storage.database.DatabaseLock;
import com.norrilor.serendipity.internal.storage.PreferenceStore;

import app.analytics.ListUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class ConsumptionProfileEvaluator {
    public final Context context;
    public final PreferenceStore storage;

    public ConsumptionProfileEvaluator(Context context, PreferenceStore storage) {
        this.context = context;
        this.storage = storage;
    }

    public final ProfileTrilean evaluateProfile(long minDurationSeconds, long maxDurationSeconds, long periodSeconds) {
        long minSeconds = minDurationSeconds;
        long maxSeconds = maxDurationSeconds;
        // A zero period leaves no window to measure and would make the ratio below divide by zero.
        if (periodSeconds == 0) {
            return ProfileTrilean.INDETERMINATE;
        }
        long currentTimeMillis = System.currentTimeMillis();
        long startTime = currentTimeMillis - TimeUnit.SECONDS.toMillis(periodSeconds);
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        long installTimestamp = this.storage.preferences.getLong("INSTALL_TIMESTAMP", 0);
        // The stored install time is read as days since the epoch; under 7, which includes the
        // default 0 when nothing is stored, gives INDETERMINATE.
        if (timeUnit.toDays(installTimestamp) < 7) {
            timeUnit.toDays(installTimestamp);
            return ProfileTrilean.INDETERMINATE;
        }
        if (installTimestamp > startTime) {
            // Scale the limits to the part of the period since installation
            double elapsedSinceInstall = (double) (currentTimeMillis - installTimestamp);
            double periodMillis = (double) TimeUnit.SECONDS.toMillis(periodSeconds);
            double ratio = elapsedSinceInstall / periodMillis;
            startTime = installTimestamp;
            // Example: a 30-day period with installation 10 days ago gives a ratio of 1/3, so
            // minSeconds 3600 becomes 1200 and maxSeconds 9000 becomes 3000.
            minSeconds = Math.round(((double) minSeconds) * ratio);
            maxSeconds = Math.round(((double) maxSeconds) * ratio);
        }
        ArrayList<? extends ContainerConsumption> consumptionsBetween;
        // Reads from the database while holding the shared consumption lock.
        synchronized (DatabaseLock.consumptionLock) {
            ConsumptionDatabase consumptionDatabase = new ConsumptionDatabase(this.context);
            consumptionsBetween = consumptionDatabase.getConsumptionsBetween(startTime, currentTimeMillis);
        }
        // With no records in the window, only minSeconds -1 together with maxSeconds 1 yields
        // TRUE; any other pair yields FALSE.
        if (!ListUtils.isNotEmpty(consumptionsBetween)) {
            if (minSeconds != -1 || maxSeconds != 1) {
                return ProfileTrilean.FALSE;
            }
            return ProfileTrilean.TRUE;
        }
        // Pair each STOP with an earlier PLAY of the same asset at most a day before and add up the played time
        long totalPlayMillis = 0;
        // Each pass takes the first record off the list. A PLAY taken this way is dropped
        // unmatched, so a PLAY counts only if it still lies later in the list than its STOP, and
        // the result depends on the order getConsumptionsBetween returns.
        while (!consumptionsBetween.isEmpty()) {
            ContainerConsumption consumption = (ContainerConsumption) consumptionsBetween.iterator().next();
            consumptionsBetween.remove(consumption);
            if (consumption.getAction().equals(Consumption.Action.STOP)) {
                int i = 0;
                while (i < consumptionsBetween.size()) {
                    ContainerConsumption candidate = consumptionsBetween.get(i);
                    String safeMediaAssetId = consumption.getSafeMediaAssetId();
                    if (safeMediaAssetId.equals(candidate.getSafeMediaAssetId()) && candidate.getAction().equals(Consumption.Action.PLAY) && consumption.getTimestamp() >= candidate.getTimestamp()) {
                        // The gap must be at most 86400 seconds: a STOP 90000000 ms after its PLAY
                        // is 90000 s and is skipped, while a gap of 3600000 ms adds one hour.
                        if ((((double) (consumption.getTimestamp() - candidate.getTimestamp())) / 1000.0d > 86400.0d ? 1 : (((double) (consumption.getTimestamp() - candidate.getTimestamp())) / 1000.0d == 86400.0d ? 0 : -1)) <= 0) {
                            totalPlayMillis += consumption.getTimestamp() - candidate.getTimestamp();
                            // Removing the matched PLAY keeps it from pairing with a second STOP.
                            consumptionsBetween.remove(i);
                            break;
                        }
                    }
                    i++;
                }
            }
        }
        long seconds = TimeUnit.MILLISECONDS.toSeconds(totalPlayMillis);
        // The total must exceed minSeconds and, unless maxSeconds is 0 (no upper limit), stay
        // below it: with bounds 600 and 3600, 1800 s gives TRUE and 3600 s gives FALSE.
        if (seconds <= minSeconds || (maxSeconds != 0 && seconds >= maxSeconds)) {
            return ProfileTrilean.FALSE;
        }
        return ProfileTrilean.TRUE;
    }
}
