/*
 * Stand-in for the IAB Open Measurement SDK (not served by the registry):
 * why a view over the ad is not counted as hiding it.
 */
package com.iab.omid.library.adswizz.adsession;

public enum FriendlyObstructionPurpose {
    VIDEO_CONTROLS, CLOSE_AD, NOT_VISIBLE, OTHER
}
