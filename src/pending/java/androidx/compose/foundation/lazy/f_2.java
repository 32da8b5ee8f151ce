/*
 * Wraps a three-argument item content lambda in the four-argument form that takes a LazyItemScope,
 * an index, a Composer and a changed value. Kind 0 routes the call through
 * LazyListIntervalContent.f and any other kind through LazyListScope.a. Both receive the stored
 * content first, followed by the four call arguments in order.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.runtime.Composer;

import s10.Function3;
import s10.Function4;

public final class f_2 implements Function4 {
    // Selects which item content call this lambda forwards to.
    public final int kind;
    public final Function3 content;

    @Override
    public final Object invoke(Object value1, Object value2, Object value3, Object value4) {
        switch (kind) {
            case 0: {
                Function3 itemContent = content;

                LazyItemScope lazyItemScope = (LazyItemScope) value1;
                // value2 and value4 must be non-null Integers because they are unboxed, and value3
                // must be a Composer.
                int index = (Integer) value2;
                Composer composer = (Composer) value3;
                int changed = (Integer) value4;
                return LazyListIntervalContent.f(itemContent, lazyItemScope, index, composer, changed);
            }
            default: {
                Function3 itemContent2 = content;

                LazyItemScope lazyItemScope2 = (LazyItemScope) value1;
                int index2 = (Integer) value2;
                Composer composer2 = (Composer) value3;
                int changed2 = (Integer) value4;
                return LazyListScope.a(itemContent2, lazyItemScope2, index2, composer2, changed2);
            }
        }
    }

    public f_2(Function3 itemContent, int kind) {
        this.kind = kind;
        this.content = itemContent;
    }
}
