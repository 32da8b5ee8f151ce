package com.renvolia.framework.base.consent;

import enums.EnumEntryList;
import kotlin.enums.EnumEntriesKt;

/**
 * Which consent dialog button was pressed; UNKNOWN covers unmapped clicks.
 */
public enum ConsentClickEvent {
    UNKNOWN,
    ACCEPT_ALL,
    REJECT_ALL,
    CUSTOM;

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntryList $ENTRIES = EnumEntriesKt.enumEntries(values());
}
