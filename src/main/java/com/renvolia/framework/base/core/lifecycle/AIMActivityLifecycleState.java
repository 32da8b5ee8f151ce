/*
 * Names the activity lifecycle callbacks from ON_CREATE to ON_DESTROY in their usual order, with
 * UNKNOWN as ordinal 0 before them.
 */
package com.renvolia.framework.base.core.lifecycle;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AIMActivityLifecycleState {
    UNKNOWN,
    ON_CREATE,
    ON_START,
    ON_RESUME,
    ON_PAUSE,
    ON_STOP,
    ON_DESTROY;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
