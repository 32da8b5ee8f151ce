/*
 * Runs the SDK initialiser against a local ContentServer on a fresh install that already holds two
 * stored plays. It waits for start-up to finish, then reports a validated network until the server
 * has received a consumption_data upload. Both waits poll: each round idles the main looper so
 * posted steps run, then sleeps so background threads advance. setUp and tearDown reset the
 * ApiClient singleton and WorkManager's default instance, so every test starts with no client and
 * no scheduler.
 */
package app.framework;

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
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.norrilor.serendipity.api.consumption.Consumption;
import com.norrilor.serendipity.api.initialise.ClientConfiguration;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.norrilor.serendipity.internal.storage.database.ConsumptionDatabase;
import com.norrilor.serendipity.testing.ShadowSqlCipherConnection;

import app.network.ApiClient;
import devserver.ContentServer;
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
import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's start on a new installation: it registers with the web API, authenticates, fetches
 * the TCF defaults, then starts the host's services and schedules the hourly upload and the daily
 * run; WorkManager runs the hourly work once the system reports a network, which uploads the
 * stored plays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSqlCipherConnection.class)
public class FrameworkStartTest {

    private ContentServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port, and its URLs are read from the server
        // afterwards.
        server = ContentServer.start(0);
        ApiClient.instance = null;
        context = ApplicationProvider.getApplicationContext();
        // Under the IAB TCF keys, IABTCF_gdprApplies set to 0 marks GDPR as not applying.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("IABTCF_gdprApplies", 0).apply();
        WorkManager.initialize(context, new Configuration.Builder().setDefaultProcessName(context.getPackageName()).build());
    }

    @After
    public void tearDown() throws Exception {
        WorkManagerImpl.setDelegate(null);
        // WorkManager.initialize throws if a default instance already exists. The static field is
        // cleared by reflection so the next setUp can initialise again.
        Field instance = WorkManagerImpl.class.getDeclaredField("sDefaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        ApiClient.instance = null;
        server.stop();
    }

    @Test
    public void newInstallationRegistersAuthenticatesAndSchedulesItsWork() throws Exception {
        // Points the SDK's web API at the local server, with a trailing slash after its base URL.
        new PreferenceStore(context).preferences.edit().putString("CLIENT_API", server.sdkApiBaseUrl() + "/").apply();
        long now = System.currentTimeMillis();
        ConsumptionDatabase plays = new ConsumptionDatabase(context);
        // Two plays on one station: a PLAY ten minutes ago and a STOP one minute ago. They are
        // stored before start-up so the hourly work has something to upload.
        plays.insert(new Consumption("station-1", Consumption.Action.PLAY, Consumption.Delivery.LIVE, 0L, 0L, new JSONObject(), new Date(now - 600_000L)));
        plays.insert(new Consumption("station-1", Consumption.Action.STOP, Consumption.Delivery.LIVE, 0L, 0L, new JSONObject(), new Date(now - 60_000L)));
        CountDownLatch servicesStarted = new CountDownLatch(1);

        new FrameworkHelper().initialiser.initialise(context, new ClientConfiguration("client-1", "secret", ""),
                new InitialisationListener(context, servicesStarted::countDown));

        PreferenceStore store = new PreferenceStore(context);
        // Polls up to 300 times at 25 ms each, about 7.5 s of sleep, until INIT_STATE reads 6.
        for (int i = 0; i < 300 && store.preferences.getInt("INIT_STATE", 0) != 6; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // Waits at most one more second for the listener's callback to count the latch down.
        assertTrue(servicesStarted.await(1, TimeUnit.SECONDS));
        assertNotNull(store.getFrameworkData().getAuthenticationToken());

        // WorkManager runs the hourly work once the system reports a validated network
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        // Gives the active network both the INTERNET and VALIDATED capabilities.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        for (int i = 0; i < 200 && !server.sdkUploadEndpoints().toString().contains("consumption_data"); i++) {
            // Each round re-sends the change to every registered callback, so a callback
            // registered after an earlier round still hears it.
            for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
                callback.onCapabilitiesChanged(connectivity.getActiveNetwork(), online);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The endpoint list doubles as the failure message, so a failed run shows which uploads
        // did arrive.
        assertTrue(server.sdkUploadEndpoints().toString(), server.sdkUploadEndpoints().toString().contains("consumption_data"));
    }
}
