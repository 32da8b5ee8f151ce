package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.test.core.app.ApplicationProvider;

import com.norrilor.serendipity.api.initialise.ClientConfiguration;
import com.norrilor.serendipity.internal.storage.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Registration starts only from complete client credentials in the SDK's preferences. */
@RunWith(RobolectricTestRunner.class)
public class ClientConfigLoaderTest {

    @Test
    public void credentialsComeFromPreferencesAndABlankOneGivesNone() {
        PreferenceStore store = new PreferenceStore(ApplicationProvider.getApplicationContext());
        assertNull(ClientConfigLoader.createClientConfiguration(store));

        store.preferences.edit().putString("CLIENT_PID", "client-7").putString("CLIENT_PS", "  ").commit();
        assertNull(ClientConfigLoader.createClientConfiguration(store));

        store.preferences.edit().putString("CLIENT_PS", "s3cret").putString("CLIENT_API", "sig").commit();
        ClientConfiguration configuration = ClientConfigLoader.createClientConfiguration(store);
        assertEquals("client-7", configuration.getClientId());
        assertEquals("s3cret", configuration.getSecret());
        assertEquals("sig", configuration.getSignature());
    }
}
