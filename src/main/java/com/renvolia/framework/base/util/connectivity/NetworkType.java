/*
 * Lists network connection kinds, with UNKNOWN as ordinal 0 ahead of WIFI, ETHERNET and CELLULAR,
 * in a typed EnumEntries list.
 */
package com.renvolia.framework.base.util.connectivity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NetworkType {
    UNKNOWN,
    WIFI,
    ETHERNET,
    CELLULAR;

    public static EnumEntries<NetworkType> getEntries() {
        return $ENTRIES;
    }

    private static final EnumEntries<NetworkType> $ENTRIES = EnumEntriesKt.enumEntries(values());
}
