package serendipity;

import android.content.Context;

import com.norrilor.serendipity.internal.storage.PreferenceStore;

import app.analytics.Timing;

import compat.ReceiverRegistrar;

import playservices.PlayServicesAvailability;
import playservices.PlayServicesVersion;

import tracking.LocationTracker;

/**
 * Starts location tracking only once every gate below has passed.
 */
public abstract class SerendipityStarter
{
    /**
     * Volatile so a flag set on one thread is seen here by other threads.
     */
    public static volatile boolean initialized;
    
    public static void start(final Context context, final PreferenceStore preferenceStore) {
        // Requires both user consent and a registered framework; by default the framework counts
        // as not registered.
        if (preferenceStore.isUserConsentGranted() && preferenceStore.prefs.getBoolean("IS_FRAMEWORK_REGISTERED", false)) {
            final int availability = PlayServicesAvailability.INSTANCE.isGooglePlayServicesAvailable(context, PlayServicesVersion.GOOGLE_PLAY_SERVICES_VERSION_CODE);
            final int threshold = Timing.SMALL_THRESHOLD;
            // Zero is the Play Services success code.
            if (availability == 0) {
                if (!SerendipityStarter.initialized) {
                    // Either fine or coarse location permission is enough; zero means granted.
                    if (ReceiverRegistrar.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0 || ReceiverRegistrar.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                        new LocationTracker(0).register(context, preferenceStore);
                    }
                }
            }
        }
    }
}
