/*
 * Banner destinations, each carrying a string value that can differ from its name; for example,
 * BROWSE carries "podcast".
 */
package ie.dalmetix.core.model.banners;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

public enum BannerTarget {
    HOME("discover"),
    BROWSE("podcast"),
    PUBLISHER("publisher");
    
    /**
     * Built once from values() when the enum loads, and returned by getEntries.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String value;

    BannerTarget(String value) {
        this.value = value;
    }

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    public final String getValue() {
        return this.value;
    }
}
