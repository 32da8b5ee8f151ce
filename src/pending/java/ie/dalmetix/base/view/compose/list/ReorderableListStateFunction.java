/*
 * Zero-argument function that reads a reorderable list state. Kind 0 reports whether draggingItem
 * holds a value, and any other kind returns canAutoScroll().
 */
package ie.dalmetix.base.view.compose.list;

import androidx.compose.runtime.b5_2;

public final class ReorderableListStateFunction implements functions.ComposeNodeFactory {
    // Selects which of the shared lambda bodies runs
    public final int kind;
    public final ReorderableLazyListState state;

    public ReorderableListStateFunction(ReorderableLazyListState reorderableLazyListState, int i) {
        this.kind = i;
        this.state = reorderableLazyListState;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0: {
                // The field is cast before its value is read. A null value gives false and
                // anything else gives true.
                return Boolean.valueOf(((b5_2) this.state.draggingItem).getValue() != null);
            }
            case 1: {
                // The result is returned exactly as the state computes it.
                return this.state.canAutoScroll();
            }
            default: {
                return this.state.canAutoScroll();
            }
        }
    }
}
