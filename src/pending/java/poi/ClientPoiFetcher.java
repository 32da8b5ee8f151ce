/*
 * Fetches client POI tiles from the web API for several request groups in parallel, then stores
 * the points and refreshes the matching clusters. fetchAndStore wraps each (set id, tile list)
 * pair in a FetchPoisTask, runs all the tasks on a pool with one thread per task, and keeps
 * whatever results arrive. fetchClientPois turns one API response into ContainerClientPoi rows,
 * adding a placeholder row for each tile that has no points. Its private overload makes the
 * network call, counts daily hits and records errors in PreferenceStore. Database inserts are
 * serialized on DatabaseLock.clientPoiLock.
 */
package poi;

import app.support.DateConverter;
import app.support.DateFormatter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import app.network.ApiClient;
import result.FetchPoisResult;
import task.FetchPoisTask;
import app.analytics.DateUtils;
import app.analytics.JsonValidator;
import app.analytics.ListUtils;
import com.norrilor.serendipity.internal.lifecycle.cluster.ClusterUpdater;
import com.norrilor.serendipity.internal.modules.poi.model.ContainerClientPoi;
import com.norrilor.serendipity.internal.servicelayer.retrofit.response.ResponseClientPoi;
import com.norrilor.serendipity.internal.servicelayer.serialisable.analytics.APIError;
import com.norrilor.serendipity.internal.servicelayer.serialisable.framework.FrameworkData;
import com.norrilor.serendipity.internal.servicelayer.serialisable.poi.PoiCoordinate;
import com.norrilor.serendipity.internal.servicelayer.serialisable.poi.PoiPoint;
import com.norrilor.serendipity.internal.servicelayer.serialisable.poi.PoiTile;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.norrilor.serendipity.internal.storage.database.ClientPoiDatabase;
import com.norrilor.serendipity.internal.storage.database.DatabaseLock;
import com.google.gson.Gson;
import serendipity.TimedLists;

import retrofit2.Call;
import retrofit2.Response;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class ClientPoiFetcher {

    public final Context context;
    public final PreferenceStore store;

    /**
     * Both arguments are held for the life of the fetcher: context opens ClientPoiDatabase and the
     * preference counters, while store supplies credentials, retry state and cluster updates.
     */
    public ClientPoiFetcher(final Context context, final PreferenceStore store) {
        this.context = context;
        this.store = store;
    }

    /**
     * Each pair holds a set id in first and the tile ids to fetch in second. The list must not be
     * empty, because one thread is created per request and newFixedThreadPool throws
     * IllegalArgumentException for a pool size of zero. Nothing is written unless at least one
     * task returns rows.
     */
    public void fetchAndStore(final ArrayList<Pair<String, List<String>>> fetchedData) {

        // Task for retrieving all the POIs
        final List<Callable<FetchPoisResult>> tasks = TimedLists.newList();
        for (Pair<String, List<String>> request : fetchedData) {

            TextUtils.join(",", request.second);

            tasks.add(new FetchPoisTask(request, this));

        }

        // Execute list of tasks to generate list of responses
        final List<FetchPoisResult> fetchPoisResults = new ArrayList<>();
        // One thread per request lets all the fetches run at once, so the shared timeout below
        // bounds the whole batch rather than each call in turn.
        final ExecutorService executor = Executors.newFixedThreadPool(tasks.size());

        try {

            // The 45 second limit covers the whole batch; tasks still running when it expires are
            // cancelled, and their get() then throws CancellationException.
            final List<Future<FetchPoisResult>> futures = executor.invokeAll(tasks,
                    45L, TimeUnit.SECONDS);
            for (final Future<FetchPoisResult> future : futures) {

                // A task that throws or times out is skipped, so results of the other tasks
                // are still kept.
                try {

                    fetchPoisResults.add(future.get());

                } catch (ExecutionException | CancellationException e) {

                    e.printStackTrace();

                }

            }

        } catch (InterruptedException e) {

            // If the waiting thread is interrupted, invokeAll throws before any result is
            // collected, so the list stays empty and nothing is stored.
            e.printStackTrace();

        } finally {

            // A new pool is made on every call, so shutting it down here lets its threads end once
            // their work is done.
            executor.shutdown();
        }

        System.nanoTime();
        fetchPoisResults.size();

        // Only results that carry rows feed the insert list and the clusters to refresh; a failed
        // fetch returns an empty list and is skipped here.
        if (ListUtils.isNotEmpty(fetchPoisResults)) {

            final List<ContainerClientPoi> containerClientPois = new ArrayList<>();
            final List<String> updatedClusters = new ArrayList<>();
            for (final FetchPoisResult result : fetchPoisResults) {

                if (ListUtils.isNotEmpty(result.pois)) {

                    containerClientPois.addAll(result.pois);
                    // The set id is added once per result, so two requests with the same id would
                    // list it twice.
                    updatedClusters.add(result.setId);

                }

            }

            containerClientPois.size();

            if (ListUtils.isNotEmpty(containerClientPois)) {

                // Insert to database
                synchronized (DatabaseLock.clientPoiLock) {

                    // The database is opened and written under clientPoiLock, so these inserts do
                    // not interleave with other code holding the same lock.
                    final ClientPoiDatabase database = new ClientPoiDatabase(context);
                    database.insertPois(containerClientPois);

                }

            }

            if (ListUtils.isNotEmpty(updatedClusters)) {

                // Select clusters
                final ClusterUpdater clusterUpdater = new ClusterUpdater(context, store);
                // Clusters are refreshed after the insert. For example, requests A and B where
                // only A returned rows give updatedClusters = [A].
                clusterUpdater.updateClusters(updatedClusters);

            }

        }

    }

    /**
     * Returns a FetchPoisResult tagged with the request's set id, and its list is empty on any
     * failure. On success every tile gives rows: a tile with three points yields three rows and a
     * tile with none yields one placeholder row, so a response with one tile of each kind yields
     * four rows.
     */
    public FetchPoisResult fetchClientPois(final Pair<String, List<String>> fetchPoisRequest) {

        // Perform the fetch
        final List<ContainerClientPoi> containerClientPois = new ArrayList<>();
        final Pair<Boolean, ResponseClientPoi> fetchResponse = fetchClientPois(context, store,
                fetchPoisRequest);

        if (fetchResponse.first) {

            // Handle successful fetch
            final ResponseClientPoi responseClientPoi = fetchResponse.second;
            final List<PoiTile> poiTiles = responseClientPoi.getPoiTiles();

            poiTiles.size();

            // One timestamp is shared by every row built from this response.
            final long insertTime = System.currentTimeMillis();

            for (PoiTile poiTile : poiTiles) {

                // A tile with a null point list is treated as empty by this check and the one
                // below.
                ListUtils.isNotEmpty(poiTile.getPoints());

                final String tileId = poiTile.getId();
                final List<PoiPoint> poiList = poiTile.getPoints();
                // The placeholder in the else branch uses GeoPoiUpdater.dummyName as both name and
                // id. An empty tile therefore still leaves a row for its tile id, and its set
                // still counts as updated in fetchAndStore.
                if (ListUtils.isNotEmpty(poiList)) {

                    for (PoiPoint poiPoint : poiList) {

                        containerClientPois.add(new ContainerClientPoi(
                                fetchPoisRequest.first,
                                poiPoint.getName(),
                                poiPoint.getPoiId(),
                                tileId,
                                poiPoint.getCoordinate(),
                                insertTime));

                    }

                } else {

                    // We add a dummy container client poi to show it has been updated from the server
                    containerClientPois.add(new ContainerClientPoi(
                            fetchPoisRequest.first,
                            GeoPoiUpdater.dummyName,
                            GeoPoiUpdater.dummyName,
                            tileId,
                            new PoiCoordinate(-77.8499966, 166.7499971),
                            insertTime
                    ));

                }

            }

        }

        // Return result
        return new FetchPoisResult(fetchPoisRequest.first, containerClientPois);

    }

    /**
     * Makes the API call for one request. An empty tile list returns (false, null) without
     * counting a hit or calling the server. Otherwise the result is (true, body) on an HTTP 2xx
     * reply, and (false, null) on a network error or any other status.
     */
    private Pair<Boolean, ResponseClientPoi> fetchClientPois(final Context context, PreferenceStore store,
                                                             final Pair<String, List<String>> targetData) {

        if (ListUtils.isNotEmpty(targetData.second)) {

            final long currentTime = System.currentTimeMillis();

            // Record api hit count
            final SimpleDateFormat dateFormat = DateUtils.DATE_DAY_FORMAT;

            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(currentTime);
            final int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
            // The hit counter is bumped under the day-of-year key before the call, so failed
            // requests are counted as well.
            PreferenceStore.saveCounter(dayOfYear, context, "count_poi");

            // Fetch
            final FrameworkData frameworkData = store.getFrameworkData();
            // Credentials come from the stored framework data, and the set id and tile list are
            // passed as the last two arguments.
            final Call<ResponseClientPoi> poiCall = ApiClient.getInstance(store).webApi
                    .getClientGeoPoints(frameworkData.getAuthenticationToken(),
                            frameworkData.getClientId(),
                            frameworkData.getFrameworkId(),
                            targetData.first,
                            targetData.second);

            // Execute call and log the response
            Response<ResponseClientPoi> response;

            final long pre = System.nanoTime();
            try {

                // execute() runs synchronously on the calling task thread; an IOException here
                // means no HTTP reply was received.
                response = poiCall.execute();

            } catch (IOException e) {

                // With no HTTP status available, 499 is recorded as the error code; the other
                // failure branch records the real status.
                final String errorString = new Gson().toJson(
                        new APIError(
                                "client_poi",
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

            // isSuccessful is true for status codes 200 to 299.
            if (response.raw().isSuccessful()) {

                // Extract body from the response
                final ResponseClientPoi responseClientPoi = response.body();

                final String printBody = new Gson().toJson(responseClientPoi);

                return new Pair<>(true, responseClientPoi);

            } else {

                final int httpRetryCode = response.raw().code();

                // Any other status sets a retry-after value of 21600 in the store and logs that
                // status; for instance, a 503 reply is saved as an APIError with code 503.
                JsonValidator.validateBody(response);

                // Retry will occur after set amount of time
                store.setRetryAfter(21600L);

                final String errorString = new Gson().toJson(
                        new APIError(
                                "client_poi",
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

    }

}
