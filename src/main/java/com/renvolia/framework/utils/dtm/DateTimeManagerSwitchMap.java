/*
 * Builds an array indexed by DURATION_FORMAT ordinal once, when the class loads, giving each
 * listed constant a case number from 1 to 3. Constants not listed keep 0. Each NoSuchFieldError
 * catch skips a constant that is missing at run time.
 */
package com.renvolia.framework.utils.dtm;

/**
 * Maps the DURATION_FORMAT constants to the indexes used when switching over them.
 */
public abstract class DateTimeManagerSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[DateTimeManager.DURATION_FORMAT.values().length];
        try {
            mapping[DateTimeManager.DURATION_FORMAT.HH_MM.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[DateTimeManager.DURATION_FORMAT.HH_MM_SS.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[DateTimeManager.DURATION_FORMAT.HOURS_MINUTES.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
