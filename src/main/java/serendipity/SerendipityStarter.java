/*
 * Starts location updates only when every condition holds: user consent is granted,
 * IS_FRAMEWORK_REGISTERED is set, Play services reports success (0), initialized is false, and
 * fine or coarse location permission is granted (0).
 */
package serendipity;

import android.content.Context;

import com.norrilor.serendipity.internal.storage.PreferenceStore;

import app.analytics.Timing;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.GoogleApiAvailabilityLight;

import app.location2.LocationUpdater;

public abstract class SerendipityStarter
{
    /**
     * Volatile so a value written on one thread is seen by start on another; it is only read in
     * this class.
     */
    public static volatile boolean initialized;
    
    public static void start(final Context context, final PreferenceStore preferenceStore) {
        if (preferenceStore.isUserConsentGranted() && preferenceStore.preferences.getBoolean("IS_FRAMEWORK_REGISTERED", false)) {
            final int availability = GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(context, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE);
            final int threshold = Timing.SMALL_THRESHOLD;
            if (availability == 0) {
                if (!SerendipityStarter.initialized) {
                    if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0 || ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                        new LocationUpdater(0).requestUpdates(context, preferenceStore);
                    }
                }
            }
        }
    }
}
