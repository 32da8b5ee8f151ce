/*
 * Polls once a second on the tracker's timeHandler until the app context exists and either
 * location permission is granted, then restarts the tracker's updates and stops polling.
 */
package app.datacollector.internal;

import android.content.Context;

import app.ads.player.AppContextHolder;
import permissions.PermissionChecker;

public final class LocationPermissionWaiter implements Runnable {
    public final LocationTracker tracker;

    public LocationPermissionWaiter(LocationTracker locationTracker) {
        this.tracker = locationTracker;
    }

    // Checks every second until a location permission is granted, then restarts location updates.
    @Override
    public final void run() {
        // A missing app context is treated like a denied permission: the task falls through and
        // reposts itself.
        Context context = AppContextHolder.context;
        if (context != null) {
            LocationTracker locationTracker = this.tracker;
            PermissionChecker permissionChecker = PermissionChecker.INSTANCE;
            // A check result of 0 is Android's PERMISSION_GRANTED, and the coarse or the fine
            // permission is enough.
            if (permissionChecker.checkCallingOrSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0 || permissionChecker.checkCallingOrSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                locationTracker.stopLocationUpdates();
                locationTracker.startLocationUpdates();
                return;
            }
        }
        // Reposting this same instance keeps a single retry loop running; returning early above is
        // what ends it.
        this.tracker.timeHandler.postDelayed(this, 1000);
    }
}
