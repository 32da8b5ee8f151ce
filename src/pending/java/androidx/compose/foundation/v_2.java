/*
 * Holds seven values and, when invoke receives a Modifier, a Composer and a changed mask, forwards
 * all seven followed by those three to ClickableKt.d.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.Role;

import functions.ComposableFunction3;
import functions.ComposeNodeFactory;

public final class v_2 implements ComposableFunction3 {
    public final boolean a;
    public final String b;
    public final Role c;
    public final String d;
    public final ComposeNodeFactory e;
    public final ComposeNodeFactory f;
    public final ComposeNodeFactory g;

    public v_2(final boolean $enabled, String $onClickLabel, final Role $role, ComposeNodeFactory $onClick, ComposeNodeFactory $onLongClick, ComposeNodeFactory $onDoubleClick, String $onLongClickLabel) {
        this.a = $enabled;
        this.b = $onClickLabel;
        this.c = $role;
        this.d = $onLongClickLabel;
        this.e = $onClick;
        this.f = $onLongClick;
        this.g = $onDoubleClick;
    }

    @Override
    public final Object invoke(final Object $this$composed, final Object $composer, final Object $changed) {
        Modifier modifier = (Modifier) $this$composed;
        Composer composer = (Composer) $composer;
        int changed = (Integer) $changed;
        // The long-click label, taken as the last constructor argument, is passed fourth, ahead of
        // the three callbacks e, f and g; keep this order if the fields change.
        return ClickableKt.d(a, b, c, d, e, f, g, modifier, composer, changed);
    }
}
