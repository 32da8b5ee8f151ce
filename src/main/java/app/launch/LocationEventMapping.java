/*
 * Maps LocationEventType ordinals to switch case numbers: UPDATED 1, REQUEST_FAILED 2,
 * PERMISSION_GRANTED 3, PERMISSION_DENIED 4, anything else 0.
 */
package app.launch;

import com.renvolia.framework.base.location.AIMLocationEvent;

public abstract class LocationEventMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized from values() so every ordinal present at runtime has a slot, including constants
        // not listed here, which keep the default 0.
        int[] mapping = new int[AIMLocationEvent.LocationEventType.values().length];
        try {
            mapping[AIMLocationEvent.LocationEventType.UPDATED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AIMLocationEvent.LocationEventType.REQUEST_FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AIMLocationEvent.LocationEventType.PERMISSION_GRANTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AIMLocationEvent.LocationEventType.PERMISSION_DENIED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
