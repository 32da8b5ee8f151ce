/*
 * Gathers many two-argument callbacks into one class, selected by an id fixed at construction.
 * invoke casts the receiver and the argument to the types of the chosen branch. Ids 0 to 8 forward
 * an r_2 scope plus a list, grid, staggered-grid or selection-registrar object to static helpers.
 * Ids 9, 10, 17, 18 and 27 read values out of a state argument, and their scope is cast but never
 * read. Ids 19 to 26 forward a size to one intrinsic measurement query and box the int result. Ids
 * 11 to 16, 28 and the default all run the same composer check.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent;
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl;
import androidx.compose.material.AnchoredDraggableState;
import androidx.compose.material.BottomDrawerValue;
import androidx.compose.material.h_2;
import androidx.compose.material.z0_2;
import androidx.compose.material3.k9_2;
import androidx.compose.material3.u0_2;
import androidx.compose.material3.v0_2;
import androidx.compose.runtime.a0;
import androidx.compose.runtime.b5_2;
import androidx.compose.runtime.v4_2;
import androidx.compose.ui.layout.IntrinsicMeasurable;

import androidx.compose.runtime.u_2;

import d1.r_2;

import e10.y_2;

import kotlin.collections.f0_2;

import s10.p_2;

public final class LazyDispatchFunction2 implements p_2 {
    // Selects which of the merged lambda bodies runs.
    public final int id;

    public LazyDispatchFunction2(int id) {
        this.id = id;
    }

    @Override // s10.p_2
    public final Object invoke(Object receiver, Object argument) {
        // Any id above 28 or below 0 reaches the default branch, which behaves exactly like ids 11
        // to 16 and 28.
        switch (this.id) {
            case 0:
                r_2 scope = (r_2) receiver;
                LazyListState it = (LazyListState) argument;
                return LazyListState.b(scope, it);
            case 1:
                r_2 scope2 = (r_2) receiver;
                LazyListState it2 = (LazyListState) argument;
                return LazyListState.Companion.c(scope2, it2);
            case 2:
                r_2 scope3 = (r_2) receiver;
                LazyListState it3 = (LazyListState) argument;
                return LazyListState.Companion.a(scope3, it3);
            case 3:
                // Unboxing with intValue throws NullPointerException on a null argument. The same
                // holds for every later branch that unboxes an Integer.
                return LazyGridIntervalContent.j((LazyGridItemSpanScope) receiver, ((Integer) argument).intValue());
            case 4:
                r_2 scope4 = (r_2) receiver;
                LazyGridState it4 = (LazyGridState) argument;
                return LazyGridState.a(scope4, it4);
            case 5:
                r_2 scope5 = (r_2) receiver;
                LazyGridState it5 = (LazyGridState) argument;
                return LazyGridState.Companion.b(scope5, it5);
            case 6:
                r_2 scope6 = (r_2) receiver;
                LazyGridState it6 = (LazyGridState) argument;
                return LazyGridState.Companion.a(scope6, it6);
            case 7:
                r_2 scope7 = (r_2) receiver;
                LazyStaggeredGridState it7 = (LazyStaggeredGridState) argument;
                return LazyStaggeredGridState.a(scope7, it7);
            case 8:
                r_2 scope8 = (r_2) receiver;
                SelectionRegistrarImpl selectionRegistrar = (SelectionRegistrarImpl) argument;
                return SelectionRegistrarImpl.d(scope8, selectionRegistrar);
            case 9:
                r_2 scope9 = (r_2) receiver;
                AnchoredDraggableState it8 = (AnchoredDraggableState) argument;
                // The g field is cast to b5_2 before getValue, so the call throws
                // ClassCastException if that field holds any other type. Id 10 reads the same kind
                // of field one level deeper, through the a field of an h_2.
                return ((b5_2) it8.g).getValue();
            case 10:
                r_2 scope10 = (r_2) receiver;
                h_2 it9 = (h_2) argument;
                return (BottomDrawerValue) ((b5_2) it9.a.g).getValue();
            case 11:
                u_2 composer = (u_2) receiver;
                int changed = ((Integer) argument).intValue();
                // The first test is true unless the two lowest bits of changed are exactly binary
                // 10: changed = 2 or 6 gives false, while 0, 1 or 3 gives true. Bit 0 is passed on
                // as 0 or 1. Only when shouldExecute returns false is skipToGroupEnd called, and
                // either way the branch returns y_2.INSTANCE.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    int ignored = a0.a_7;
                } else {
                    composer.skipToGroupEnd();
                }
                return y_2.INSTANCE;
            case 12:
                u_2 composer2 = (u_2) receiver;
                int changed2 = ((Integer) argument).intValue();
                if (composer2.shouldExecute((changed2 & 3) != 2, changed2 & 1)) {
                    int ignored2 = a0.a_7;
                } else {
                    composer2.skipToGroupEnd();
                }
                return y_2.INSTANCE;
            case 13:
                u_2 composer3 = (u_2) receiver;
                int changed3 = ((Integer) argument).intValue();
                if (composer3.shouldExecute((changed3 & 3) != 2, changed3 & 1)) {
                    int ignored3 = a0.a_7;
                } else {
                    composer3.skipToGroupEnd();
                }
                return y_2.INSTANCE;
            case 14:
                u_2 composer4 = (u_2) receiver;
                int changed4 = ((Integer) argument).intValue();
                if (composer4.shouldExecute((changed4 & 3) != 2, changed4 & 1)) {
                    int ignored4 = a0.a_7;
                } else {
                    composer4.skipToGroupEnd();
                }
                return y_2.INSTANCE;
            case 15:
                u_2 composer5 = (u_2) receiver;
                int changed5 = ((Integer) argument).intValue();
                if (composer5.shouldExecute((changed5 & 3) != 2, changed5 & 1)) {
                    int ignored5 = a0.a_7;
                } else {
                    composer5.skipToGroupEnd();
                }
                return y_2.INSTANCE;
            case 16:
                u_2 composer6 = (u_2) receiver;
                int changed6 = ((Integer) argument).intValue();
                if (composer6.shouldExecute((changed6 & 3) != 2, changed6 & 1)) {
                    int ignored6 = a0.a_7;
                } else {
                    composer6.skipToGroupEnd();
                }
                return y_2.INSTANCE;
            case 17:
                r_2 scope11 = (r_2) receiver;
                z0_2 it10 = (z0_2) argument;
                // The result comes straight from getCurrentValue on the z0_2 argument.
                return it10.getCurrentValue();
            case 18:
                r_2 scope12 = (r_2) receiver;
                u0_2 state = (u0_2) argument;
                // The state must be a v0_2, since both casts fail otherwise. The array holds, in
                // order, the float value of its a field, its height offset and the float value of
                // its b field, each boxed as a Float before f0_2.O receives it.
                return f0_2.O(new Float[]{Float.valueOf(((v4_2) ((v0_2) state).a).getFloatValue()), Float.valueOf(((v0_2) state).getHeightOffset()), Float.valueOf(((v4_2) ((v0_2) state).b).getFloatValue())});
            case 19:
                IntrinsicMeasurable measurable = (IntrinsicMeasurable) receiver;
                int size = ((Integer) argument).intValue();
                // Ids 19 to 22 forward the size to minIntrinsicHeight, maxIntrinsicWidth,
                // maxIntrinsicHeight and minIntrinsicWidth. Ids 23 to 26 repeat the same four
                // queries in the order minIntrinsicWidth, maxIntrinsicWidth, minIntrinsicHeight,
                // maxIntrinsicHeight, so each query is reached by two ids.
                return Integer.valueOf(measurable.minIntrinsicHeight(size));
            case 20:
                IntrinsicMeasurable measurable2 = (IntrinsicMeasurable) receiver;
                int size2 = ((Integer) argument).intValue();
                return Integer.valueOf(measurable2.maxIntrinsicWidth(size2));
            case 21:
                IntrinsicMeasurable measurable3 = (IntrinsicMeasurable) receiver;
                int size3 = ((Integer) argument).intValue();
                return Integer.valueOf(measurable3.maxIntrinsicHeight(size3));
            case 22:
                IntrinsicMeasurable measurable4 = (IntrinsicMeasurable) receiver;
                int size4 = ((Integer) argument).intValue();
                return Integer.valueOf(measurable4.minIntrinsicWidth(size4));
            case 23:
                IntrinsicMeasurable measurable5 = (IntrinsicMeasurable) receiver;
                int size5 = ((Integer) argument).intValue();
                return Integer.valueOf(measurable5.minIntrinsicWidth(size5));
            case 24:
                IntrinsicMeasurable measurable6 = (IntrinsicMeasurable) receiver;
                int size6 = ((Integer) argument).intValue();
                return Integer.valueOf(measurable6.maxIntrinsicWidth(size6));
            case 25:
                IntrinsicMeasurable measurable7 = (IntrinsicMeasurable) receiver;
                int size7 = ((Integer) argument).intValue();
                return Integer.valueOf(measurable7.minIntrinsicHeight(size7));
            case 26:
                IntrinsicMeasurable measurable8 = (IntrinsicMeasurable) receiver;
                int size8 = ((Integer) argument).intValue();
                return Integer.valueOf(measurable8.maxIntrinsicHeight(size8));
            case 27:
                r_2 scope13 = (r_2) receiver;
                k9_2 offsets = (k9_2) argument;
                // Unlike id 18, the first value is the plain float field a of k9_2, not one read
                // through a v4_2 holder; only b is read that way.
                return f0_2.O(new Float[]{Float.valueOf(offsets.a), Float.valueOf(offsets.getHeightOffset()), Float.valueOf(((v4_2) offsets.b).getFloatValue())});
            case 28:
                u_2 composer7 = (u_2) receiver;
                int changed7 = ((Integer) argument).intValue();
                if (composer7.shouldExecute((changed7 & 3) != 2, changed7 & 1)) {
                    int ignored7 = a0.a_7;
                } else {
                    composer7.skipToGroupEnd();
                }
                return y_2.INSTANCE;
            default:
                u_2 composer8 = (u_2) receiver;
                int changed8 = ((Integer) argument).intValue();
                if (composer8.shouldExecute((changed8 & 3) != 2, changed8 & 1)) {
                    int ignored8 = a0.a_7;
                } else {
                    composer8.skipToGroupEnd();
                }
                return y_2.INSTANCE;
        }
    }
}
