/*
 * Binds a fixed index to a four-argument content lambda, giving a three-argument lambda that takes
 * a scope, a Composer and a changed value. LazyListIntervalContent.d completes each call using the
 * stored delegate and index.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.runtime.Composer;

import s10.Function3;
import s10.Function4;

public final class g_2 implements Function3 {
    public final Function4 delegate;
    public final int index;

    @Override
    public final Object invoke(Object value1, Object value2, Object value3) {
        LazyItemScope lazyItemScope = (LazyItemScope) value1;
        Composer composer = (Composer) value2;
        int changed = (Integer) value3;
        return LazyListIntervalContent.d(delegate, index, lazyItemScope, composer, changed);
    }

    /**
     * index is fixed at construction and reused on every invoke.
     */
    public g_2(int index, Function4 delegate) {
        this.delegate = delegate;
        this.index = index;
    }
}
