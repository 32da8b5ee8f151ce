package com.renvolia.framework.base.util.connectivity;

import enums.EnumEntryList;
import kotlin.enums.EnumEntriesKt;

/**
 * Active connection kind; UNKNOWN when it cannot be determined.
 */
public enum NetworkType {
    UNKNOWN,
    WIFI,
    ETHERNET,
    CELLULAR;

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntryList $ENTRIES = EnumEntriesKt.enumEntries(values());
}
