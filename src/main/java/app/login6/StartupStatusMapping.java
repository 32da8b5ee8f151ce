/*
 * Builds a lookup array, indexed by StartupHelper status ordinal, that gives each handled status a
 * small case number.
 */
package app.login6;

import ie.dalmetix.base.model.startup.StartupHelper;

public abstract class StartupStatusMapping {

    public static final int[] $EnumSwitchMapping$0;

    // Maps startup status ordinals to switch case indices
    static {
        int[] mapping = new int[StartupHelper.StartupCallback.Status.values().length];
        // If a constant is missing at runtime, the NoSuchFieldError is swallowed and that slot
        // stays 0, like every status not listed here.
        try {
            mapping[StartupHelper.StartupCallback.Status.ALREADY_INITIALISED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[StartupHelper.StartupCallback.Status.STATUS_INITIALISED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
