/*
 * Wraps one of three modifier-building calls, chosen by a. Each call takes a captured boolean,
 * three captured objects, and the Modifier, Composer and changed mask given to invoke. The general
 * constructor stores its untyped objects in e, c and d in that order. invoke casts them to the
 * types its branch expects, so a mismatch appears as a ClassCastException only then. The
 * four-argument constructor fixes a at 0 for the click branch.
 */
package androidx.compose.foundation;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.selection.ToggleableKt;
import androidx.compose.foundation.text.TextFieldScrollKt;
import androidx.compose.foundation.text.TextFieldScrollerPosition;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.state.ToggleableState;

import functions.ComposableFunction3;
import functions.ComposeNodeFactory;

public final class w_2 implements ComposableFunction3 {
    /**
     * 0 selects ClickableKt.b, 1 selects ToggleableKt.a, and any other value selects the text
     * field scroll branch.
     */
    public final int a;
    public final Object e;
    /**
     * Passed first to ClickableKt.b but second to the other two callees.
     */
    public final boolean b;
    public final Object c;
    public final Object d;

    public w_2(int switching, Object $state, Object $role, Object $onValueChange, boolean $enabled) {
        this.a = switching;
        this.e = $state;
        this.b = $enabled;
        this.c = $role;
        this.d = $onValueChange;
    }

    // Selects the composable body to run from a.
    @Override
    public final Object invoke(final Object $this$composed, final Object $composer, final Object $changed) {
        switch (a) {
            case 0:
                {
                    String onClickLabel = (String) this.e;
                    Role role = (Role) this.c;
                    ComposeNodeFactory onClick = (ComposeNodeFactory) this.d;
                    Modifier modifier = (Modifier) $this$composed;
                    Composer composer = (Composer) $composer;
                    int changed = (Integer) $changed;
                    return ClickableKt.b(b, onClickLabel, role, onClick, modifier, composer, changed);
                }
            case 1:
                {
                    ToggleableState state = (ToggleableState) this.e;
                    Role role = (Role) this.c;
                    ComposeNodeFactory onClick = (ComposeNodeFactory) this.d;
                    Modifier modifier = (Modifier) $this$composed;
                    Composer composer = (Composer) $composer;
                    int changed = (Integer) $changed;
                    return ToggleableKt.a(state, b, role, onClick, modifier, composer, changed);
                }
            default:
                {
                    // In this branch the $role argument, stored in c, must be an OverscrollEffect,
                    // and $onValueChange, stored in d, must be a MutableInteractionSource.
                    TextFieldScrollerPosition scrollerPosition = (TextFieldScrollerPosition) this.e;
                    OverscrollEffect overscrollEffect = (OverscrollEffect) this.c;
                    MutableInteractionSource interactionSource = (MutableInteractionSource) this.d;
                    Modifier modifier = (Modifier) $this$composed;
                    Composer composer = (Composer) $composer;
                    int changed = (Integer) $changed;
                    return TextFieldScrollKt.b(scrollerPosition, b, overscrollEffect, interactionSource, modifier, composer, changed);
                }
        }
    }

    /**
     * Stores the click label in e, the Role in c and the callback in d, the slots case 0 casts
     * them from.
     */
    public w_2(final boolean $enabled, String $onClickLabel, Role $role, ComposeNodeFactory $onClick) {
        this.a = 0;
        this.b = $enabled;
        this.e = $onClickLabel;
        this.c = $role;
        this.d = $onClick;
    }
}
