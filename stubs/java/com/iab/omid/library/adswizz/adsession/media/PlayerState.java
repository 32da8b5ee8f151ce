/*
 * Stand-in for the IAB Open Measurement SDK (not served by the registry):
 * the size state of the ad's player.
 */
package com.iab.omid.library.adswizz.adsession.media;

public enum PlayerState {
    MINIMIZED, COLLAPSED, NORMAL, EXPANDED, FULLSCREEN
}
