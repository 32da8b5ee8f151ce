/*
 * Failure callback for geofence removal that does nothing, so addedCount keeps its value and the
 * next queueGeofences call over the limit asks again for removal.
 */
package app.geofence;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.concurrent.atomic.AtomicInteger;

public final class IgnoreFailureListener implements OnFailureListener {
    public IgnoreFailureListener() {}

    @Override
    public final void onFailure(Exception e) {
        AtomicInteger counter = GeofenceManager.addedCount;
    }

    public IgnoreFailureListener(int i) {}
}
