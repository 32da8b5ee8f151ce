/*
 * Wraps one captured object and a branch id as a single-argument callable. The constructor only
 * stores both values. Each invoke call casts the captured object and the argument to the types its
 * branch needs, hands them to one static helper and returns that helper's result unchanged.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.layout.LazyLayoutCacheWindow;
import androidx.compose.ui.layout.Placeable;

import java.util.List;

import s10.l_2;
import s10.p_2;

public final class LazyBoundFunction1 implements l_2 {
    // Selects which of the merged lambda bodies runs.
    public final int id;
    /**
     * Typed as Object so that one class can hold a Placeable, a p_2, an item provider, a list
     * state, a prefetch strategy or a cache window. A captured value of the wrong type for the id
     * fails only when invoke casts it, not at construction.
     */
    public final Object captured;

    public LazyBoundFunction1(Object captured, int id) {
        this.id = id;
        this.captured = captured;
    }

    @Override // s10.l_2
    public final Object invoke(Object argument) {
        // Ids 0 to 4 each pick one helper; every other id, negative ones included, runs the
        // default branch.
        switch (this.id) {
            case 0:
                Placeable.PlacementScope placementScope = (Placeable.PlacementScope) argument;
                return ParentSizeNode.a((Placeable) this.captured, placementScope);
            case 1:
                return LazyListCacheWindowScope.a((p_2) this.captured, (LazyListPrefetchResultScope) argument);
            case 2:
                Integer index = (Integer) argument;
                return LazyListMeasureKt.b((LazyListMeasuredItemProvider) this.captured, index);
            case 3:
                Float delta = (Float) argument;
                return LazyListState.c((LazyListState) this.captured, delta);
            case 4:
                List nextIndices = (List) argument;
                return LazyListState.Companion.d((LazyListPrefetchStrategy) this.captured, nextIndices);
            default:
                List indices = (List) argument;
                return LazyListState.Companion.b((LazyLayoutCacheWindow) this.captured, indices);
        }
    }
}
