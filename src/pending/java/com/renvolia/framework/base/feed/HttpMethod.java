package com.renvolia.framework.base.feed;

import enums.EnumEntryList;
import kotlin.enums.EnumEntriesKt;

/**
 * HTTP verbs a feed request may use.
 */
public enum HttpMethod {
    GET,
    HEAD,
    POST,
    PUT,
    DELETE,
    PATCH;

    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntryList $ENTRIES = EnumEntriesKt.enumEntries(values());
}
