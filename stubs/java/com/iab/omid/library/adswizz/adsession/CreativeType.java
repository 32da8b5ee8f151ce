/*
 * Stand-in for the IAB Open Measurement SDK (not served by the registry):
 * the kind of creative a session measures.
 */
package com.iab.omid.library.adswizz.adsession;

public enum CreativeType {
    DEFINED_BY_JAVASCRIPT, HTML_DISPLAY, NATIVE_DISPLAY, VIDEO, AUDIO
}
