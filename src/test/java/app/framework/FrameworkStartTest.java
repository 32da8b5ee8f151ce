package app.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import com.norrilor.serendipity.api.initialise.ClientConfiguration;
import com.norrilor.serendipity.internal.servicelayer.serialisable.framework.FrameworkData;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.norrilor.serendipity.testing.ShadowSqlCipherConnection;

import app.network.ApiClient;
import devserver.ContentServer;
import initialise.InitialisationListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's start on a new installation: it registers with the web API, authenticates, fetches
 * the TCF defaults, then starts the host's services and schedules the hourly upload and the daily
 * run.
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
        WorkManager.initialize(context, new Configuration.Builder().build());
    }

    @After
    public void tearDown() {
        WorkManagerImpl.setDelegate(null);
        ApiClient.instance = null;
        server.stop();
    }

    @Test
    public void newInstallationRegistersAuthenticatesAndSchedulesItsWork() throws Exception {
        new PreferenceStore(context).preferences.edit().putString("CLIENT_API", server.sdkApiBaseUrl() + "/").apply();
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
    }
}
