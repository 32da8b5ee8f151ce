/*
 * Fills an array indexed by Orientation ordinal with case numbers: Vertical becomes 1 and
 * Horizontal becomes 2.
 */
package ie.dalmetix.base.view.compose.list;

import androidx.compose.foundation.gestures.Orientation;

public abstract class OrientationMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array length follows values(), so any other constant keeps the default value 0.
        int[] mapping = new int[Orientation.values().length];
        try {
            mapping[Orientation.Vertical.ordinal()] = 1;
        }
        catch(NoSuchFieldError ignored) {
        }
        try {
            mapping[Orientation.Horizontal.ordinal()] = 2;
        }
        catch(NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
