/*
 * Tracks SDK activation in a shared SdkState. activate converts the given context to the
 * application context and checks that it is not null. On the first call only, it sets the active
 * flag and initialises eight components with that context in a fixed order; later calls do
 * nothing. updateLastActivity clears AllPointSetTypeToken and refreshes ActivityTracker.
 */
package sdk;

import android.content.Context;

import internal.ActivityTracker;
import internal.AllTagListTypeToken;
import internal.InsertTagListTypeToken;
import internal.NowPlayingQueue;
import internal.PlaybackConfig;

import utils.AllPointSetTypeToken;
import utils.DatabaseHelperBase;
import utils.DatabaseKeyProvider;
import utils.InsertPointSetTypeToken;

public abstract class Sdk {
    public static final SdkState state = new SdkState(0);

    public static String getVersion() {
        return "1.5.2-Obleno";
    }

    public static boolean isActive() {
        return state.active;
    }

    public static void activate(Context context) {
        // Each component below receives the application context rather than the caller's own
        // context.
        context = context.getApplicationContext();
        AllPointSetTypeToken.checkNotNull(context, "Application Context cannot be null");
        if (!state.active) {
            // The flag is set before the init calls, so a repeated call during them sees active as
            // true and skips. If an init throws, the flag stays true and later calls do not retry.
            state.active = true;
            AllTagListTypeToken.getInstance().init(context);
            PlaybackConfig.config.init(context);
            DatabaseHelperBase.init(context);
            DatabaseKeyProvider.init(context);
            InsertPointSetTypeToken.init(context);
            InsertTagListTypeToken.instance.init(context);
            ActivityTracker.manager.init(context);
            NowPlayingQueue.queue.init(context);
        }
    }

    public static void updateLastActivity() {
        AllPointSetTypeToken.clear();
        ActivityTracker.manager.refresh();
    }
}
