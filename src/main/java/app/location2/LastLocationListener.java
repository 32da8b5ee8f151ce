/*
 * Handles the device's last known location once the Play services task succeeds. A non-null fix is
 * either saved as the last geofence and POI update point, or passed to
 * LocationTracker.dispatchLocations, depending on whether a location-enter point is already
 * stored.
 */
package app.location2;

import android.content.Context;
import android.location.Location;

import com.norrilor.serendipity.internal.modules.location.model.LatLng;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;

public final class LastLocationListener implements OnSuccessListener {
    public final Context context;
    public final PreferenceStore storage;

    public LastLocationListener(LocationUpdater locationUpdater, Context context, PreferenceStore preferenceStore) {
       this.context = context;
       this.storage = preferenceStore;
    }

    @Override
    public final void onSuccess(Object obj) {
        Location location = (Location) obj;
        Context context = this.context;
        PreferenceStore storage = this.storage;

        // The guard compares this constant against three fixed patterns, and none of them match
        // it, so here only a null location stops processing.
        String buildFlavorKey = "obfuscationBuild";
        if (!buildFlavorKey.matches("simulationBuild")
                && !buildFlavorKey.matches("obfuscationSimulationBuild")
                && !buildFlavorKey.matches("importBuild")
                && location != null) {

            location.toString();
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            long locationTime = location.getTime();

            // With no stored enter point, the fix and its timestamp only seed both last-update
            // records. Otherwise it is wrapped in a one-element list so that it goes through the
            // same batching path as other delivered locations.
            if (storage.getLocationEnterLatLng() == null) {
                storage.setGeofenceLastUpdate(latLng, locationTime);
                storage.setPoiLastUpdate(latLng, locationTime);
            } else {
                ArrayList arrayList = new ArrayList(1);
                arrayList.add(location);
                LocationTracker.dispatchLocations(context, storage, arrayList);
            }
        }
    }
}
