/*
 * Stand-in for the IAB Open Measurement SDK (not served by the registry):
 * the kind of error a session reports.
 */
package com.iab.omid.library.adswizz.adsession;

public enum ErrorType {
    GENERIC, VIDEO
}
