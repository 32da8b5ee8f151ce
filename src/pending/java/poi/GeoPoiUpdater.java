/*
 * Refreshes the POIs around the current location from the web API and merges them into the locally
 * stored POIs used for geofences. update skips the work while the running flag is set and calls
 * fetchOfflinePois for the one tile that contains the location. On success it reads and clears the
 * PoiDatabaseHelper entries, overlays the fetched ids and geohashes, saves the merged list through
 * PreferenceStore and then updates geofences. fetchOfflinePois also counts daily API hits and
 * records failures as APIError JSON.
 */
package poi;

import app.support.DateConverter;
import app.support.DateFormatter;

import android.content.Context;
import android.util.Pair;

import app.geofence.GeofenceManager;
import app.network.ApiClient;
import app.analytics.DateUtils;
import app.analytics.JsonValidator;
import app.analytics.ListUtils;
import app.analytics.MapUtils;
import app.analytics.StringUtils;
import app.analytics.TileUtils;

import com.norrilor.serendipity.internal.modules.location.model.LatLng;
import com.norrilor.serendipity.internal.modules.poi.model.ContainerPOI;
import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponsePOI;
import com.norrilor.serendipity.internal.servicelayer.serialisable.analytics.APIError;
import com.norrilor.serendipity.internal.servicelayer.serialisable.framework.FrameworkData;
import com.norrilor.serendipity.internal.servicelayer.serialisable.poi.POI;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.norrilor.serendipity.internal.storage.database.DatabaseLock;
import com.norrilor.serendipity.internal.storage.database.PoiDatabaseHelper;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Response;

public final class GeoPoiUpdater {

    /**
     * Holds whether an update is currently running or not
     */
    public static final AtomicBoolean running = new AtomicBoolean();

    /**
     * Placeholder name and id for client POI tiles without points
     */
    public static final String dummyName = "DUMMY";

    public static void update(final Context context, final LatLng currentLatLng,
                               final PreferenceStore store) {

        // While the flag is set, this call returns at once without fetching. The finally block
        // below clears the flag on every exit, including the early return and exceptions.
        if (!running.get()) {

            running.set(true);
            try {

            // Fetch data
            final Pair<Boolean, ResponsePOI> fetchResponse = fetchOfflinePois(context, currentLatLng, store);

            // No usable tile, stop without recording an update
            if (fetchResponse == null) {
                return;
            }

            // Handle outcome
            if (fetchResponse.first) {

                // Set the last update if the request was a success
                store.setPoiLastUpdate(currentLatLng);

                // Add the POIs to database
                final ResponsePOI responsePOI = fetchResponse.second;
                // A successful reply can carry a null body; the last update is then recorded but
                // nothing is merged.
                if (responsePOI != null) {

                    // Get POI ids
                    final List<POI> pois = responsePOI.getPois();

                    // Insert to database
                    if (ListUtils.isNotEmpty(pois)) {

                        // Populate the id to geohash mapping
                        final HashMap<String, String> idToGeohash = new HashMap<>();
                        for (POI poi : pois) {
                            // If the reply repeats a POI id, the geohash of the later entry wins.
                            idToGeohash.put(poi.getPoiId(), poi.getGeohash());
                        }

                        if (MapUtils.isNotEmpty(idToGeohash)) {

                            // Fetch all container POIs
                            final Pair<Map<String, String>, Map<String, Long>> loaded;
                            // Loading and clearing happen together under poiLock, so no other
                            // holder of the lock can touch the table between the read and the
                            // clear. After this, the loaded maps hold the only copy of the old
                            // entries.
                            synchronized (DatabaseLock.poiLock) {
                                final PoiDatabaseHelper databaseHelper = new PoiDatabaseHelper(context);
                                loaded = databaseHelper.loadEntries();
                                databaseHelper.clearAll();
                            }

                            final Map<String, String> containerIdToGeohashMap = loaded.first;
                            containerIdToGeohashMap.size();

                            final Map<String, Long> containerIdToLastEntered = loaded.second;
                            containerIdToLastEntered.size();

                            // Combine remote and local POIs
                            for (Map.Entry<String, String> entry : idToGeohash.entrySet()) {

                                final String containerId = entry.getKey();
                                final String geohash = entry.getValue();

                                // Remote geohashes overwrite local ones for the same id, while ids
                                // found only locally are kept. Example: local {A:g1, B:g2} and
                                // remote {B:g3, C:g4} give {A:g1, B:g3, C:g4}.
                                containerIdToGeohashMap.put(containerId, geohash);

                            }

                            containerIdToGeohashMap.size();

                            // Persist our fenced POIs
                            final List<ContainerPOI> containerPOIs = new ArrayList<>(containerIdToGeohashMap.size());
                            for (Map.Entry<String, String> entry : containerIdToGeohashMap.entrySet()) {

                                final String containerId = entry.getKey();
                                final String containerGeohash = entry.getValue();

                                // The last-entered time carries over from the loaded entries and
                                // is 0 for ids seen only in this reply. With lastEntered {A:500,
                                // B:700}, the merge above gives A 500, B 700 and C 0.
                                long lastEntered = 0L;
                                if (containerIdToLastEntered.containsKey(containerId)) {
                                    lastEntered = containerIdToLastEntered.get(containerId);
                                }

                                containerPOIs.add(new ContainerPOI(containerId, containerGeohash, lastEntered));

                            }

                            containerPOIs.size();

                            // The merged list is saved through PreferenceStore, not written back
                            // to the table that was just cleared.
                            PreferenceStore.storeContainerPois(context, containerPOIs);

                            // Update geofences
                            GeofenceManager.updateGeofences(context, currentLatLng, store);

                        }

                    }

                }

            } else {

                // A request that got no usable reply still records this location as the last
                // update.
                store.setPoiLastUpdate(currentLatLng);

            }

            } finally {
            // Unlock process
            running.set(false);
            }

        }

    }

    /**
     * Returns null when the current location gives no usable tile id
     */
    private static Pair<Boolean, ResponsePOI> fetchOfflinePois(final Context context, final LatLng currentLatLng,
                                                               final PreferenceStore store) {

        // Id of the tile containing the current location
        final String containingGeohash = TileUtils.toTileCoordinate(currentLatLng, 10).getTileId();
        // A blank tile id ends the fetch with null, which update treats as no attempt and so
        // leaves the last update untouched.
        if (!StringUtils.isNotBlank(containingGeohash)) {
            return null;
        }

        final List<String> requiredTiles = new ArrayList<>();
        // Only the one tile that contains the location is requested, so the list is never empty
        // here.
        requiredTiles.add(containingGeohash);

        final Pair<Boolean, ResponsePOI> poiFetchResponse;

        if (ListUtils.isNotEmpty(requiredTiles)) {

            final long currentTime = System.currentTimeMillis();

            // Record api hit count
            final SimpleDateFormat dateFormat = DateUtils.DATE_DAY_FORMAT;

            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(currentTime);
            final int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
            // The same count_poi counter as in ClientPoiFetcher is bumped before the call, so
            // failed calls are counted too.
            PreferenceStore.saveCounter(dayOfYear, context, "count_poi");

            // Fetch
            final FrameworkData frameworkData = store.getFrameworkData();
            final Call<ResponsePOI> poiCall = ApiClient.getInstance(store).webApi
                    .getGeoPoints(frameworkData.getAuthenticationToken(),
                            frameworkData.getClientId(),
                            frameworkData.getFrameworkId(),
                            requiredTiles);

            // Execute call and log the response
            Response<ResponsePOI> response;

            final long pre = System.nanoTime();
            try {

                // A network failure is logged with code 499 and returns (false, null), which
                // update handles the same way as a server error.
                response = poiCall.execute();

            } catch (IOException e) {

                final String errorString = new Gson().toJson(
                        new APIError(
                                "poi",
                                499,
                                DateConverter.formatDate(System.currentTimeMillis(),
                                        DateUtils.ISO_OFFSET_FORMAT),
                                1), APIError.class);

                PreferenceStore.saveError(DateFormatter.getCalendarField(System.currentTimeMillis(),
                        Calendar.DAY_OF_YEAR), context, errorString);

                // Return failure
                return new Pair<>(false, null);

            }

            final long post = System.nanoTime();

            // A 2xx reply is returned with true even when its body is null; update checks for that
            // case.
            if (response.raw().isSuccessful()) {

                // Extract body from the response
                final ResponsePOI responsePOI = response.body();

                final String printBody = new Gson().toJson(responsePOI);

                poiFetchResponse = new Pair<>(true, responsePOI);

            } else {

                final int httpRetryCode = response.raw().code();

                // Any other status sets retry-after to 21600 and logs the real HTTP code before
                // returning failure.
                JsonValidator.validateBody(response);

                // Retry will occur after set amount of time
                store.setRetryAfter(21600L);

                final String errorString = new Gson().toJson(
                        new APIError(
                                "poi",
                                response.raw().code(),
                                DateConverter.formatDate(System.currentTimeMillis(),
                                        DateUtils.ISO_OFFSET_FORMAT),
                                1), APIError.class);

                PreferenceStore.saveError(DateFormatter.getCalendarField(System.currentTimeMillis(),
                        Calendar.DAY_OF_YEAR), context, errorString);

                // Return failure
                return new Pair<>(false, null);
            }

        } else {

            // Nothing to fetch
            return new Pair<>(false, null);
        }

        // Reached only on success, because every failure path returns earlier.
        return poiFetchResponse;
    }

}
