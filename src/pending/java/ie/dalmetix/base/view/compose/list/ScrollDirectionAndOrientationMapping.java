/*
 * Builds two ordinal-to-case tables at class load. One covers Orientation (Vertical 1, Horizontal
 * 2) and the other covers ProgrammaticScroller$ProgrammaticScrollDirection (BACKWARD 1, FORWARD
 * 2).
 */
package ie.dalmetix.base.view.compose.list;

import androidx.compose.foundation.gestures.Orientation;

public abstract class ScrollDirectionAndOrientationMapping {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Each table is sized by its own enum's values() length, so unlisted constants map to 0.
        int[] orientationMapping = new int[Orientation.values().length];
        try {
            orientationMapping[Orientation.Vertical.ordinal()] = 1;
        }
        catch(NoSuchFieldError ignored) {
        }
        try {
            orientationMapping[Orientation.Horizontal.ordinal()] = 2;
        }
        catch(NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = orientationMapping;
        // The second table is independent of the first. A failed guarded assignment leaves only
        // its own slot at 0, and both fields are still assigned.
        int[] directionMapping = new int[ProgrammaticScroller$ProgrammaticScrollDirection.values().length];
        try {
            directionMapping[ProgrammaticScroller$ProgrammaticScrollDirection.BACKWARD.ordinal()] = 1;
        }
        catch(NoSuchFieldError ignored) {
        }
        try {
            directionMapping[ProgrammaticScroller$ProgrammaticScrollDirection.FORWARD.ordinal()] = 2;
        }
        catch(NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$1 = directionMapping;
    }
}
