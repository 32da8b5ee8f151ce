/*
 * Holds the arguments for a later call to one of two ContextMenuAreaKt functions, so the call can
 * be run again with a fresh Composer and changed mask. The constructor captures the state, the
 * dismiss callback, the modifier, the content and the two flag ints, and takes the branch selector
 * last, storing it in a. invoke unboxes the received mask, so a null mask throws, and passes the
 * captured values followed by composer and mask.
 */
package androidx.compose.foundation.contextmenu;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import functions.AudioAdvertCallback;
import functions.ComposableFunction;
import functions.ComposeNodeFactory;

public final class d_2 implements ComposableFunction {
    public final int a;
    public final ContextMenuState b;
    public final ComposeNodeFactory c;
    public final Modifier d;
    public final AudioAdvertCallback e;
    public final int f;
    public final int g;

    public d_2(ContextMenuState $contextMenuState, ComposeNodeFactory $onDismiss, Modifier $modifier, AudioAdvertCallback $content, int $changedFlags, int $defaultFlags, int switching) {
        this.a = switching;
        this.b = $contextMenuState;
        this.c = $onDismiss;
        this.d = $modifier;
        this.e = $content;
        this.f = $changedFlags;
        this.g = $defaultFlags;
    }

    @Override
    public final Object invoke(final Object $composer, final Object $changed) {
        // Only a == 0 picks ContextMenuAreaKt.d; every other value, negatives included, goes to
        // ContextMenuAreaKt.b with the same argument order.
        switch (a) {
            case 0:
                {
                    Composer composer = (Composer) $composer;
                    int changed = (Integer) $changed;
                    return ContextMenuAreaKt.d(b, c, d, e, f, g, composer, changed);
                }
            default:
                {
                    Composer composer = (Composer) $composer;
                    int changed = (Integer) $changed;
                    return ContextMenuAreaKt.b(b, c, d, e, f, g, composer, changed);
                }
        }
    }
}
