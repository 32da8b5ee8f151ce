/*
 * Captures the arguments of one of nine composable calls so that the call can be replayed with a
 * new Composer. Four object arguments sit in c, f, b_4 and g, and two flag ints in d and e. The
 * field a is set by the constructor; it decides which call invoke makes and so which types those
 * fields must hold. Cases 0 to 3 forward the received changed mask unchanged. Cases 4 and up
 * discard it, pass d with its lowest bit set through updateChangedFlags, and return Unit.INSTANCE.
 * The five constructors differ in which argument lands in which field, and two of them fix a
 * themselves.
 */
package androidx.compose.foundation.contextmenu;

import androidx.compose.foundation.lazy.layout.LazyLayoutKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.foundation.text.selection.Selection;
import androidx.compose.foundation.text.selection.SelectionContainerKt;
import androidx.compose.material3.c7_2;
import androidx.compose.material3.l3_2;
import androidx.compose.material3.n9_2;
import androidx.compose.material3.o1_2;
import androidx.compose.material3.u3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.o3_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorProducer;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.window.PopupPositionProvider;

import lang.ContentFunction;
import lang.Unit;

import ie.dalmetix.base.view.compose.page.tab.TabPagerKt;
import ie.dalmetix.base.viewmodel.BellaVexPlayableItemVM;

import app.player2.PlaybarButtonKt;
import app.player4.PlayButtonKt;
import app.player6.PlayerViewModel;

import java.util.List;

import functions.AudioAdvertCallback;
import functions.ComposableFunction;
import functions.ComposeNodeFactory;
import functions.TabPagerContent;

public final class i_2 implements ComposableFunction {
    /**
     * Read only by invoke; negative values also fall to the default branch.
     */
    public final int a;
    /**
     * c holds the Modifier in every branch except case 5, where it carries the n9_2 typography.
     */
    public final Object c;
    /**
     * f, b_4 and g hold the remaining arguments, typed by a; in case 4, for instance, f is the
     * Painter, b_4 the tint and g the content description String.
     */
    public final Object f;
    public final Object g;
    public final Object b_4;
    /**
     * d is the captured changed mask and e the default mask; every branch passes both to its
     * callee.
     */
    public final int d;
    public final int e;

    /**
     * Fixes a at 3 and places modifier, selection, callback and children in c, f, g and b_4, the
     * fields case 3 reads.
     */
    public i_2(Modifier $modifier, Selection $selection, AudioAdvertCallback $onSelectionChange, ComposableFunction $children, int $changedFlags, int $defaultFlags) {
        this.a = 3;
        this.c = $modifier;
        this.f = $selection;
        this.g = $onSelectionChange;
        this.b_4 = $children;
        this.d = $changedFlags;
        this.e = $defaultFlags;
    }

    // Selects the composable body to run from a.
    @Override
    public final Object invoke(final Object $composer, final Object $changed) {
        // The default branch also covers every a above 7; it expects the BellaVexPlayableItemVM in
        // g.
        switch (a) {
            case 0:
                {
                    // Reads the popup position provider from f, the dismiss callback from b_4 and
                    // the modifier from c, the order in which the constructor with three leading
                    // objects fills f, b_4 and c.
                    PopupPositionProvider popupPositionProvider = (PopupPositionProvider) this.f;
                    ComposeNodeFactory onDismiss = (ComposeNodeFactory) this.b_4;
                    Modifier modifier = (Modifier) this.c;
                    AudioAdvertCallback content = (AudioAdvertCallback) this.g;
                    Composer composer = (Composer) $composer;
                    int changed = (Integer) $changed;
                    return ContextMenuUiKt.b(popupPositionProvider, onDismiss, modifier, content, d, e, composer, changed);
                }
            case 1:
                {
                    // Cases 1 and 2 both read the item provider from b_4. They differ in the type
                    // cast for g, ComposableFunction here and LazyLayoutMeasurePolicy in case 2,
                    // and in calling LazyLayoutKt.c rather than LazyLayoutKt.d.
                    ComposeNodeFactory itemProvider = (ComposeNodeFactory) this.b_4;
                    Modifier modifier = (Modifier) this.c;
                    LazyLayoutPrefetchState prefetchState = (LazyLayoutPrefetchState) this.f;
                    ComposableFunction measurePolicy = (ComposableFunction) this.g;
                    Composer composer = (Composer) $composer;
                    int changed = (Integer) $changed;
                    return LazyLayoutKt.c(itemProvider, modifier, prefetchState, measurePolicy, d, e, composer, changed);
                }
            case 2:
                {
                    ComposeNodeFactory itemProvider = (ComposeNodeFactory) this.b_4;
                    Modifier modifier = (Modifier) this.c;
                    LazyLayoutPrefetchState prefetchState = (LazyLayoutPrefetchState) this.f;
                    LazyLayoutMeasurePolicy measurePolicy = (LazyLayoutMeasurePolicy) this.g;
                    Composer composer = (Composer) $composer;
                    int changed = (Integer) $changed;
                    return LazyLayoutKt.d(itemProvider, modifier, prefetchState, measurePolicy, d, e, composer, changed);
                }
            case 3:
                {
                    Modifier modifier = (Modifier) this.c;
                    Selection selection = (Selection) this.f;
                    AudioAdvertCallback onSelectionChange = (AudioAdvertCallback) this.g;
                    ComposableFunction children = (ComposableFunction) this.b_4;
                    Composer composer = (Composer) $composer;
                    int changed = (Integer) $changed;
                    return SelectionContainerKt.i(modifier, selection, onSelectionChange, children, d, e, composer, changed);
                }
            case 4:
                {
                    Painter painter = (Painter) this.f;
                    ColorProducer tint = (ColorProducer) this.b_4;
                    String contentDescription = (String) this.g;
                    Modifier modifier = (Modifier) this.c;
                    Composer composer = (Composer) $composer;
                    ((Integer) $changed).intValue();
                    // The received mask is unboxed only for its cast and then dropped; with d = 2
                    // the value handed to updateChangedFlags is 3, and an odd d is passed
                    // unchanged.
                    l3_2.Icon(painter, tint, contentDescription, modifier, composer, o3_2.updateChangedFlags(d | 1), e);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    o1_2 colorScheme = (o1_2) this.f;
                    c7_2 shapes = (c7_2) this.b_4;
                    n9_2 typography = (n9_2) this.c;
                    ComposableFunction content = (ComposableFunction) this.g;
                    Composer composer = (Composer) $composer;
                    ((Integer) $changed).intValue();
                    // The colour scheme, shapes and typography come from f, b_4 and c, matching
                    // the three leading arguments of the constructor that takes a ContentFunction
                    // fourth.
                    u3_2.MaterialTheme(colorScheme, shapes, typography, content, composer, o3_2.updateChangedFlags(d | 1), e);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    Modifier modifier = (Modifier) this.c;
                    Color firstColor = (Color) this.f;
                    Color secondColor = (Color) this.b_4;
                    PlayerViewModel viewModel = (PlayerViewModel) this.g;
                    Composer composer = (Composer) $composer;
                    ((Integer) $changed).intValue();
                    // Case 6 and the default share the Modifier-first layout, with two Color
                    // values in f and b_4; they differ in whether g holds a PlayerViewModel or an
                    // item view model, and in which button composable is called.
                    PlaybarButtonKt.PlaybarButton_vxvQc8A(modifier, firstColor, secondColor, viewModel, composer, o3_2.updateChangedFlags(d | 1), e);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    Modifier modifier = (Modifier) this.c;
                    List tabs = (List) this.f;
                    PagerState pagerState = (PagerState) this.b_4;
                    TabPagerContent pageContent = (TabPagerContent) this.g;
                    Composer composer = (Composer) $composer;
                    ((Integer) $changed).intValue();
                    // g must implement TabPagerContent; the tab list in f is cast to a raw List,
                    // so its element type is not checked here.
                    TabPagerKt.InnerTabPager(modifier, tabs, pagerState, pageContent, composer, o3_2.updateChangedFlags(d | 1), e);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Modifier modifier = (Modifier) this.c;
                    Color firstColor = (Color) this.f;
                    Color secondColor = (Color) this.b_4;
                    BellaVexPlayableItemVM item = (BellaVexPlayableItemVM) this.g;
                    Composer composer = (Composer) $composer;
                    ((Integer) $changed).intValue();
                    PlayButtonKt.PlayButton_vxvQc8A(modifier, firstColor, secondColor, item, composer, o3_2.updateChangedFlags(d | 1), e);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Modifier-first layout: the modifier goes to c, first and second to f and b_4, and content to
     * g, with a chosen by the caller.
     */
    public i_2(Modifier $modifier, Object $first, Object $second, Object $content, int $changedFlags, int $defaultFlags, int switching) {
        this.a = switching;
        this.c = $modifier;
        this.f = $first;
        this.b_4 = $second;
        this.g = $content;
        this.d = $changedFlags;
        this.e = $defaultFlags;
    }

    /**
     * Fixes a at 4, storing painter, tint and description in f, b_4 and g and the modifier in c.
     */
    public i_2(Painter $painter, ColorProducer $tint, String $contentDescription, Modifier $modifier, int $changedFlags, int $defaultFlags) {
        this.a = 4;
        this.f = $painter;
        this.b_4 = $tint;
        this.g = $contentDescription;
        this.c = $modifier;
        this.d = $changedFlags;
        this.e = $defaultFlags;
    }

    /**
     * Fills f, b_4 and c with the three leading objects and g with the content, the layout that
     * cases 0 and 5 read; the caller picks a.
     */
    public i_2(Object $first, Object $second, Object $third, ContentFunction $content, int $changedFlags, int $defaultFlags, int switching) {
        this.a = switching;
        this.f = $first;
        this.b_4 = $second;
        this.c = $third;
        this.g = $content;
        this.d = $changedFlags;
        this.e = $defaultFlags;
    }

    /**
     * Stores the item provider in b_4, the modifier in c, the prefetch state in f and the measure
     * policy in g, the layout of cases 1 and 2; $measurePolicy is untyped because those two cases
     * cast it to different types.
     */
    public i_2(ComposeNodeFactory $itemProvider, Modifier $modifier, LazyLayoutPrefetchState $prefetchState, Object $measurePolicy, int $changedFlags, int $defaultFlags, int switching) {
        this.a = switching;
        this.b_4 = $itemProvider;
        this.c = $modifier;
        this.f = $prefetchState;
        this.g = $measurePolicy;
        this.d = $changedFlags;
        this.e = $defaultFlags;
    }
}
