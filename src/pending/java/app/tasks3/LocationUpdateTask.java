/*
 * Reacts to a batch of location fixes. The newest fix becomes the stored latest location. If any
 * POIs are stored, geofences are rebuilt around it when no earlier geofence centre is saved or the
 * fix has moved past the configured distance. Separately, a POI refresh runs when no earlier POI
 * centre is saved or the move exceeds the POI distance, but only with network access.
 */
package app.tasks3;

import android.content.Context;
import android.location.Location;

import com.norrilor.serendipity.internal.modules.location.model.LatLng;
import com.norrilor.serendipity.internal.receiver.LocationReceiver;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.norrilor.serendipity.internal.storage.database.DatabaseLock;
import com.norrilor.serendipity.internal.storage.database.PoiDatabaseHelper;

import app.analytics.StringUtils;
import app.analytics.NetworkUtils;
import app.analytics.Timing;
import app.framework.ServiceCalls;
import app.geofence.GeofenceManager;
import app.geofence.NearbyLocations;
import poi.GeoPoiUpdater;

import java.util.List;

public final class LocationUpdateTask implements Runnable {
   public final List locations;
   public final PreferenceStore store;
   public final Context context;

   public LocationUpdateTask(LocationReceiver receiver, List locations, PreferenceStore store, Context context) {
      this.locations = locations;
      this.store = store;
      this.context = context;
   }

   @Override
   public final void run() {
      android.os.Process.setThreadPriority(10);
      List locations = this.locations;
      // Precondition: the list is not empty, because only its last element is read and it is
      // treated as the newest fix.
      Location location = (Location) locations.get(locations.size() - 1);
      LatLng current = new LatLng(location.getLatitude(), location.getLongitude());
      this.store.setLatestLocation(current);
      Context applicationContext = this.context.getApplicationContext();
      PreferenceStore store = this.store;
      int tag = LocationReceiver.TAG;
      long poiCount;
      synchronized (DatabaseLock.poiLock) {
         poiCount = new PoiDatabaseHelper(applicationContext).countPois();
      }
      LatLng lastPoiUpdate = null;
      // The labelled block lets a short move skip the geofence update with break and still go on
      // to the POI check below.
      geofenceCheck: {
         if (poiCount != 0L) {
            // The coordinates are stored as strings, and both must be non-blank to count as a
            // saved centre; otherwise the update runs without a distance check.
            String lat = store.preferences.getString("GEOFENCE_LAST_UPDATE_LAT", null);
            String lng = store.preferences.getString("GEOFENCE_LAST_UPDATE_LNG", null);
            LatLng lastGeofenceUpdate;
            if (StringUtils.isNotBlank(lat) && StringUtils.isNotBlank(lng)) {
               lastGeofenceUpdate = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));
            } else {
               lastGeofenceUpdate = null;
            }
            if (lastGeofenceUpdate != null) {
               // The threshold falls back to Timing.SMALL_THRESHOLD when it is unset, and the
               // comparison is strict; for example, with a 500 m threshold, moves of 300 m or
               // exactly 500 m skip the update while 600 m runs it.
               float geofenceDistance = store.preferences.getLong("GEOFENCE_UPDATE_DISTANCE", Timing.SMALL_THRESHOLD);
               if (!(NearbyLocations.distanceMeters(lastGeofenceUpdate, current) > geofenceDistance)) {
                  break geofenceCheck;
               }
            }
            Context geofenceContext = this.context.getApplicationContext();
            PreferenceStore geofenceStore = this.store;
            Object geofenceLock = GeofenceManager.LOCK;
            GeofenceManager.updateGeofences(geofenceContext, current, geofenceStore);
         }
      }
      // The POI check runs whether or not geofences were rebuilt, and even when no POIs are
      // stored.
      String poiLat = this.store.preferences.getString("POI_LAST_UPDATE_LAT", null);
      String poiLng = this.store.preferences.getString("POI_LAST_UPDATE_LNG", null);
      if (StringUtils.isNotBlank(poiLat) && StringUtils.isNotBlank(poiLng)) {
         lastPoiUpdate = new LatLng(Double.parseDouble(poiLat), Double.parseDouble(poiLng));
      }
      if (lastPoiUpdate != null) {
         float poiDistance = Timing.POI_UPDATE_DISTANCE;
         // The same strict comparison applies, so a move exactly equal to the POI distance does
         // not start a refresh.
         if (!(NearbyLocations.distanceMeters(lastPoiUpdate, current) > poiDistance)) {
            return;
         }
      }
      Context poiContext = this.context.getApplicationContext();
      Object poiLock = GeoPoiUpdater.running;
      // A new PreferenceStore is built for the POI update instead of reusing the task's store.
      PreferenceStore poiStore = new PreferenceStore(poiContext);
      // Nothing is done offline. With an expired token the update waits for authentication; a
      // failed authentication still records this point as the last POI update.
      if (NetworkUtils.isNetworkAvailable(poiContext)) {
         if (poiStore.isTokenExpired()) {
            if (ServiceCalls.authenticate(poiContext, poiStore)) {
               GeoPoiUpdater.update(poiContext, current, poiStore);
               return;
            }
            poiStore.setPoiLastUpdate(current);
            return;
         }
         // With a valid token the update runs without authenticating first.
         GeoPoiUpdater.update(poiContext, current, poiStore);
      }
   }
}
