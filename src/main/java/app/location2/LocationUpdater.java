package app.location2;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.norrilor.serendipity.internal.receiver.LocationReceiver;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.location.zzbi;
import com.google.android.gms.location.LocationRequest;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Executors;

/**
 * Registers two location requests that deliver to one broadcast receiver, each through a
 * PendingIntent of its own.
 */
public final class LocationUpdater {

    /**
     * These are static, so every instance shares the first request's PendingIntent and the
     * requests, and they are built at most once while the class stays loaded.
     */
    public static PendingIntent pendingIntent;
    public static ArrayList cachedRequests;

    public LocationUpdater() {}

    public final void requestUpdates(Context context, final PreferenceStore preferenceStore) {
      Api api = LocationServices.API;
      FusedLocationProviderClient client = new zzbi(context);

      // The last known location is fetched first, on its own single-thread executor, separate from
      // the update registrations below.
      client.getLastLocation()
        .addOnSuccessListener(Executors.newSingleThreadExecutor(), new LastLocationListener(this, context, preferenceStore));

      ArrayList requests = cachedRequests;
      if (requests == null) {
        requests = new ArrayList(2);
        // Periodic high-accuracy updates
        LocationRequest req = LocationRequest.create();
        // 300000 ms is a 5-minute interval; the fastest interval is 150000 ms, or 2.5 minutes.
        req.setInterval(5 * 60 * 1000L);
        req.setFastestInterval(2 * 60 * 1000L + 30 * 1000L);
        // The priority is checked before it is assigned, so an invalid value fails before it
        // reaches either request.
        req.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Fixes may be batched and delivered up to 600000 ms, or 10 minutes, late.
        req.setMaxWaitTime(10 * 60 * 1000L);
        requests.add(req);
        req = LocationRequest.create();
        req.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // High-accuracy updates limited by a 150 m minimum displacement
        req.setFastestInterval(1 * 60 * 1000L);
        req.setSmallestDisplacement(150);
        requests.add(req);
        cachedRequests = requests;
      }
      Iterator it = requests.iterator();
      int requestCode = 74;
      while (it.hasNext()) {
        LocationRequest req = (LocationRequest) it.next();
        // Registering a request with a PendingIntent replaces any request made with an equal one,
        // so each request gets its own request code (74, 75); both target one receiver.
        PendingIntent intent = requestCode == 74 ? pendingIntent : null;
        if (intent == null) {
          Intent intent2 = new Intent(context, LocationReceiver.class);
          intent2.setAction("com.norrilor.action.process.location");
          // The package name and receiver class make the broadcast explicit to this app.
          intent2.setPackage(context.getPackageName());

          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            intent = PendingIntent.getBroadcast(context, requestCode, intent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
          } else {
            intent = PendingIntent.getBroadcast(context, requestCode, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
          }
          if (requestCode == 74) {
            pendingIntent = intent;
          }
        }
        requestCode++;

        // Success and failure only flip SerendipityStarter.initialized; the last request to finish
        // sets the final value.
        client.requestLocationUpdates(req, intent)
            .addOnSuccessListener(Executors.newFixedThreadPool(2), new LocationSuccessHandler(0))
            .addOnFailureListener(Executors.newFixedThreadPool(2), new LocationFailureHandler(0));
      }
    }

    public LocationUpdater(int i) {}
}
