/*
 * Picks the points a device should watch: stored points of interest near the user, plus cluster
 * centroids tied to journey actions. findNearbyLocations decodes each stored geohash to the centre
 * of its cell and measures the distance to the user with distanceMeters. It keeps up to 40 entries
 * under Timing.LARGE_THRESHOLD, in sorted order, and stores a next-update delay in the
 * PreferenceStore. It then adds one centroid for each distinct journey set ID, keyed by "ACTION:"
 * plus the action ID. The returned map goes from key to point and may be empty.
 */
package app.geofence;

import android.content.Context;

import com.norrilor.serendipity.internal.cvcql.action.ContainerAction;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlAction;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlProfileAction;
import com.norrilor.serendipity.internal.dbscan.apache.Cluster;
import com.norrilor.serendipity.internal.modules.location.model.LatLng;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.norrilor.serendipity.internal.storage.database.DatabaseLock;
import com.norrilor.serendipity.internal.storage.database.PoiDatabaseHelper;
import com.google.gson.Gson;

import app.analytics.ListUtils;
import app.analytics.MapUtils;
import app.analytics.TileUtils;
import app.analytics.Timing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import w30.LocationDistance;

public final class NearbyLocations {
    public NearbyLocations() {}

    /**
     * Haversine great-circle distance on a sphere of radius 6371 km, returned in meters; e.g. two
     * points one degree of latitude apart give a ≈ 7.615e-5, a central angle ≈ 0.017453 rad, and
     * about 111,195 m.
     */
    public static double distanceMeters(LatLng from, LatLng to) {
        double dLat = Math.toRadians(to.latitude - from.latitude);
        double dLon = Math.toRadians(to.longitude - from.longitude);

        // near stays 0, so the square root in the return reduces to the haversine distance itself.
        double near = 0;
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(from.latitude)) * Math.cos(Math.toRadians(to.latitude))
                * Math.sin(dLon / 2) * Math.sin(dLon / 2);

        // Distance in meters
        return Math.sqrt(Math.pow((6371 * (2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a))) * 1000),2) + Math.pow(near,2));
    }

    public static HashMap<String, LatLng> findNearbyLocations(Context context, LatLng userLocation, PreferenceStore preferences) {
        HashMap<String, String> geohashes;

        // Step - 1: Get all geo-hashes
        synchronized (DatabaseLock.lock) {
            // The database is read under DatabaseLock.lock, so the read does not overlap other
            // code that holds the same lock.
            PoiDatabaseHelper databaseHelper = new PoiDatabaseHelper(context);
            // The map goes from location key to geohash string; the key becomes the returned map
            // key and, in GeofenceManager.queueGeofences, the geofence request ID.
            geohashes = databaseHelper.loadGeohashes();
        }

        geohashes.size();

        // Step - 2: Find nearby locations and sort by distance
        String BASE_32 = "0123456789bcdefghjkmnpqrstuvwxyz";
        HashMap<String, LatLng> tempMap = new HashMap<>();

        // Sort by nearest distance (to the current user location)
        if (MapUtils.isNotEmpty(geohashes)) {
            ArrayList<LocationDistance> valuesSorted = new ArrayList<>();

            for (Map.Entry<String, String> entry : geohashes.entrySet()) {
                String geoHash = entry.getValue();

                // Decoding starts from the whole globe and, for each character, takes its index in
                // BASE_32. For each of the 5 bits it halves the longitude or latitude range in
                // turn, with the bit tested by TileUtils.EMPTY_INTS[j]; a set bit keeps the upper
                // half.
                double[] lat = new double[2];
                lat[0] = -90.0;
                lat[1] = 90.0;

                double[] lon = new double[2];
                lon[0] = -180.0;
                lon[1] = 180.0;
                // even is not reset per character, so the first character's bits go lon, lat, lon,
                // lat, lon and the second character starts with lat.
                boolean even = true;

                for (int i = 0; i < geoHash.length(); i++) {
                    char c = geoHash.charAt(i);
                    // A character outside BASE_32 gives -1, which has every bit set, so each
                    // nonzero mask tests it as set.
                    int cd = BASE_32.indexOf(c);

                    for (int j = 0; j < 5; j++) {
                        int mask = TileUtils.EMPTY_INTS[j];

                        if (even) {
                            // Evaluating longitude
                            if ((cd & mask) != 0) {
                                lon[0] = (lon[0] + lon[1]) / 2;
                            } else {
                                lon[1] = (lon[0] + lon[1]) / 2;
                            }
                        } else {
                            // Evaluating latitude
                            if ((cd & mask) != 0) {
                                lat[0] = (lat[0] + lat[1]) / 2;
                            } else {
                                lat[1] = (lat[0] + lat[1]) / 2;
                            }
                        }

                        // flip state
                        even = !even;
                    }
                }

                // The point is the centre of the final cell; e.g. a one-character hash whose bits
                // all pick upper halves leaves lon in [135,180] and lat in [45,90], giving (67.5,
                // 157.5).
                double latitude = (lat[0] + lat[1]) / 2;
                double longitude = (lon[0] + lon[1]) / 2;
                LatLng location = new LatLng(latitude, longitude);
                double distance = distanceMeters(location, userLocation);

                // Entries at or beyond Timing.LARGE_THRESHOLD meters are dropped before sorting.
                if (distance < Timing.LARGE_THRESHOLD) {
                    valuesSorted.add(new LocationDistance(location, entry.getKey(), geoHash, distance));
                }
            }

            // With no candidate in range, tempMap gets no POI entries and this method stores no
            // delay.
            if (!valuesSorted.isEmpty()) {
                // The order comes from LocationDistance's natural ordering; only the first
                // endIndex entries are kept.
                Collections.sort(valuesSorted);

                // endIndex is at least 1 because the list is non-empty, so get(endIndex - 1) below
                // is the last kept entry; e.g. 12 candidates keep all 12 and read index 11, while
                // 100 candidates keep 40 and read index 39.
                int endIndex = Math.min(40, valuesSorted.size());
                for (int i = 0; i < endIndex; i++) {
                    LocationDistance tempResult = valuesSorted.get(i);

                    // Keys come from a HashMap's key set, so no kept entry overwrites another
                    // here.
                    tempMap.put(tempResult.key, tempResult.location);
                }

                // Store the distance of the farthest kept location, at least the small threshold
                preferences.setNextUpdateDelay(Math.max(Timing.SMALL_THRESHOLD, Math.round(valuesSorted.get(endIndex - 1).distance)));
            }
        }

        tempMap.size();

        // Step - 3: Find nearby journeys
        if (MapUtils.isNotEmpty(tempMap)) {
            // Touch the nearby keys
            PreferenceStore.touchPois(context, tempMap.keySet().toArray(new String[] {}));

            int threshold = Timing.SMALL_THRESHOLD;
        }

        // Journey actions are loaded even when no POI was found, and the current time is passed to
        // loadActionsByType.
        ArrayList<ContainerAction> actionSet = PreferenceStore.loadActionsByType(context, CvcqlAction.Type.JOURNEY, System.currentTimeMillis());

        actionSet.size();

        // Proceed only if there are any journeys, otherwise nothing else to do
        if (ListUtils.isNotEmpty(actionSet)) {
            Gson gson = new Gson();
            // Create a unique list of set IDs
            HashMap<String, String> setIds = new HashMap<>();

            for (ContainerAction action : actionSet) {
                CvcqlProfileAction cvcqlProfileAction = gson.fromJson(action.getSerialised(), CvcqlProfileAction.class);

                String setId = cvcqlProfileAction.getCvcqlNotification().getJourneyAction().getSetId();
                // The first action met for a set ID is kept; each later action with the same set
                // ID is reported through reportFailure with code 650 and left out.
                if (!setIds.containsKey(setId)) {
                    setIds.put(setId, cvcqlProfileAction.getActionId());
                } else {
                    // Remove actions with duplicate set IDs
                    PreferenceStore.reportFailure(650, context, cvcqlProfileAction.getActionId());
                }
            }

            setIds.size();

            // Clusters of type VANILLA are loaded once and then scanned again for each set ID.
            ArrayList<Cluster> baseClusters = PreferenceStore.loadClusters(context, Cluster.ClusterType.VANILLA);

            for (Map.Entry<String, String> entry : setIds.entrySet()) {
                // For each set ID, the first cluster that lists it in its tags and has a non-null
                // centroid supplies the point; a tagged cluster with a null centroid is passed
                // over and the scan goes on.
                for (Cluster cluster : baseClusters) {
                    List<String> clusterTags = cluster.getTags();

                    if (ListUtils.isNotEmpty(clusterTags)) {
                        // Check whether the current set ID is in this cluster's tags list
                        if (clusterTags.contains(entry.getKey())) {
                            LatLng centroid = cluster.getCentroid();
                            if (centroid != null) {
                                cluster.getLabel();
                                centroid.toString();
                                String setId = entry.getKey();

                                // The "ACTION:" prefix marks these as action entries in the same
                                // map as the POI keys; the key later becomes the geofence request
                                // ID.
                                tempMap.put("ACTION:" + entry.getValue(), centroid);
                                break;
                            }
                        }
                    }
                }
            }
        }

        tempMap.size();

        return tempMap;
    }

    public NearbyLocations(int i) {}
}
