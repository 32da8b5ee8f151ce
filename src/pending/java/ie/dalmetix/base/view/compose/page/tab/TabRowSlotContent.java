/*
 * Stores the arguments of a TabRowDefaults slot call so it can be made again with a Composer. The
 * stored kind decides which defaults method receives them. Both paths pass the same modifier,
 * thickness, color and flags, and both return Unit.
 */
package ie.dalmetix.base.view.compose.page.tab;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.o3_2;
import androidx.compose.ui.Modifier;

import lang.Unit;

import functions.ComposableFunction;

public final class TabRowSlotContent implements ComposableFunction {
    // Selects the divider (0) or the indicator (other) body
    public final int kind;
    public final float thickness;
    public final long color;
    /**
     * The lowest bit is ORed in before each call. defaultFlags are passed on exactly as stored.
     */
    public final int changedFlags;
    public final int defaultFlags;
    public final TabRowDefaults defaults;
    public final Modifier modifier;

    /**
     * kind comes last in the parameter list but is stored first. Every other value is kept
     * unchanged for the later call.
     */
    public TabRowSlotContent(TabRowDefaults tabRowDefaults, Modifier modifier, float thickness, long color, int changedFlags, int defaultFlags, int kind) {
        this.kind = kind;
        this.defaults = tabRowDefaults;
        this.modifier = modifier;
        this.thickness = thickness;
        this.color = color;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        switch(this.kind) {
            case 0: {
                // For example, a stored value of 4 becomes 5 before it goes to
                // o3_2.updateChangedFlags.
                int i = o3_2.updateChangedFlags(this.changedFlags | 1);
                this.defaults.Divider_9IZ8Weo(this.modifier, this.thickness, this.color, composer, i, this.defaultFlags);
                return Unit.INSTANCE;
            }
            default: {
                int i1 = o3_2.updateChangedFlags(this.changedFlags | 1);
                this.defaults.Indicator_9IZ8Weo(this.modifier, this.thickness, this.color, composer, i1, this.defaultFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
