/*
 * Failure callback for adding geofences: it clears GeofenceManager.running so a later
 * updateGeofences call can retry, without storing the location as the last update.
 */
package app.geofence;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.concurrent.atomic.AtomicInteger;

public final class ResetFlagOnFailureListener implements OnFailureListener {
    public ResetFlagOnFailureListener() {}

    @Override
    public final void onFailure(Exception e) {
        AtomicInteger counter = GeofenceManager.addedCount;
        e.getMessage();

        GeofenceManager.running.set(false);
    }

    public ResetFlagOnFailureListener(int i) {}
}
