/*
 * Success callback for geofence removal: it resets GeofenceManager.addedCount to 0 so counting
 * restarts once the old fences are gone.
 */
package app.geofence;

import com.google.android.gms.tasks.OnSuccessListener;

public final class ResetCounterSuccessListener implements OnSuccessListener<Void> {
    public ResetCounterSuccessListener() {}

    @Override
    public final void onSuccess(Void v) {
        GeofenceManager.addedCount.set(0);
    }

    public ResetCounterSuccessListener(int i) {}
}
