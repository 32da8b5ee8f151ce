/*
 * A zero-argument lambda that defers one call on a stored target until it is invoked. Kind 0
 * passes the target, as a LazyListState, to LazyLayoutSemanticStateKt$LazyLayoutSemanticState$1.a.
 * Any other kind passes it, as a j2_2, to LazyListItemProviderKt.a.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.runtime.j2_2;

import s10.Function0;

public final class d_2 implements Function0 {
    // Selects which factory this lambda forwards to.
    public final int kind;
    public final Object target;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                LazyListState lazyListState = (LazyListState) target;

                return LazyLayoutSemanticStateKt$LazyLayoutSemanticState$1.a(lazyListState);
            }
            default: {
                j2_2 stateHolder = (j2_2) target;

                return LazyListItemProviderKt.a(stateHolder);
            }
        }
    }

    /**
     * target must match kind, because invoke casts it on every call and throws ClassCastException
     * otherwise.
     */
    public d_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
