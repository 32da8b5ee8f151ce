/*
 * Defers one call with three stored arguments until invoke runs. It then passes the cache window
 * and the two ints, in that order, to the list helper when id is 0, and to the grid helper for any
 * other id.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.grid.LazyGridStateKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutCacheWindow;

import s10.a_2;

public final class LazyCacheWindowSupplier implements a_2 {
    // Selects which of the merged lambda bodies runs.
    public final int id;
    public final LazyLayoutCacheWindow cacheWindow;
    public final int first;
    public final int second;

    public LazyCacheWindowSupplier(LazyLayoutCacheWindow cacheWindow, int first, int second, int id) {
        this.id = id;
        this.cacheWindow = cacheWindow;
        this.first = first;
        this.second = second;
    }

    @Override // s10.a_2
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return LazyListStateKt.b(this.cacheWindow, this.first, this.second);
            default:
                return LazyGridStateKt.a(this.cacheWindow, this.first, this.second);
        }
    }
}
