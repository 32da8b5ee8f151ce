/*
 * Builds a client configuration from two stored preference strings and the store's client API. It
 * returns null when either string fails StringUtils.isNotBlank, so every caller must handle the
 * absent case.
 */
package app.analytics;

import com.norrilor.serendipity.api.initialise.ClientConfiguration;
import com.norrilor.serendipity.internal.storage.PreferenceStore;

/*
 * This class is responsible for building up ClientConfiguration object from data stored in preferences
 */
public abstract class ClientConfigLoader {

    public static ClientConfiguration createClientConfiguration(PreferenceStore storage) {

        String clientPid = storage.preferences.getString("CLIENT_PID", "");
        String clientPs = storage.preferences.getString("CLIENT_PS", "");

        if(!StringUtils.isNotBlank(clientPid) || !StringUtils.isNotBlank(clientPs)) {
            return null;
        } else {
            return new ClientConfiguration(clientPid, clientPs, storage.getClientApi());
        }

    }
}
