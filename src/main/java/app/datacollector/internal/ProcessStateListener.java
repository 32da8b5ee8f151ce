/*
 * Reacts to process-state changes by turning the tracker's location updates on or off.
 */
package app.datacollector.internal;

import app.ads.player.ProcessStateObserver;

public final class ProcessStateListener implements ProcessStateObserver {
    public final LocationTracker tracker;

    public ProcessStateListener(LocationTracker locationTracker) {
        this.tracker = locationTracker;
    }

    @Override
    public final void onUpdateProcessState(boolean z) {
        LocationTracker locationTracker = this.tracker;
        // Updates run only while the tracker is active and the flag is true; in every other case
        // they are stopped and not restarted.
        if (!locationTracker.active || !z) {
            this.tracker.stopLocationUpdates();
            return;
        }
        locationTracker.stopLocationUpdates();
        this.tracker.startLocationUpdates();
    }
}
