/*
 * Two lookup tables filled once when the class loads. Filter ordinals map SUBSCRIPTIONS to 1 and
 * FREE to 2, Sort ordinals map AZ to 1 and ZA to 2, and every other constant stays 0.
 */
package filter;

import ie.dalmetix.base.model.filter.Filter;
import ie.dalmetix.base.model.filter.Sort;

public abstract class FilterSortSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        int[] filterMapping = new int[Filter.values().length];
        // Each catch lets the remaining entries still be filled if a constant is missing at
        // runtime.
        try {
            filterMapping[Filter.SUBSCRIPTIONS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            filterMapping[Filter.FREE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = filterMapping;
        int[] sortMapping = new int[Sort.values().length];
        try {
            sortMapping[Sort.AZ.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sortMapping[Sort.ZA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = sortMapping;
    }
}
