package com.renvolia.framework.base.player;

import enums.EnumEntryList;
import kotlin.enums.EnumEntriesKt;

/**
 * Where playback comes from; IP_OD is on-demand and IP is live.
 */
public enum SourceType {
    UNKNOWN,
    IP,
    IP_OD;

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntryList $ENTRIES = EnumEntriesKt.enumEntries(values());
}
