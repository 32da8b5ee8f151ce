/*
 * Stand-in for the IAB Open Measurement SDK (not served by the registry):
 * who sends a kind of event (the app's native code, the ad's script, or no one).
 */
package com.iab.omid.library.adswizz.adsession;

public enum Owner {
    NATIVE, JAVASCRIPT, NONE
}
