/*
 * Defers one call with two stored ints until invoke runs. It then passes first and second, in that
 * order, to the list helper for id 0, the grid helper for id 1, and the staggered-grid helper for
 * any other id, and returns the helper's result.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.grid.LazyGridStateKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridStateKt;

import s10.a_2;

public final class LazyDispatchSupplier implements a_2 {
    // Selects which of the merged lambda bodies runs.
    public final int id;
    public final int first;
    public final int second;

    public LazyDispatchSupplier(int first, int second, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override // s10.a_2
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return LazyListStateKt.a(this.first, this.second);
            case 1:
                return LazyGridStateKt.e(this.first, this.second);
            default:
                return LazyStaggeredGridStateKt.a(this.first, this.second);
        }
    }
}
