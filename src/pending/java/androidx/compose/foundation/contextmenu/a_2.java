/*
 * Adapts an untyped eight-argument call to ComposableSingletons$ContextMenuUiKt.b: invoke casts
 * each argument in order to Modifier, String, Boolean, ContextMenuColors, ComposableFunction3,
 * ComposeNodeFactory, Composer and Integer, so a mistyped argument throws ClassCastException
 * there.
 */
package androidx.compose.foundation.contextmenu;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import functions.ComposableFunction3;
import functions.ComposableFunction8;
import functions.ComposeNodeFactory;

public final class a_2 implements ComposableFunction8 {
    @Override
    public final Object invoke(final Object p0, final Object p1, final Object p2, final Object p3, final Object p4, final Object p5, final Object p6, final Object p7) {
        return ComposableSingletons$ContextMenuUiKt.b((Modifier) p0, (String) p1, (Boolean) p2, (ContextMenuColors) p3,
                (ComposableFunction3) p4, (ComposeNodeFactory) p5, (Composer) p6, (Integer) p7);
    }
}
