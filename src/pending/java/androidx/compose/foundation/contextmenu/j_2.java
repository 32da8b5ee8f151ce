/*
 * Wraps a no-argument call that forwards a captured boolean and one captured source object to one
 * of three functions chosen by a. The constructor takes the source before the flag, but each
 * callee receives the flag first. The source is cast to its branch's type only when invoke runs.
 */
package androidx.compose.foundation.contextmenu;

import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter;

import kotlinx.coroutines.flow.q0_2;

import functions.ComposeNodeFactory;

public final class j_2 implements ComposeNodeFactory {
    public final int a;
    public final boolean b;
    public final Object c;

    public j_2(int switching, Object $source, boolean $enabled) {
        this.a = switching;
        this.b = $enabled;
        this.c = $source;
    }

    @Override
    public final Object invoke() {
        // Any a other than 0 or 1 reaches the default branch, which needs a
        // LegacyPlatformTextInputServiceAdapter in c.
        switch (a) {
            case 0:
                {
                    ComposeNodeFactory source = (ComposeNodeFactory) this.c;
                    return ContextMenuUiKt.d(b, source);
                }
            case 1:
                {
                    q0_2 source = (q0_2) this.c;
                    return BasicTextFieldKt.j(b, source);
                }
            default:
                {
                    LegacyPlatformTextInputServiceAdapter source = (LegacyPlatformTextInputServiceAdapter) this.c;
                    return CoreTextFieldKt.c(b, source);
                }
        }
    }
}
