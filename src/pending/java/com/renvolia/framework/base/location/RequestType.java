package com.renvolia.framework.base.location;

import enums.EnumEntryList;
import kotlin.enums.EnumEntriesKt;

/**
 * One-off last known fix, one fresh fix, or continuous updates.
 */
public enum RequestType {
    LAST_KNOWN_LOCATION,
    CURRENT_LOCATION,
    TRACK_LOCATION;

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntryList $ENTRIES = EnumEntriesKt.enumEntries(values());
}
