/*
 * Lists two wearable playback routes, LOCAL and REMOTE. getEntries returns them untyped, so
 * callers must cast each entry.
 */
package com.renvolia.framework.base.wearable.player;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AIMWearablePlaybackRoute {
    LOCAL,
    REMOTE;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
