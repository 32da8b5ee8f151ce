/*
 * Stand-in for the IAB Open Measurement SDK (not served by the registry):
 * where a media ad plays relative to the content.
 */
package com.iab.omid.library.adswizz.adsession.media;

public enum Position {
    PREROLL, MIDROLL, POSTROLL, STANDALONE
}
