/*
 * Lists the outcomes a framework startup can report, and exposes them as a Kotlin EnumEntries list
 * built once from values().
 */
package com.renvolia.framework.base.core.startup;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Startup outcomes; ALREADY_INITIALISED is reported on a repeat start, not a failure.
 */
public enum AIMFrameworkStartupCallback$Status {
    STATUS_NO_NETWORK,
    STATUS_NO_STATIONS,
    STATUS_NO_CONFIG,
    STATUS_OTA_UPDATE_AVAILABLE,
    STATUS_FORCE_UPDATE,
    STATUS_DISABLED,
    STATUS_INITIALISED,
    ALREADY_INITIALISED,
    STATUS_TIMEOUT,
    STATUS_UNEXPECTED_ERROR;


    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    /**
     * Filled once when the class loads, in declaration order, so getEntries starts at
     * STATUS_NO_NETWORK and ends at STATUS_UNEXPECTED_ERROR.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
