/*
 * Captures every argument of PagerScrollableTabRowFunctions.PagerScrollableTabRow_0dODwqE so the
 * call can be run again later with a fresh Composer. invoke takes the composer and a changed
 * integer that it ignores. It then rebuilds the flags from the stored changedFlags and calls the
 * function with the stored values in their original order. The result is always Unit.
 */
package ie.dalmetix.base.view.compose.page.tab;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.o3_2;
import androidx.compose.ui.Modifier;

import lang.Unit;

import functions.ComposableFunction;
import functions.ComposableScopeFunction;

public final class PagerScrollableTabRowContent implements ComposableFunction {
    /**
     * These are the flags from the original call. The lowest bit is forced on before each new
     * call.
     */
    public final int changedFlags;
    public final long containerColor;
    public final long contentColor;
    /**
     * Passed to the target unchanged, unlike changedFlags.
     */
    public final int defaultFlags;
    public final float edgePadding;
    public final ComposableFunction indicator;
    public final float minTabWidth;
    public final Modifier modifier;
    public final int selectedTabIndex;
    public final ComposableFunction tabRowDivider;
    public final ComposableScopeFunction tabs;

    public PagerScrollableTabRowContent(int selectedTabIndex, Modifier modifier, float edgePadding, long containerColor, long contentColor, float minTabWidth, ComposableScopeFunction tabs, ComposableFunction tabRowDivider, ComposableFunction indicator, int changedFlags, int defaultFlags) {
        this.selectedTabIndex = selectedTabIndex;
        this.modifier = modifier;
        this.edgePadding = edgePadding;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.minTabWidth = minTabWidth;
        this.tabs = tabs;
        this.tabRowDivider = tabRowDivider;
        this.indicator = indicator;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // ORing 1 sets the lowest bit, so a stored value of 6 becomes 7 before it goes to
        // o3_2.updateChangedFlags.
        int i = o3_2.updateChangedFlags(this.changedFlags | 1);
        // The argument order must match the target's parameters. The two longs and the two floats
        // share types, so swapping either pair would still compile.
        PagerScrollableTabRowFunctions.PagerScrollableTabRow_0dODwqE(this.selectedTabIndex, this.modifier, this.edgePadding, this.containerColor, this.contentColor, this.minTabWidth, this.tabs, this.tabRowDivider, this.indicator, composer, i, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
