/*
 * Names three slots, Tabs, Divider and Indicator, and exposes their entries as a list built once.
 */
package ie.dalmetix.base.view.compose.page.tab;

import enums.EnumEntries;

enum TabSlots {
    Tabs,
    Divider,
    Indicator;

    private static final EnumEntries $ENTRIES = kotlin.enums.a_2.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
