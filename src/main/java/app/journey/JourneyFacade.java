/*
 * Wraps JourneyBuilder so that each build runs while holding journeyLock and then eventLock.
 */
package app.journey;

import android.content.Context;

import com.norrilor.serendipity.internal.storage.database.DatabaseLock;
import com.norrilor.serendipity.internal.storage.PreferenceStore;

import java.util.ArrayList;

public final class JourneyFacade {
    public final JourneyBuilder builder;

    public JourneyFacade(Context context, PreferenceStore preferenceStore) {
        this.builder = new JourneyBuilder(context, preferenceStore);
    }

    public final ArrayList buildJourneys(ArrayList clusters) {
        JourneyBuilder builder = this.builder;
        ArrayList buildJourneys;
        // Lock order is journeyLock, then eventLock, then the builder's visitedClusterLock.
        synchronized (DatabaseLock.journeyLock) {
            synchronized (DatabaseLock.eventLock) {
                buildJourneys = builder.buildJourneys(clusters);
            }
        }
        return buildJourneys;
    }
}
