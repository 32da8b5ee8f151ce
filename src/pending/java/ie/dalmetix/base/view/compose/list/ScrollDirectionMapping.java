/*
 * Maps each ProgrammaticScroller$ProgrammaticScrollDirection ordinal to a case number, BACKWARD 1
 * and FORWARD 2, leaving 0 for any constant not set.
 */
package ie.dalmetix.base.view.compose.list;

public abstract class ScrollDirectionMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ProgrammaticScroller$ProgrammaticScrollDirection.values().length];
        // A NoSuchFieldError for a missing constant is caught, which leaves that slot at 0.
        try {
            mapping[ProgrammaticScroller$ProgrammaticScrollDirection.BACKWARD.ordinal()] = 1;
        }
        catch(NoSuchFieldError ignored) {
        }
        try {
            mapping[ProgrammaticScroller$ProgrammaticScrollDirection.FORWARD.ordinal()] = 2;
        }
        catch(NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
