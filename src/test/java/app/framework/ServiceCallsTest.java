/*
 * Registers a framework on a local ContentServer, stores its id with a wrong password, calls
 * ServiceCalls.authenticate directly, and reads back what the refusal left in preferences.
 * ApiClient's shared instance is cleared before and after each test, so the client is built
 * against this server.
 */
package app.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.norrilor.serendipity.api.initialise.ClientConfiguration;
import com.norrilor.serendipity.internal.servicelayer.serialisable.framework.FrameworkData;
import com.norrilor.serendipity.internal.storage.PreferenceStore;

import app.network.ApiClient;
import devserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The SDK's web API client authenticates its registered installation against the local server:
 * a refused password stores no token, sets the retry delay and logs the error for the day.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceCallsTest {

    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        server = ContentServer.start(0);
        ApiClient.instance = null;
    }

    @After
    public void tearDown() {
        ApiClient.instance = null;
        server.stop();
    }

    /**
     * Writes the server's base URL as CLIENT_API, plus a FrameworkData holding the given id and
     * password, which authenticate reads from the store.
     */
    private PreferenceStore storeWith(String frameworkId, String password) {
        Context context = ApplicationProvider.getApplicationContext();
        PreferenceStore store = new PreferenceStore(context);
        store.preferences.edit().putString("CLIENT_API", server.sdkApiBaseUrl() + "/").apply();
        FrameworkData data = new FrameworkData(new ClientConfiguration("client-1", "secret", ""));
        data.setFrameworkId(frameworkId);
        data.setPassword(password);
        store.setFrameworkData(data);
        return store;
    }

    @Test
    public void refusedAuthenticationSetsRetryDelayAndLogsTheError() {
        // The server's registration answer; element 0 is used as the framework id.
        String[] framework = server.registerSdkFramework();
        PreferenceStore store = storeWith(framework[0], "wrong");

        assertFalse(ServiceCalls.authenticate(store.context, store));

        assertEquals(null, store.getFrameworkData().getAuthenticationToken());
        assertEquals(21600L, store.preferences.getLong("RETRY_DELAY", 0L));
        boolean logged = false;
        // Error entries sit under keys starting with API_ERRORS_, and the matching entry must name
        // both "authorisation" and the 401 status.
        for (String key : store.preferences.getAll().keySet()) {
            if (key.startsWith("API_ERRORS_")) {
                logged = store.preferences.getString(key, "").contains("authorisation")
                        && store.preferences.getString(key, "").contains("401");
            }
        }
        assertTrue(logged);
    }
}
