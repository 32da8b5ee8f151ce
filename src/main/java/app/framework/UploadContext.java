/*
 * Packages the locally queued media consumption records, together with the connectivity and
 * battery events logged between the first and last of them, into one service-layer request and
 * posts it asynchronously. Separately, it runs six upload tasks in parallel under one 35-second
 * limit. Both paths use the context, preference store and credentials held by one instance, and
 * each task is given that instance. The consumption path reads the queue under the database lock,
 * converts each record to a wire entity and attaches the device events. It then builds the request
 * from the credentials and stored config numbers and enqueues the call with a callback that
 * receives the sent payload.
 */
package app.framework;

import android.content.Context;

import com.norrilor.serendipity.internal.consumption.model.ContainerConsumption;
import com.norrilor.serendipity.internal.servicelayer.retrofit.request.RequestServiceLayer;
import com.norrilor.serendipity.internal.servicelayer.serialisable.consumption.RetrofitConsumption;
import com.norrilor.serendipity.internal.servicelayer.serialisable.consumption.RetrofitConsumptionBattery;
import com.norrilor.serendipity.internal.servicelayer.serialisable.consumption.RetrofitConsumptionConnectivity;
import com.norrilor.serendipity.internal.servicelayer.serialisable.consumption.RetrofitConsumptionEntity;
import com.norrilor.serendipity.internal.servicelayer.serialisable.framework.FrameworkData;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.norrilor.serendipity.internal.storage.database.ConsumptionDatabase;
import com.norrilor.serendipity.internal.storage.database.DatabaseLock;
import com.norrilor.serendipity.internal.storage.model.ConnectivityEvent;
import com.norrilor.serendipity.internal.storage.model.ContainerDeviceEvent;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import app.analytics.Constants;
import app.analytics.DateUtils;
import app.analytics.ListUtils;
import app.analytics.SystemStatsBuilder;
import app.analytics.Timing;
import app.network.ApiClient;
import app.support.DateConverter;
import consumption.ConsumptionProfileEvaluator;
import okhttp3.HttpUrl;
import retrofit2.Call;
import serendipity.TimedLists;
import sync.upload.AnalyticsUploadTask;
import sync.upload.AudienceUploadTask;
import sync.upload.DelegatingTask;
import sync.upload.JourneyUploadTask;
import sync.upload.ProfileUploadTask;
import sync.upload.SessionUploadTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class UploadContext {
    public static final Object consumptionLock = new Object();
    public final Context context;
    public final PreferenceStore preferences;
    /**
     * Read once from the preference store in the constructor; stored credentials changed later
     * reach requests built here only if this field is reassigned.
     */
    public FrameworkData credentials;

    public UploadContext(Context context, PreferenceStore preferenceStore) {
        this.context = context;
        preferences = preferenceStore;
        credentials = preferenceStore.getFrameworkData();
    }

    /**
     * Returns false when nothing was pending and true as soon as the request is queued; true says
     * nothing about whether the server accepted it, since that outcome is handled by the callback.
     */
    public final boolean uploadConsumptions() {

        ConsumptionProfileEvaluator evaluator = new ConsumptionProfileEvaluator(context, preferences);

        RetrofitConsumption retrofitConsumption = new RetrofitConsumption();

        List<ContainerConsumption> unsent = null;
        // Code that synchronizes on the same shared lock cannot run while the queue is being read.
        synchronized (DatabaseLock.LOCK) {
            ConsumptionDatabase consumptionDatabase = new ConsumptionDatabase(context);
            unsent = consumptionDatabase.dequeueUnsent();
        }

        if (ListUtils.isNotEmpty(unsent)) {
            List<RetrofitConsumptionEntity> retrofitConsumptionEntities = new ArrayList<>(unsent.size());

            for (ContainerConsumption consumption : unsent) {

                // Any action other than STOP is sent as commenceMedia; a null action makes the
                // switch throw NullPointerException.
                String action = "commenceMedia";

                switch (consumption.getAction()) {
                    case PLAY: {
                        action = "commenceMedia";
                        break;
                    }
                    case STOP: {
                        action = "ceaseMedia";
                        break;
                    }
                }

                // The delivery name is lowercased with the default locale, and the metadata is
                // parsed again from its string form, so that string must be a JSON object or
                // getAsJsonObject throws.
                RetrofitConsumptionEntity retrofitConsumptionEntity =
                        new RetrofitConsumptionEntity(
                                consumption.getDelivery().name().toLowerCase(),
                                consumption.getMediaAssetId(),
                                consumption.getPlayHeadPosition(),
                                action,
                                consumption.getMediaAssetDuration(),
                                JsonParser.parseString(consumption.getMetaData().toString()).getAsJsonObject(),
                                DateConverter.formatDate(consumption.getTimestamp(), DateUtils.ISO_OFFSET_FORMAT),
                                consumption.getConsumptionId()
                        );
                retrofitConsumptionEntity.setConsumptionId(consumption.getConsumptionId());
                retrofitConsumptionEntities.add(retrofitConsumptionEntity);
            }
            retrofitConsumption.setConsumptionEntities(retrofitConsumptionEntities);

            // The window for device events runs from the first to the last dequeued record, e.g.
            // records stamped 1000 and 5000 select the events PreferenceStore returns for 1000 to
            // 5000.
            long timestampPrevious = unsent.get(0).getTimestamp(); // First record's timestamp
            long timestampCurrent = unsent.get(unsent.size() - 1).getTimestamp();

            // No activity data is sent; the list is set to empty rather than left unset.
            retrofitConsumption.setActivityList(Collections.emptyList());

            List<RetrofitConsumptionConnectivity> retrofitConsumptionConnectivityList;

            /*Connectivity Events*/
            List<ConnectivityEvent> connectivityEvents = PreferenceStore.getConnectivityEvents(
                    evaluator.context, timestampPrevious, timestampCurrent);

            retrofitConsumptionConnectivityList = new ArrayList<>(connectivityEvents.size());

            for (ConnectivityEvent event :
                    connectivityEvents) {
                // Both time fields carry the same formatted timestamp, because each connectivity
                // event holds a single instant.
                retrofitConsumptionConnectivityList.add(
                        new RetrofitConsumptionConnectivity(
                                DateConverter.formatDate(event.getTimestamp(), DateUtils.ISO_OFFSET_FORMAT),
                                DateConverter.formatDate(event.getTimestamp(), DateUtils.ISO_OFFSET_FORMAT),
                                event.getSubtype()));
            }

            retrofitConsumption.setConnectivityList(retrofitConsumptionConnectivityList);

            List<RetrofitConsumptionBattery> retrofitConsumptionBatteryList;

            /*Battery Events*/
            List<ContainerDeviceEvent> batteryEvents = PreferenceStore.getBatteryEvents(
                    evaluator.context,
                    timestampPrevious,
                    timestampCurrent);

            retrofitConsumptionBatteryList = new ArrayList<>(batteryEvents.size());

            for (ContainerDeviceEvent event :
                    batteryEvents) {
                // The battery status is sent as the string form of its value, e.g. 2 becomes "2".
                retrofitConsumptionBatteryList.add(
                        new RetrofitConsumptionBattery(
                                DateConverter.formatDate(event.getTimestamp(), DateUtils.ISO_OFFSET_FORMAT),
                                event.getBatteryPercentage(),
                                String.valueOf(event.getBatteryStatus())
                        ));
            }
            retrofitConsumption.setBatteryList(retrofitConsumptionBatteryList);
        } else {
            // Null marks the empty case so the check below can return before any request is built.
            retrofitConsumption = null;
        }

        boolean uploaded = false;

        if (retrofitConsumption == null) {
            // No records to send.
            return false;
        }

        // Config version and revision fall back to 1 and 2 when those preference keys are absent.
        RequestServiceLayer requestServiceLayer = new RequestServiceLayer(credentials.getClientId(),
                credentials.getFrameworkId(),
                SystemStatsBuilder.getAppName(context),
                SystemStatsBuilder.getAppVersion(context),
                preferences.preferences.getInt("CONFIG_VERSION", 1),
                preferences.preferences.getInt("CONFIG_REVISION", 2),
                context.getPackageName());
        requestServiceLayer.setData_consumptions(retrofitConsumption);
        ConsumptionCompletion taskCallback = new ConsumptionCompletion(this, retrofitConsumption);

        final String type = "core";
        final String subType = "consumption_data";
        // The call is only created here; nothing is sent until it is enqueued below.
        Call<Object> call = ApiClient.getInstance(preferences).webApi.post2ServiceLayer(credentials.getAuthenticationToken(), requestServiceLayer, type, subType);
        Gson gson = new Gson();

        // The URL is taken from the built request before enqueueing and passed to the callback as
        // a string.
        HttpUrl httpUrl = call.request().url();
        gson.toJson(requestServiceLayer);

        // enqueue returns at once; the result arrives later in ConsumptionCallback, together with
        // the completion object that holds the payload sent.
        call.enqueue(new ConsumptionCallback(this, subType, gson, taskCallback, httpUrl.toString()));
        uploaded = true;

        return uploaded;
    }


    /**
     * Runs the six tasks on a pool of their own and waits up to 35 seconds for all of them,
     * collecting each task's Boolean in the order the tasks were added. The exceptions caught
     * below are not rethrown.
     */
    public final void runCheckTasks() {
        ArrayList<Callable<Boolean>> tasks = TimedLists.newList();

        tasks.add(new DelegatingTask(this));
        tasks.add(new AnalyticsUploadTask(this));
        tasks.add(new ProfileUploadTask(this));
        tasks.add(new JourneyUploadTask(this));
        tasks.add(new SessionUploadTask(this));
        tasks.add(new AudienceUploadTask(this));

        int CHECK_TASKS_TIMEOUT_SECS = 35;
        int level = Timing.level;

        List<Boolean> result = new ArrayList<>();
        // One thread per task lets all six run at once; the finally block shuts the pool down on
        // every path.
        ExecutorService executorService = Executors.newFixedThreadPool(tasks.size());
        List<Future<Boolean>> futures;

        try {
            // invokeAll blocks until every task ends or 35 seconds pass; tasks still running are
            // cancelled, and get on their futures then throws CancellationException.
            futures = executorService.invokeAll(tasks, CHECK_TASKS_TIMEOUT_SECS, TimeUnit.SECONDS);

            // The first future that throws ends this loop, so result keeps only the values of the
            // tasks added before it.
            for (Future<Boolean> future : futures) {
                result.add(future.get());
            }
        } catch (ExecutionException e) {
            int failureLevel = Timing.level;
        } catch (CancellationException e) {
            int failureLevel = Timing.level;
        } catch (InterruptedException e) {
            int failureLevel = Timing.level;
        } finally {
            executorService.shutdown();
        }

        int timingLevel = Timing.level;
        long start = System.nanoTime();

        boolean isSuccess = false;
        if (ListUtils.isNotEmpty(result)) {
            isSuccess = !result.contains(false);
        }

    }
}
