package startup;

import android.content.Context;

import com.norrilor.serendipity.internal.storage.PreferenceStore;

/**
 * First step of the started framework: records when the framework first started on this device
 * (INSTALL_TIMESTAMP), which the profile rules measure their periods from.
 */
public final class StartupTask {

    public StartupTask(Context context) {
        PreferenceStore store = new PreferenceStore(context);
        if (store.preferences.getLong("INSTALL_TIMESTAMP", 0L) == 0L) {
            store.preferences.edit().putLong("INSTALL_TIMESTAMP", System.currentTimeMillis()).apply();
        }
    }
}
