/*
 * Runs on its executor when adding geofences succeeds: it stores the location the fences were
 * built around as the last geofence update. It then clears GeofenceManager.running, so the next
 * updateGeofences call can proceed.
 */
package app.geofence;

import com.norrilor.serendipity.internal.modules.location.model.LatLng;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.atomic.AtomicInteger;

public final class AddGeofencesSuccessListener implements OnSuccessListener<Void> {
    public final PreferenceStore store;
    public final LatLng location;

    public AddGeofencesSuccessListener(PreferenceStore preferences, LatLng currentLocation) {
        store = preferences;
        location = currentLocation;
    }

    @Override
    public final void onSuccess(Void v) {
        AtomicInteger counter = GeofenceManager.addedCount;

        store.setGeofenceLastUpdate(location);

        GeofenceManager.running.set(false);
    }
}
