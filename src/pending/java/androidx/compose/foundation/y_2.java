/*
 * Defers a call on a captured node: a picks one of three static helpers, and b is cast to
 * CombinedClickableNode, MarqueeModifierNode or ScrollableAreaNode only when invoke runs, so a
 * node of another type throws then.
 */
package androidx.compose.foundation;

import androidx.compose.ui.Modifier;

import functions.ComposeNodeFactory;

public final class y_2 implements ComposeNodeFactory {
    public final int a;
    public final Modifier.Node b;

    public y_2(int position, Modifier.Node node) {
        this.a = position;
        this.b = node;
    }

    @Override
    public final Object invoke() {
        switch (a) {
            case 0:
                return CombinedClickableNode.d((CombinedClickableNode) b);
            case 1:
                return MarqueeModifierNode$runAnimation$2.a((MarqueeModifierNode) b);
            default:
                return ScrollableAreaNode.a((ScrollableAreaNode) b);
        }
    }
}
