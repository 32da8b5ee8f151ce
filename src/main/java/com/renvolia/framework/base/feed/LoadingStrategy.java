/*
 * Chooses where feed data loads from: network with disk fallback, disk then network, network only,
 * or disk only.
 */
package com.renvolia.framework.base.feed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LoadingStrategy {
    NETWORK_FALLBACK_TO_DISK,
    DISK_THEN_NETWORK,
    NETWORK_ONLY,
    DISK_ONLY;

    public static EnumEntries<LoadingStrategy> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<LoadingStrategy> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
