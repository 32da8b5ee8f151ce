/*
 * Maps two ad event types to switch case numbers by ordinal: LOADED to 1 and ALL_ADS_COMPLETED to
 * 2. Every other type stays 0.
 */
package ads;

import com.google.ads.interactivemedia.v3.api.AdEvent;

public abstract class AdEventSwitchMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized from values(), so any ordinal of the loaded enum is a valid index.
        int[] mapping = new int[AdEvent.AdEventType.values().length];
        try {
            // If the ad library lacks this constant, the error is swallowed and its slot simply
            // stays 0.
            mapping[AdEvent.AdEventType.LOADED.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[AdEvent.AdEventType.ALL_ADS_COMPLETED.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
