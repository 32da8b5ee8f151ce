/*
 * Replays one of three composable calls from captured arguments. Kind 0 forwards to LazyDslKt.e
 * with a vertical arrangement and horizontal alignment. Kind 1 forwards to LazyDslKt.c with a
 * horizontal arrangement and vertical alignment. Both pass value2 as the changed value and return
 * the callee's result. Any other kind calls j3_2.OutlinedIconToggleButton and returns Unit,
 * building the mask from flags1. The Object slots and both booleans are shared, so what each holds
 * depends on the constructor that built the instance.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.IconToggleButtonColors;
import androidx.compose.material3.j3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.o3_2;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import e10.Unit;

import s10.Function1;
import s10.Function2;

public final class c_2 implements Function2 {
    // Selects which composable call this lambda forwards to.
    public final int kind;
    /**
     * Kinds 0 and 1 keep the list state, padding, arrangement, alignment and fling behavior here.
     * Kind 2 uses the same five slots, in order, for the shape, toggle colors, border, interaction
     * source and icon content.
     */
    public final Object state;
    public final Object padding;
    public final Object arrangement;
    public final Object alignment;
    public final Object flingBehavior;
    /**
     * A Function1 in every kind. It is the list content for kinds 0 and 1, and the second argument
     * of OutlinedIconToggleButton for kind 2.
     */
    public final Function1 content;
    public final Modifier modifier;
    /**
     * For kind 2 these two booleans hold the first and fourth arguments of
     * OutlinedIconToggleButton.
     */
    public final boolean reverseLayout;
    public final boolean userScrollEnabled;
    public final int flags1;
    public final int flags2;

    @Override
    public final Object invoke(Object value1, Object value2) {
        switch (kind) {
            case 0: {
                LazyListState lazyListState = (LazyListState) state;
                PaddingValues paddingValues = (PaddingValues) padding;
                Arrangement.Vertical vertical = (Arrangement.Vertical) arrangement;
                Alignment.Horizontal horizontal = (Alignment.Horizontal) alignment;
                FlingBehavior flingBehavior = (FlingBehavior) this.flingBehavior;

                Composer $composer = (Composer) value1;
                int $default = (Integer) value2;
                // value2 must be a non-null Integer, and flags1 and flags2 pass through unchanged.
                return LazyDslKt.e(modifier, lazyListState, paddingValues, reverseLayout, vertical, horizontal, flingBehavior, userScrollEnabled, content, flags1, flags2, $composer, $default);
            }
            case 1: {
                LazyListState state2 = (LazyListState) this.state;
                PaddingValues paddingValues2 = (PaddingValues) padding;
                Arrangement.Horizontal horizontal2 = (Arrangement.Horizontal) arrangement;
                Alignment.Vertical vertical2 = (Alignment.Vertical) alignment;
                FlingBehavior flingBehavior2 = (FlingBehavior) this.flingBehavior;

                Composer $composer2 = (Composer) value1;
                int $default2 = (Integer) value2;
                return LazyDslKt.c(modifier, state2, paddingValues2, reverseLayout, horizontal2, vertical2, flingBehavior2, userScrollEnabled, content, flags1, flags2, $composer2, $default2);
            }
            default: {
                Shape shape = (Shape) this.state;
                IconToggleButtonColors iconToggleButtonColors = (IconToggleButtonColors) padding;
                BorderStroke borderStroke = (BorderStroke) arrangement;
                MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) alignment;
                // The icon content is stored in the flingBehavior slot, which is why that slot is
                // typed Object.
                Function2 iconContent = (Function2) flingBehavior;

                Composer composer = (Composer) value1;
                // Sets bit 0 of flags1 before updateChangedFlags; for example, 2 becomes 3. value2
                // is unused here.
                int changed = o3_2.updateChangedFlags(flags1 | 1);
                j3_2.OutlinedIconToggleButton(reverseLayout, content, modifier, userScrollEnabled, shape, iconToggleButtonColors, borderStroke, mutableInteractionSource, iconContent, composer, changed, flags2);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * List constructor where the caller picks kind. It must be 0 or 1, since the default branch
     * would cast the LazyListState slot to Shape.
     */
    public c_2(Modifier modifier, LazyListState state, PaddingValues padding, boolean reverseLayout, Object arrangement, Object alignment, FlingBehavior flingBehavior, boolean userScrollEnabled, Function1 content, int flags1, int flags2, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.state = state;
        this.padding = padding;
        this.reverseLayout = reverseLayout;
        this.arrangement = arrangement;
        this.alignment = alignment;
        this.flingBehavior = flingBehavior;
        this.userScrollEnabled = userScrollEnabled;
        this.content = content;
        this.flags1 = flags1;
        this.flags2 = flags2;
    }

    /**
     * Toggle-button constructor. It fixes kind at 2, the only value for which invoke reads these
     * slots as the types stored here.
     */
    public c_2(boolean reverseLayout, Function1 content, Modifier modifier, boolean userScrollEnabled, Shape shape, IconToggleButtonColors iconToggleButtonColors, BorderStroke borderStroke, MutableInteractionSource mutableInteractionSource, Function2 iconContent, int flags1, int flags2) {
        this.kind = 2;
        this.reverseLayout = reverseLayout;
        this.content = content;
        this.modifier = modifier;
        this.userScrollEnabled = userScrollEnabled;
        this.state = shape;
        this.padding = iconToggleButtonColors;
        this.arrangement = borderStroke;
        this.alignment = mutableInteractionSource;
        this.flingBehavior = iconContent;
        this.flags1 = flags1;
        this.flags2 = flags2;
    }
}
