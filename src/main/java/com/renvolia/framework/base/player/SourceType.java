/*
 * Lists media source kinds UNKNOWN, IP and IP_OD, exposed as a typed EnumEntries list in
 * declaration order.
 */
package com.renvolia.framework.base.player;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SourceType {
    UNKNOWN,
    IP,
    IP_OD;

    public static EnumEntries<SourceType> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<SourceType> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
