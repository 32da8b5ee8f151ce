/*
 * Lists the kinds of click on a consent prompt, with UNKNOWN as ordinal 0, exposed as a Kotlin
 * EnumEntries list.
 */
package com.renvolia.framework.base.consent;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConsentClickEvent {
    UNKNOWN,
    ACCEPT_ALL,
    REJECT_ALL,
    CUSTOM;

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
