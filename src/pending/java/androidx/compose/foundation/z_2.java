/*
 * Turns a one-argument callback into a call on a captured CombinedClickableNode. invoke casts its
 * argument to Offset and hands node and offset to one of three helpers chosen by a, with every
 * value other than 0 and 1 taking the third. The constructor takes the node before the selector.
 */
package androidx.compose.foundation;

import androidx.compose.ui.geometry.Offset;

import functions.AudioAdvertCallback;

public final class z_2 implements AudioAdvertCallback {
    public final int a;
    public final CombinedClickableNode b;

    public z_2(CombinedClickableNode node, int position) {
        this.a = position;
        this.b = node;
    }

    @Override
    public final Object invoke(final Object p1) {
        switch (a) {
            case 0:
                return CombinedClickableNode$createPointerInputNodeIfNeeded$1.b(b, (Offset) p1);
            case 1:
                return CombinedClickableNode$createPointerInputNodeIfNeeded$1.c(b, (Offset) p1);
            default:
                return CombinedClickableNode$createPointerInputNodeIfNeeded$1.a(b, (Offset) p1);
        }
    }
}
