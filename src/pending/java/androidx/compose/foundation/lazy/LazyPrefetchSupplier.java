/*
 * Defers one call with two ints and a prefetch strategy. invoke sends them to the list helper for
 * id 0 and to the grid helper for any other id. The strategy is kept as Object and cast only
 * inside invoke, so a strategy of the wrong kind for the id fails there, not in the constructor.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.grid.LazyGridPrefetchStrategy;
import androidx.compose.foundation.lazy.grid.LazyGridStateKt;

import s10.a_2;

public final class LazyPrefetchSupplier implements a_2 {
    // Selects which of the merged lambda bodies runs.
    public final int id;
    public final int first;
    public final int second;
    public final Object strategy;

    /**
     * The id comes third, before the strategy, so callers must pass the arguments in exactly this
     * order.
     */
    public LazyPrefetchSupplier(int first, int second, int id, Object strategy) {
        this.id = id;
        this.first = first;
        this.second = second;
        this.strategy = strategy;
    }

    @Override // s10.a_2
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return LazyListStateKt.c(this.first, this.second, (LazyListPrefetchStrategy) this.strategy);
            default:
                return LazyGridStateKt.c(this.first, this.second, (LazyGridPrefetchStrategy) this.strategy);
        }
    }
}
