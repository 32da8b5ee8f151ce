/*
 * Each test starts a local ContentServer and stores framework credentials and two consumption
 * records in the app's stores. It then runs ProcessWorker's doWork directly and watches the
 * server's record of upload endpoints. setUp and tearDown both clear ApiClient.instance, and the
 * server is stopped after each test.
 */
package com.norrilor.serendipity.internal.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Data;
import androidx.work.DelegatingWorkerFactory;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.norrilor.serendipity.api.consumption.Consumption;
import com.norrilor.serendipity.api.initialise.ClientConfiguration;
import com.norrilor.serendipity.internal.servicelayer.serialisable.framework.FrameworkData;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.norrilor.serendipity.internal.storage.database.ConsumptionDatabase;
import com.norrilor.serendipity.testing.ShadowSqlCipherConnection;

import app.network.ApiClient;
import devserver.ContentServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.Executor;

import kotlin.coroutines.EmptyCoroutineContext;

/**
 * The hourly processing worker authenticates the installation (its token has expired) before it
 * uploads the stored play and stop records: when the authentication is refused nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSqlCipherConnection.class)
public class ProcessWorkerTest {

    private ContentServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = ContentServer.start(0);
        // Cleared here and in tearDown, so no ApiClient instance set by another test carries into
        // this one.
        ApiClient.instance = null;
        context = ApplicationProvider.getApplicationContext();
        // With TCF gdprApplies set to 0, the consent check does not block the run, so only the
        // authentication decides whether anything is sent.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("IABTCF_gdprApplies", 0).apply();
    }

    @After
    public void tearDown() {
        ApiClient.instance = null;
        server.stop();
    }

    private static ProcessWorker worker(Context context) {
        Executor direct = Runnable::run;
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, direct, EmptyCoroutineContext.INSTANCE,
                new WorkManagerTaskExecutor(direct), new DelegatingWorkerFactory(), null, null);
        return new ProcessWorker(context, params);
    }

    private void registered(String password) {
        // The server registers a framework and returns its id at index 0 and its password at index
        // 1. A null password argument uses that password; any other string replaces it.
        String[] framework = server.registerSdkFramework();
        PreferenceStore store = new PreferenceStore(context);
        store.preferences.edit().putString("CLIENT_API", server.sdkApiBaseUrl() + "/").apply();
        FrameworkData data = new FrameworkData(new ClientConfiguration("client-1", "secret", ""));
        data.setFrameworkId(framework[0]);
        data.setPassword(password != null ? password : framework[1]);
        store.setFrameworkData(data);
        long now = System.currentTimeMillis();
        ConsumptionDatabase database = new ConsumptionDatabase(context);
        // A PLAY ten minutes ago (600,000 ms) and a STOP one minute ago (60,000 ms), for the same
        // station and both live, give the worker a play and stop pair to upload.
        database.insert(new Consumption("station-1", Consumption.Action.PLAY, Consumption.Delivery.LIVE, 0L, 0L, new JSONObject(), new Date(now - 600_000L)));
        database.insert(new Consumption("station-1", Consumption.Action.STOP, Consumption.Delivery.LIVE, 0L, 0L, new JSONObject(), new Date(now - 60_000L)));
    }

    /**
     * Polls the server's list of upload endpoints up to 100 times, 50 ms apart, for about five
     * seconds in all. It returns false only if the endpoint name never appears, so a negative
     * result always waits the full span.
     */
    private boolean awaitUpload(String endpoint) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            if (server.sdkUploadEndpoints().toString().contains(endpoint)) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    @Test
    public void refusedAuthenticationSendsNothing() throws Exception {
        registered("wrong");

        // doWork reports success even though the authentication was refused.
        assertEquals(ListenableWorker.Result.success(), worker(context).doWork());

        assertFalse(awaitUpload("consumption_data"));
    }
}
