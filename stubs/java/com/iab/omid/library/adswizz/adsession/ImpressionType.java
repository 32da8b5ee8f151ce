/*
 * Stand-in for the IAB Open Measurement SDK (not served by the registry):
 * the moment an impression counts.
 */
package com.iab.omid.library.adswizz.adsession;

public enum ImpressionType {
    DEFINED_BY_JAVASCRIPT, UNSPECIFIED, LOADED, BEGIN_TO_RENDER, ONE_PIXEL, VIEWABLE, AUDIBLE, OTHER
}
