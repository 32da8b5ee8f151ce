/*
 * Holds eight values and, when invoke is called with a Modifier, a Composer and a changed mask,
 * passes those three after the eight to ClickableKt.c.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.Role;

import functions.ComposableFunction3;
import functions.ComposeNodeFactory;

public final class u_2 implements ComposableFunction3 {
    public final boolean a;
    public final String b;
    public final Role c;
    public final String d;
    public final ComposeNodeFactory e;
    public final ComposeNodeFactory f;
    public final boolean g;
    public final ComposeNodeFactory h;

    public u_2(final boolean $enabled, String $onClickLabel, final Role $role, ComposeNodeFactory $onClick, ComposeNodeFactory $onLongClick, ComposeNodeFactory $onSecondaryAction, String $onLongClickLabel, final boolean $longClickEnabled) {
        this.a = $enabled;
        this.b = $onClickLabel;
        this.c = $role;
        this.d = $onLongClickLabel;
        this.e = $onClick;
        this.f = $onLongClick;
        this.g = $longClickEnabled;
        this.h = $onSecondaryAction;
    }

    @Override
    public final Object invoke(final Object $this$composed, final Object $composer, final Object $changed) {
        Modifier modifier = (Modifier) $this$composed;
        Composer composer = (Composer) $composer;
        int changed = (Integer) $changed;
        // The argument order differs from the constructor's: the long-click label d goes fourth
        // and the secondary-action callback h goes last, so reordering fields or parameters
        // changes which value the callee sees in each position.
        return ClickableKt.c(a, b, c, d, e, f, g, h, modifier, composer, changed);
    }
}
