package com.renvolia.framework.base.wearable.player;

import enums.EnumEntryList;
import kotlin.enums.EnumEntriesKt;

/**
 * Whether a wearable plays audio itself or controls another device.
 */
public enum AIMWearablePlaybackRoute {
    LOCAL,
    REMOTE;

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntryList $ENTRIES = EnumEntriesKt.enumEntries(values());
}
