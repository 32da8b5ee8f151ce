/*
 * Lookup table from each LayoutDirection ordinal to a case number, 1 for Ltr and 2 for Rtl.
 */
package com.google.accompanist.drawablepainter;

import androidx.compose.ui.unit.LayoutDirection;

public abstract class a_2 {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] is = new int[LayoutDirection.values().length];
        // Each assignment has its own try, so a constant that is missing at run time leaves its
        // slot at 0 and class loading still succeeds.
        try {
            is[LayoutDirection.Ltr.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[LayoutDirection.Rtl.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = is;
    }
}
