package com.renvolia.framework.base.core.lifecycle;

import enums.EnumEntryList;
import kotlin.enums.EnumEntriesKt;

/**
 * Activity lifecycle callbacks in the order they occur; UNKNOWN comes before any callback.
 */
public enum AIMActivityLifecycleState {
    UNKNOWN,
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY;

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntryList $ENTRIES = EnumEntriesKt.enumEntries(values());
}
