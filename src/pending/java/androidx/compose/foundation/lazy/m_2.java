/*
 * A placement callback that takes a Placeable.PlacementScope. It passes the stored item list,
 * placeable list and reverse flag to LazyListMeasureKt.d for kind 0, or to LazyGridMeasureKt.b for
 * any other kind. The constructor keeps the list references it is given, so the lists must still
 * hold the intended contents when the callback runs.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.grid.LazyGridMeasureKt;
import androidx.compose.ui.layout.Placeable;

import java.util.List;

import s10.Function1;

public final class m_2 implements Function1 {
    // 0 places list items, anything else grid items.
    public final int kind;
    public final List items;
    public final List placeables;
    public final boolean reverse;

    /**
     * value must be a PlacementScope. Both branches pass the same three stored values in the same
     * order.
     */
    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                List itemList = items;
                List placeableList = placeables;
                boolean reversed = reverse;
                Placeable.PlacementScope placementScope = (Placeable.PlacementScope) value;
                return LazyListMeasureKt.d(itemList, placeableList, reversed, placementScope);
            }
            default: {
                List itemList2 = items;
                List placeableList2 = placeables;
                boolean reversed2 = reverse;
                Placeable.PlacementScope placementScope2 = (Placeable.PlacementScope) value;
                return LazyGridMeasureKt.b(itemList2, placeableList2, reversed2, placementScope2);
            }
        }
    }

    public m_2(List items, List placeables, boolean reverse, int kind) {
        this.kind = kind;
        this.items = items;
        this.placeables = placeables;
        this.reverse = reverse;
    }
}
