package app.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.norrilor.serendipity.api.consumption.Consumption;
import com.norrilor.serendipity.api.initialise.ClientConfiguration;
import com.norrilor.serendipity.internal.servicelayer.serialisable.analytics.AnalyticsModel;
import com.norrilor.serendipity.internal.servicelayer.serialisable.framework.FrameworkData;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.norrilor.serendipity.internal.storage.database.AnalyticsDatabase;
import com.norrilor.serendipity.internal.storage.database.ConsumptionDatabase;
import com.norrilor.serendipity.testing.ShadowSqlCipherConnection;

import app.network.ApiClient;
import devserver.ContentServer;
import events.AnalyticsEvent2;
import initialise.InitialisationListener;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's start on a new installation: it registers with the web API, authenticates, fetches
 * the TCF defaults, then starts the host's services and schedules the hourly upload and the daily
 * run, which WorkManager then runs: the hourly work, once the system reports a network, uploads
 * the stored plays, and the daily run drops records older than ninety days.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSqlCipherConnection.class)
public class FrameworkStartTest {

    private ContentServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = ContentServer.start(0);
        ApiClient.instance = null;
        context = ApplicationProvider.getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("IABTCF_gdprApplies", 0).apply();
        WorkManager.initialize(context, new Configuration.Builder().setDefaultProcessName(context.getPackageName()).build());
    }

    @After
    public void tearDown() throws Exception {
        WorkManagerImpl.setDelegate(null);
        Field instance = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        ApiClient.instance = null;
        server.stop();
    }

    @Test
    public void newInstallationRegistersAuthenticatesAndSchedulesItsWork() throws Exception {
        new PreferenceStore(context).preferences.edit().putString("CLIENT_API", server.sdkApiBaseUrl() + "/").apply();
        long now = System.currentTimeMillis();
        ConsumptionDatabase plays = new ConsumptionDatabase(context);
        plays.insert(new Consumption("station-1", Consumption.Action.PLAY, Consumption.Delivery.LIVE, 0L, 0L, new JSONObject(), new Date(now - 600_000L)));
        plays.insert(new Consumption("station-1", Consumption.Action.STOP, Consumption.Delivery.LIVE, 0L, 0L, new JSONObject(), new Date(now - 60_000L)));
        long old = now - TimeUnit.DAYS.toMillis(120);
        new AnalyticsDatabase(context).insert(new AnalyticsEvent2(
                new AnalyticsModel("app_open", String.valueOf(old), Collections.<String, Object>emptyMap()), old, 0L));
        CountDownLatch servicesStarted = new CountDownLatch(1);

        new FrameworkHelper().initialiser.initialise(context, new ClientConfiguration("client-1", "secret", ""),
                new InitialisationListener(context, servicesStarted::countDown));

        PreferenceStore store = new PreferenceStore(context);
        for (int i = 0; i < 300 && store.preferences.getInt("INIT_STATE", 0) != 6; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(servicesStarted.await(1, TimeUnit.SECONDS));

        FrameworkData data = store.getFrameworkData();
        assertNotNull(data.getFrameworkId());
        assertNotNull(data.getAuthenticationToken());
        assertEquals(6, store.preferences.getInt("INIT_STATE", 0));
        List<WorkInfo> hourly = WorkManager.getInstance(context).getWorkInfosForUniqueWork(FrameworkScheduler.PROCESS_WORK).get();
        List<WorkInfo> daily = WorkManager.getInstance(context).getWorkInfosForUniqueWork(FrameworkScheduler.DAILY_WORK).get();
        for (int i = 0; i < 100 && (hourly.isEmpty() || daily.isEmpty()); i++) {
            Thread.sleep(50);
            hourly = WorkManager.getInstance(context).getWorkInfosForUniqueWork(FrameworkScheduler.PROCESS_WORK).get();
            daily = WorkManager.getInstance(context).getWorkInfosForUniqueWork(FrameworkScheduler.DAILY_WORK).get();
        }
        assertEquals(1, hourly.size());
        assertEquals(1, daily.size());

        // WorkManager runs the work, the hourly one once the system reports a validated network
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        // a periodic work that has run is next due a period after its start
        long ran = now + TimeUnit.HOURS.toMillis(12);
        for (int i = 0; i < 200 && !(server.sdkUploadEndpoints().toString().contains("consumption_data")
                && daily.get(0).getNextScheduleTimeMillis() > ran); i++) {
            for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
                callback.onCapabilitiesChanged(connectivity.getActiveNetwork(), online);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            daily = WorkManager.getInstance(context).getWorkInfosForUniqueWork(FrameworkScheduler.DAILY_WORK).get();
        }
        assertTrue(server.sdkUploadEndpoints().toString(), server.sdkUploadEndpoints().toString().contains("consumption_data"));
        assertTrue(daily.get(0).getNextScheduleTimeMillis() > ran);
        assertTrue(new AnalyticsDatabase(context).dequeueAll().isEmpty());
    }
}
