/*
 * Replays one of four composable calls from arguments captured at construction. Kind 0 forwards
 * list arguments to LazyDslKt.d with a vertical arrangement and horizontal alignment. Kind 1
 * forwards them to LazyDslKt.a with a horizontal arrangement and vertical alignment. Both pass
 * value2 as the changed value and return the callee's result. Kind 2 calls k1_2.ElevatedCard and
 * any other kind calls j3_2.OutlinedIconButton; these return Unit and build the mask from flags1.
 * The five Object slots are shared, so their types depend entirely on kind, and the two
 * constructors fill them differently.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.CardColors;
import androidx.compose.material3.CardElevation;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.j3_2;
import androidx.compose.material3.k1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.o3_2;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import e10.Function;
import e10.Unit;

import s10.Function0;
import s10.Function1;
import s10.Function2;
import s10.Function3;

public final class b implements Function2 {
    // Selects which composable call this lambda forwards to.
    public final int kind;
    /**
     * For kinds 0 and 1 the slots hold the list state, padding, arrangement, alignment and fling
     * behavior. For kind 2 and above they hold the click callback, shape, colors, elevation or
     * border, and the interaction source.
     */
    public final Object state;
    public final Object padding;
    public final Object arrangement;
    public final Object alignment;
    public final Object flingBehavior;
    /**
     * This is list content (Function1) for kinds 0 and 1, card content (Function3) for kind 2, and
     * icon content (Function2) otherwise.
     */
    public final Function content;
    public final Modifier modifier;
    /**
     * For kind 2 and above this holds the boolean passed third to ElevatedCard or
     * OutlinedIconButton.
     */
    public final boolean reverseLayout;
    public final int flags1;
    public final int flags2;

    @Override
    public final Object invoke(Object value1, Object value2) {
        // Each branch casts the slots to the types its constructor must have stored, and a wrong
        // type raises ClassCastException before any call.
        switch (kind) {
            case 0: {
                LazyListState state = (LazyListState) this.state;
                PaddingValues paddingValues = (PaddingValues) padding;
                Arrangement.Vertical vertical = (Arrangement.Vertical) arrangement;
                Alignment.Horizontal horizontal = (Alignment.Horizontal) alignment;
                FlingBehavior flingBehavior = (FlingBehavior) this.flingBehavior;
                Function1 listContent = (Function1) content;

                Composer $composer = (Composer) value1;
                int $default = (Integer) value2;
                // flags1 and flags2 go through unchanged here, and value2 must be a non-null
                // Integer.
                return LazyDslKt.d(modifier, state, paddingValues, reverseLayout, vertical, horizontal, flingBehavior, listContent, flags1, flags2, $composer, $default);
            }
            case 1: {
                LazyListState state2 = (LazyListState) this.state;
                PaddingValues paddingValues2 = (PaddingValues) padding;
                Arrangement.Horizontal horizontal2 = (Arrangement.Horizontal) arrangement;
                Alignment.Vertical vertical2 = (Alignment.Vertical) alignment;
                FlingBehavior flingBehavior2 = (FlingBehavior) this.flingBehavior;
                Function1 listContent2 = (Function1) content;

                Composer $composer2 = (Composer) value1;
                int $default2 = (Integer) value2;
                return LazyDslKt.a(modifier, state2, paddingValues2, reverseLayout, horizontal2, vertical2, flingBehavior2, listContent2, flags1, flags2, $composer2, $default2);
            }
            case 2: {
                Function0 onClick = (Function0) this.state;
                Shape shape = (Shape) padding;
                CardColors cardColors = (CardColors) arrangement;
                CardElevation cardElevation = (CardElevation) alignment;
                MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) flingBehavior;
                Function3 cardContent = (Function3) content;

                Composer composer = (Composer) value1;
                // Bit 0 of flags1 is set before updateChangedFlags; for example, 4 becomes 5.
                // value2 is ignored.
                int changed = o3_2.updateChangedFlags(flags1 | 1);
                k1_2.ElevatedCard(onClick, modifier, reverseLayout, shape, cardColors, cardElevation, mutableInteractionSource, cardContent, composer, changed, flags2);
                return Unit.INSTANCE;
            }
            // Any kind other than 0, 1 or 2 lands here. Icon-button callers of the second
            // constructor must therefore pass a kind of 3 or more, together with IconButtonColors
            // and a BorderStroke.
            default: {
                Function0 onClick2 = (Function0) this.state;
                Shape shape2 = (Shape) padding;
                IconButtonColors iconButtonColors = (IconButtonColors) arrangement;
                BorderStroke borderStroke = (BorderStroke) alignment;
                MutableInteractionSource mutableInteractionSource2 = (MutableInteractionSource) flingBehavior;
                Function2 iconContent = (Function2) content;

                Composer composer2 = (Composer) value1;
                int changed2 = o3_2.updateChangedFlags(flags1 | 1);
                j3_2.OutlinedIconButton(onClick2, modifier, reverseLayout, shape2, iconButtonColors, borderStroke, mutableInteractionSource2, iconContent, composer2, changed2, flags2);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * List constructor. kind must be 0 or 1, because larger kinds would cast the LazyListState
     * slot to Function0.
     */
    public b(Modifier modifier, LazyListState state, PaddingValues padding, boolean reverseLayout, Object arrangement, Object alignment, FlingBehavior flingBehavior, Function1 listContent, int flags1, int flags2, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.state = state;
        this.padding = padding;
        this.reverseLayout = reverseLayout;
        this.arrangement = arrangement;
        this.alignment = alignment;
        this.flingBehavior = flingBehavior;
        this.content = listContent;
        this.flags1 = flags1;
        this.flags2 = flags2;
    }

    /**
     * Button constructor. colors, extra and buttonContent are typed loosely so that one signature
     * serves both kind 2 (CardColors, CardElevation, Function3) and higher kinds
     * (IconButtonColors, BorderStroke, Function2).
     */
    public b(Function0 onClick, Modifier modifier, boolean reverseLayout, Shape shape, Object colors, Object extra, MutableInteractionSource mutableInteractionSource, Function buttonContent, int flags1, int flags2, int kind) {
        this.kind = kind;
        this.state = onClick;
        this.modifier = modifier;
        this.reverseLayout = reverseLayout;
        this.padding = shape;
        this.arrangement = colors;
        this.alignment = extra;
        this.flingBehavior = mutableInteractionSource;
        this.content = buttonContent;
        this.flags1 = flags1;
        this.flags2 = flags2;
    }
}
