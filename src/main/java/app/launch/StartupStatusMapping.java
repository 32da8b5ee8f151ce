/*
 * Maps StartupHelper status ordinals for a switch: ALREADY_INITIALISED to 1, STATUS_INITIALISED to
 * 2, every other status to 0.
 */
package app.launch;

import ie.dalmetix.base.model.startup.StartupHelper;

public abstract class StartupStatusMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[StartupHelper.StartupCallback.Status.values().length];
        // A constant missing at runtime raises NoSuchFieldError, which is skipped, so its slot
        // keeps 0.
        try {
            mapping[StartupHelper.StartupCallback.Status.ALREADY_INITIALISED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[StartupHelper.StartupCallback.Status.STATUS_INITIALISED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
