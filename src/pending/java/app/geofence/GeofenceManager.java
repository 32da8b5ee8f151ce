/*
 * Registers circular geofences around the points chosen by NearbyLocations, using the Play
 * services geofencing client. updateGeofences is the entry point and is guarded by the static
 * running flag. That flag stays set until an add callback, an early return or a runtime exception
 * clears it. queueGeofences builds candidate fences into the shared pendingGeofences list under
 * lock, buildRequest turns them into a request, and every call uses the one PendingIntent from
 * getPendingIntent. Because of that, removeGeofences on that intent clears everything registered
 * here.
 */
package app.geofence;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.norrilor.serendipity.internal.modules.location.model.LatLng;
import com.norrilor.serendipity.internal.receiver.GeofenceReceiver;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.location.zzct;
import com.google.android.gms.location.GeofencingRequest;

import app.analytics.ListUtils;
import app.analytics.LocationPermissions;
import app.analytics.MapUtils;
import app.analytics.Timing;

import gi.GeofenceBuilder;
import gi.GeofencingClient;
import gi.LocationServices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class GeofenceManager {
    /**
     * It is created once on first use and reused, so add and remove calls refer to the same
     * intent.
     */
    public static PendingIntent geofencePendingIntent;
    /**
     * It starts at -1; queueGeofences adds each batch size, and ResetCounterSuccessListener sets
     * it to 0 after a removal succeeds.
     */
    public static final AtomicInteger addedCount = new AtomicInteger(-1);
    /**
     * Clearing, adding and copying into the request all happen under lock.
     */
    public final static ArrayList pendingGeofences = new ArrayList<>();
    public final static Object lock = new Object();
    /**
     * It is true while an update is in progress, including the wait for the asynchronous add
     * result.
     */
    public final static AtomicBoolean running = new AtomicBoolean();


    public static void updateGeofences(final Context context, final LatLng currentLocation, final PreferenceStore preferences) {
        // A call made while running is set returns without doing anything.
        if (!running.get()) {
            // Mark as running
            running.set(true);
            try {

            if (!LocationPermissions.hasLocationPermission(context)) {
                running.set(false);
                return;
            }

            // Step 1: Find nearby locations
            HashMap<String, LatLng> nearbyLocations = NearbyLocations.findNearbyLocations(context, currentLocation, preferences);

            // With no nearby points, the current location is still stored as the last update and
            // the delay is set to Timing.SMALL_THRESHOLD before the flag is cleared.
            if (!MapUtils.isNotEmpty(nearbyLocations)) {
                preferences.setGeofenceLastUpdate(currentLocation);
                preferences.setNextUpdateDelay(Timing.SMALL_THRESHOLD);

                running.set(false);
                return;
            }

            // Step 2: Add nearby locations as geofences
            nearbyLocations.size();
            pendingGeofences.size();

            // Clear geofences still pending from an earlier run
            if (ListUtils.isNotEmpty(pendingGeofences)) {
                // Emptying the list first means the request carries only this run's geofences.
                synchronized (lock) {
                    pendingGeofences.clear();
                }
            }

            queueGeofences(context, nearbyLocations);

            pendingGeofences.size();
            if (!ListUtils.isNotEmpty(pendingGeofences)) {
                running.set(false);
                return;
            }

            // Existing geofences on the shared intent are removed before the new ones are sent; a
            // failed removal is ignored.
            if (LocationPermissions.hasLocationPermission(context)) {
                Api api = LocationServices.API;
                GeofencingClient geofencingClient = new zzct(context);

                geofencingClient.removeGeofences(getPendingIntent(context))
                        .addOnSuccessListener(Executors.newSingleThreadExecutor(), new ResetCounterSuccessListener(0))
                        .addOnFailureListener(Executors.newSingleThreadExecutor(), new IgnoreFailureListener(0));
            }

            GeofencingRequest request = buildRequest();
            // A null request means build() threw; the flag is cleared here because no callback
            // will follow.
            if (request == null) {
                running.set(false);
                return;
            }

            Api api = LocationServices.API;
            GeofencingClient geofencingClient = new zzct(context);

            // running stays true until AddGeofencesSuccessListener or ResetFlagOnFailureListener
            // clears it, each on its own single-thread executor.
            geofencingClient.addGeofences(request, getPendingIntent(context))
                    .addOnSuccessListener(Executors.newSingleThreadExecutor(), new AddGeofencesSuccessListener(preferences, currentLocation))
                    .addOnFailureListener(Executors.newSingleThreadExecutor(), new ResetFlagOnFailureListener(0));
            } catch (RuntimeException e) {
                // Any runtime exception clears the flag so later calls are not blocked, and then
                // propagates.
                running.set(false);
                throw e;
            }
        }
    }

    public static void queueGeofences(Context context, HashMap<String, LatLng> locations) {
        locations.size();

        // getAndAdd returns the count before this batch. E.g. at 80 with 40 locations, the test
        // sees 80 and asks for no removal, and the counter becomes 120. The next batch then sees
        // 120 > 85 and requests removal. From the initial -1, a first batch of 40 leaves 39.
        if (addedCount.getAndAdd(locations.size()) > 85 && LocationPermissions.hasLocationPermission(context)) {
            Api api = LocationServices.API;
            GeofencingClient geofencingClient = new zzct(context);

            geofencingClient.removeGeofences(getPendingIntent(context))
                    .addOnSuccessListener(Executors.newSingleThreadExecutor(), new ResetCounterSuccessListener(0))
                    .addOnFailureListener(Executors.newSingleThreadExecutor(), new IgnoreFailureListener(0));
        }

        int threshold = Timing.SMALL_THRESHOLD;
        synchronized (lock) {
            // Setting geofences around each location expected to be near by
            for (Map.Entry<String, LatLng> entry : locations.entrySet()) {
                // Entries with a null point are skipped, so fewer fences than map entries may be
                // queued.
                if (entry.getValue() == null) {
                    continue;
                }

                GeofenceBuilder builder = new GeofenceBuilder();
                // The map key becomes the request ID reported back when the fence triggers.
                builder.setRequestId(entry.getKey());
                // Each fence is a circle of 150 meters radius around the point.
                builder.setCircularRegion(entry.getValue().latitude, entry.getValue().longitude, 150);
                builder.setExpirationDuration(-1L);
                // Enter and exit transitions
                builder.transitionTypes = 3;

                // Adding location to the geofence list
                pendingGeofences.add(builder.build());
            }
        }
    }

    public static GeofencingRequest buildRequest() {
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();

        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_DWELL);

        synchronized (lock) {
            // Add the geofences
            builder.addGeofences(pendingGeofences);
        }

        // Any exception from build() makes this return null instead of throwing; updateGeofences
        // treats null as a stop.
        try {
            GeofencingRequest geofencingRequest = builder.build();

            return geofencingRequest;
        } catch (Exception e) {
            int threshold = Timing.SMALL_THRESHOLD;
        }

        return null;
    }

    private static PendingIntent getPendingIntent(Context context) {
        // The intent is built only on the first call; later calls return the cached one, whatever
        // Context they pass.
        if (geofencePendingIntent == null) {
            Intent intent = new Intent(context, GeofenceReceiver.class);
            // The explicit component and package keep the broadcast inside this app, and the
            // action string lets the receiver recognise it.
            intent.setPackage(context.getPackageName());
            intent.setAction("com.norrilor.action.process.geofence");

            // From Android 12 the mutability flag must be given
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Request code 83 with FLAG_UPDATE_CURRENT yields the same PendingIntent each
                // time, and FLAG_MUTABLE lets location services fill in the geofence event extras.
                geofencePendingIntent = PendingIntent.getBroadcast(context, 83, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            } else {
                geofencePendingIntent = PendingIntent.getBroadcast(context, 83, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
        }

        return geofencePendingIntent;
    }
}
