/*
 * Captures every argument of two list-building calls in LazyDslKt so that they can be replayed
 * later with a Composer and a changed value. Kind 0 forwards to LazyDslKt.b with a vertical
 * arrangement and a horizontal alignment. Any other kind forwards to LazyDslKt.f with a horizontal
 * arrangement and a vertical alignment. Both branches pass value2 straight through and return the
 * callee's result.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import s10.Function1;
import s10.Function2;

public final class a_2 implements Function2 {
    // 0 forwards to the vertical list, anything else to the horizontal one.
    public final int kind;
    public final Modifier modifier;
    public final LazyListState state;
    public final PaddingValues padding;
    public final boolean reverseLayout;
    /**
     * Typed as Object so that one class serves both orientations. invoke casts arrangement and
     * alignment according to kind, and a mismatched pair fails with ClassCastException.
     */
    public final Object arrangement;
    public final Object alignment;
    public final FlingBehavior flingBehavior;
    public final boolean userScrollEnabled;
    public final OverscrollEffect overscrollEffect;
    public final Function1 content;
    public final int flags1;
    public final int flags2;

    @Override
    public final Object invoke(Object value1, Object value2) {
        switch (kind) {
            case 0: {
                Arrangement.Vertical vertical = (Arrangement.Vertical) arrangement;
                Alignment.Horizontal horizontal = (Alignment.Horizontal) alignment;

                Composer $composer = (Composer) value1;
                // value2 must be a non-null Integer. It is passed on alongside flags1 and flags2,
                // which are forwarded unchanged.
                int $default = (Integer) value2;
                return LazyDslKt.b(modifier, state, padding, reverseLayout, vertical, horizontal, flingBehavior, userScrollEnabled, overscrollEffect, content, flags1, flags2, $composer, $default);
            }
            default: {
                Arrangement.Horizontal horizontal2 = (Arrangement.Horizontal) arrangement;
                Alignment.Vertical vertical2 = (Alignment.Vertical) alignment;

                Composer $composer2 = (Composer) value1;
                int $default2 = (Integer) value2;
                return LazyDslKt.f(modifier, state, padding, reverseLayout, horizontal2, vertical2, flingBehavior, userScrollEnabled, overscrollEffect, content, flags1, flags2, $composer2, $default2);
            }
        }
    }

    /**
     * The caller supplies kind and must pair it with a matching arrangement and alignment, for
     * example kind 0 with an Arrangement.Vertical and an Alignment.Horizontal.
     */
    public a_2(Modifier modifier, LazyListState state, PaddingValues padding, boolean reverseLayout, Object arrangement, Object alignment, FlingBehavior flingBehavior, boolean userScrollEnabled, OverscrollEffect overscrollEffect, Function1 content, int flags1, int flags2, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.state = state;
        this.padding = padding;
        this.reverseLayout = reverseLayout;
        this.arrangement = arrangement;
        this.alignment = alignment;
        this.flingBehavior = flingBehavior;
        this.userScrollEnabled = userScrollEnabled;
        this.overscrollEffect = overscrollEffect;
        this.content = content;
        this.flags1 = flags1;
        this.flags2 = flags2;
    }
}
