/*
 * Packs many unrelated single-argument callbacks for lazy lists and grids, text selection, drawers
 * and semantics into one class whose only state is the branch id fixed at construction. Each
 * invoke call casts its argument to the type the chosen branch expects, so an argument of the
 * wrong type throws ClassCastException instead of giving a wrong result. A branch either forwards
 * to a static helper and returns its value, returns Boolean.TRUE, sets ruler values, builds a v0_2
 * from a list, or sets flags on a semantics receiver and returns y_2.INSTANCE.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent;
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope;
import androidx.compose.foundation.lazy.grid.LazyGridMeasureKt;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.foundation.lazy.grid.LazyGridStateKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureKt;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.foundation.selection.SelectableGroupKt;
import androidx.compose.foundation.text.selection.SelectionMagnifierKt;
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.material.BottomDrawerValue;
import androidx.compose.material.DrawerKt;
import androidx.compose.material.DrawerValue;
import androidx.compose.material3.j0_2;
import androidx.compose.material3.o0;
import androidx.compose.material3.v0_2;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.layout.RulerScope;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.input.TextFieldValue;

import e10.y_2;

import java.util.List;

import s10.l_2;

public final class LazyDispatchFunction1 implements l_2 {
    // Selects which of the merged lambda bodies runs.
    public final int id;

    public LazyDispatchFunction1(int id) {
        this.id = id;
    }

    @Override // s10.l_2
    public final Object invoke(Object argument) {
        // Ids 0 through 28 each have their own branch. Id 29 and every id outside that range,
        // negative ones too, run the default branch, which marks the receiver as a traversal
        // group.
        switch (this.id) {
            case 0:
                List it = (List) argument;
                return LazyListState.a(it);
            case 1:
                LazyGridItemSpanScope spanScope = (LazyGridItemSpanScope) argument;
                return LazyGridIntervalContent.g(spanScope);
            case 2:
                Placeable.PlacementScope placementScope = (Placeable.PlacementScope) argument;
                return LazyGridMeasureKt.c(placementScope);
            case 3:
                List it3 = (List) argument;
                return LazyGridState.d(it3);
            case 4:
                Integer index = (Integer) argument;
                return LazyGridStateKt.d(index);
            case 5:
                Integer it4 = (Integer) argument;
                return LazyGridStateKt.b(it4);
            case 6:
                Placeable.PlacementScope placementScope2 = (Placeable.PlacementScope) argument;
                return LazyStaggeredGridMeasureKt.b(placementScope2);
            case 7:
                List it5 = (List) argument;
                return LazyStaggeredGridState.b(it5);
            case 8:
                SemanticsPropertyReceiver groupReceiver = (SemanticsPropertyReceiver) argument;
                return SelectableGroupKt.a(groupReceiver);
            case 9:
                Offset offset = (Offset) argument;
                return SelectionMagnifierKt.b(offset);
            case 10:
                androidx.compose.animation.core.m_2 animationValue = (androidx.compose.animation.core.m_2) argument;
                return SelectionMagnifierKt.d(animationValue);
            case 11:
                Long range = (Long) argument;
                return SelectionRegistrarImpl.c(range);
            case 12:
                TextFieldValue textFieldValue = (TextFieldValue) argument;
                return TextFieldSelectionManager.a(textFieldValue);
            case 13:
                // Accepts any argument, null included, and always answers true. Ids 14, 16, 17 and
                // 18 give the same answer but cast first, so only their drawer value type or null
                // gets through.
                return Boolean.TRUE;
            case 14:
                BottomDrawerValue it7 = (BottomDrawerValue) argument;
                return Boolean.TRUE;
            case 15:
                SemanticsPropertyReceiver buttonReceiver = (SemanticsPropertyReceiver) argument;
                // Ids 15, 19 and 28 share this body: the receiver gets the button role and the
                // result is y_2.INSTANCE.
                SemanticsPropertiesKt.setRole_kuIjeqM(buttonReceiver, Role.Companion.getButton_o7Vup1c());
                return y_2.INSTANCE;
            case 16:
                DrawerValue it8 = (DrawerValue) argument;
                float ignored = DrawerKt.a;
                return Boolean.TRUE;
            case 17:
                BottomDrawerValue it9 = (BottomDrawerValue) argument;
                float ignored2 = DrawerKt.a;
                return Boolean.TRUE;
            case 18:
                DrawerValue it10 = (DrawerValue) argument;
                return Boolean.TRUE;
            case 19:
                SemanticsPropertyReceiver buttonReceiver2 = (SemanticsPropertyReceiver) argument;
                SemanticsPropertiesKt.setRole_kuIjeqM(buttonReceiver2, Role.Companion.getButton_o7Vup1c());
                return y_2.INSTANCE;
            case 20:
                SemanticsPropertyReceiver semanticsReceiver = (SemanticsPropertyReceiver) argument;
                SemanticsPropertiesKt.setContainer(semanticsReceiver, true);
                return y_2.INSTANCE;
            case 21:
                // Ids 21 to 25 do nothing with their argument beyond the cast and return
                // y_2.INSTANCE.
                TextLayoutResult it11 = (TextLayoutResult) argument;
                return y_2.INSTANCE;
            case 22:
                TextLayoutResult it12 = (TextLayoutResult) argument;
                return y_2.INSTANCE;
            case 23:
                TextLayoutResult it13 = (TextLayoutResult) argument;
                return y_2.INSTANCE;
            case 24:
                SemanticsPropertyReceiver semanticsReceiver2 = (SemanticsPropertyReceiver) argument;
                return y_2.INSTANCE;
            case 25:
                SemanticsPropertyReceiver semanticsReceiver3 = (SemanticsPropertyReceiver) argument;
                return y_2.INSTANCE;
            case 26:
                RulerScope rulerScope = (RulerScope) argument;
                // The upper 32 bits of the packed size hold the width.
                rulerScope.provides(o0.f, (int) (rulerScope.getCoordinates().getSize_YbymL2g() >> 32));
                // The second provided value is zero whatever the coordinates are.
                rulerScope.provides(o0.e, 0.0f);
                return y_2.INSTANCE;
            case 27:
                List it14 = (List) argument;
                // The list needs at least three entries; a shorter list throws
                // IndexOutOfBoundsException, and extra entries are ignored. Reading through Number
                // lets Integer, Double or Float entries all convert, so [1, 2.5, 0f] gives 1.0,
                // 2.5 and 0.0.
                float first = ((Number) it14.get(0)).floatValue();
                float second = ((Number) it14.get(1)).floatValue();
                float third = ((Number) it14.get(2)).floatValue();
                float ignored3 = j0_2.a;
                // The three floats reach the constructor in list order: index 0, then 1, then 2.
                return new v0_2(first, second, third);
            case 28:
                SemanticsPropertyReceiver buttonReceiver3 = (SemanticsPropertyReceiver) argument;
                SemanticsPropertiesKt.setRole_kuIjeqM(buttonReceiver3, Role.Companion.getButton_o7Vup1c());
                return y_2.INSTANCE;
            default:
                SemanticsPropertyReceiver semanticsReceiver4 = (SemanticsPropertyReceiver) argument;
                SemanticsPropertiesKt.setTraversalGroup(semanticsReceiver4, true);
                return y_2.INSTANCE;
        }
    }
}
