/*
 * Packs the arguments of one of three composable calls into a two-argument lambda so that the call
 * can be replayed later with a Composer and a changed value. Each constructor fixes kind at 0, 1
 * or 2 and stores its arguments in the shared first, second, third and content slots. invoke casts
 * those slots back to the types that constructor stored and forwards them. Kind 0 goes to
 * ContextMenuUiKt.h with value2 as the changed value. Kind 1 goes to j3_2.IconButton and kind 2 to
 * LazyReordableListKt.ReorderableItem, and both build the mask from flags1 instead of value2.
 */
package androidx.compose.foundation.contextmenu;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.j3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.o3_2;
import androidx.compose.ui.Modifier;

import e10.Function;
import e10.Unit;

import ie.dalmetix.base.view.compose.list.LazyReordableListKt;
import ie.dalmetix.base.view.compose.list.ReorderableLazyListState;

import s10.Function0;
import s10.Function2;
import s10.Function3;
import s10.Function4;

public final class k_2 implements Function2 {
    // Selects which composable call this lambda forwards to.
    public final int kind;
    /**
     * Untyped slots whose meaning depends on kind. For kind 0 they hold the label, colors and icon
     * content; for kind 1 the button colors, interaction source and icon content; for kind 2 the
     * item scope, reorderable state and the item itself.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Holds onClick for kinds 0 and 1 and the four-argument item content for kind 2. Only the
     * e10.Function supertype is kept, so invoke must cast it back.
     */
    public final Function content;
    public final Modifier modifier;
    public final boolean enabled;
    /**
     * Kind 0 passes flags1 and flags2 to its callee unchanged. Kinds 1 and 2 also pass flags2 as
     * is, but first set bit 0 of flags1.
     */
    public final int flags1;
    public final int flags2;

    @Override
    public final Object invoke(Object value1, Object value2) {
        // kind is final and set only by the constructors, so an instance always takes the same
        // branch. A slot holding the wrong type for its kind would fail with ClassCastException at
        // the cast.
        switch (kind) {
            case 0: {
                String label = (String) first;
                ContextMenuColors colors = (ContextMenuColors) second;
                Function3 iconContent = (Function3) third;
                Function0 onClick = (Function0) content;

                Composer composer = (Composer) value1;
                // value2 must be a non-null Integer, because the cast and unboxing throw
                // otherwise. The result of h is returned unchanged.
                int changed = (Integer) value2;
                return ContextMenuUiKt.h(label, enabled, colors, modifier, iconContent, onClick, flags1, flags2, composer, changed);
                }
            case 1: {
                Function0 onClick = (Function0) content;
                IconButtonColors iconButtonColors = (IconButtonColors) this.first;
                MutableInteractionSource mutableInteractionSource = (MutableInteractionSource) this.second;
                Function2 iconContent = (Function2) this.third;

                Composer composer2 = (Composer) value1;
                // Sets bit 0 of flags1 and passes the result through updateChangedFlags; for
                // example, flags1 = 6 becomes 7 before the call. value2 is not read here, so the
                // mask depends only on the stored flags.
                int changed = o3_2.updateChangedFlags(flags1 | 1);
                j3_2.IconButton(onClick, modifier, enabled, iconButtonColors, mutableInteractionSource, iconContent, composer2, changed, flags2);
                return Unit.INSTANCE;
            }
            default: {
                ReorderableLazyListState reorderableState = (ReorderableLazyListState) this.second;

                LazyItemScope lazyItemScope = (LazyItemScope) this.first;
                Function4 itemContent = (Function4) content;

                Composer composer3 = (Composer) value1;
                int changed = o3_2.updateChangedFlags(flags1 | 1);
                // third is passed as a plain Object with no cast, so the item can be of any type.
                LazyReordableListKt.ReorderableItem(lazyItemScope, reorderableState, third, modifier, enabled, itemContent, composer3, changed, flags2);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Kind 2 constructor. Each constructor ties kind to the parameter types it stores, so the slot
     * types match the branch invoke will take.
     */
    public k_2(LazyItemScope lazyItemScope, ReorderableLazyListState reorderableState, Object item, Modifier modifier, boolean enabled, Function4 itemContent, int flags1, int flags2) {
        this.kind = 2;
        this.first = lazyItemScope;
        this.second = reorderableState;
        this.third = item;
        this.modifier = modifier;
        this.enabled = enabled;
        this.content = itemContent;
        this.flags1 = flags1;
        this.flags2 = flags2;
    }

    /**
     * Kind 0 constructor. enabled, modifier and the two flag values keep their own typed fields
     * across all kinds.
     */
    public k_2(String label, boolean enabled, ContextMenuColors colors, Modifier modifier, Function3 iconContent, Function0 onClick, int flags1, int flags2) {
        this.kind = 0;
        this.first = label;
        this.enabled = enabled;
        this.second = colors;
        this.modifier = modifier;
        this.third = iconContent;
        this.content = onClick;
        this.flags1 = flags1;
        this.flags2 = flags2;
    }

    public k_2(Function0 onClick, Modifier modifier, boolean enabled, IconButtonColors iconButtonColors, MutableInteractionSource mutableInteractionSource, Function2 iconContent, int flags1, int flags2) {
        this.kind = 1;
        this.content = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.first = iconButtonColors;
        this.second = mutableInteractionSource;
        this.third = iconContent;
        this.flags1 = flags1;
        this.flags2 = flags2;
    }
}
