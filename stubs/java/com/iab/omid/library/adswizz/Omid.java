/*
 * Stand-in for the IAB Open Measurement SDK (not served by the registry):
 * its activation. Sessions can be made only once the SDK is active.
 */
package com.iab.omid.library.adswizz;

import android.content.Context;

public final class Omid {

    private static volatile boolean active;

    private Omid() {}

    public static void activate(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Application Context cannot be null");
        }
        active = true;
    }

    public static boolean isActive() {
        return active;
    }
}
