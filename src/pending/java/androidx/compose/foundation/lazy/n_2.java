/*
 * A one-argument callback with three behaviours chosen by kind. Kinds 0 and 1 take a
 * Placeable.PlacementScope and pass a j2_2 holder, two lists and the reverse flag to
 * LazyListMeasureKt.c or LazyGridMeasureKt.a. Any other kind takes a ContentDrawScope and passes a
 * visibility provider, the flag, an ImageBitmap and a ColorFilter to
 * AndroidSelectionHandles_androidKt.e. The first, second and third slots are shared, so their
 * types follow the constructor used.
 */
package androidx.compose.foundation.lazy;

import androidx.compose.foundation.lazy.grid.LazyGridMeasureKt;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.runtime.j2_2;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.Placeable;

import java.util.List;

import s10.Function0;
import s10.Function1;

public final class n_2 implements Function1 {
    // 0 places list items, 1 grid items, anything else draws a selection handle.
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * For kinds 0 and 1 this is the placement flag. For the drawing kind, the second constructor
     * stores its boolean here, and it is passed to e as the second argument.
     */
    public final boolean reverse;

    @Override
    public final Object invoke(Object value2) {
        switch (kind) {
            case 0: {
                j2_2 stateHolder = (j2_2) first;

                List list = (List) second;
                List otherList = (List) third;
                boolean reversed = reverse;
                Placeable.PlacementScope placementScope2 = (Placeable.PlacementScope) value2;
                return LazyListMeasureKt.c(stateHolder, list, otherList, reversed, placementScope2);
            }
            case 1: {
                j2_2 stateHolder2 = (j2_2) first;

                List list3 = (List) second;
                List list4 = (List) third;
                boolean reversed2 = reverse;
                Placeable.PlacementScope placementScope = (Placeable.PlacementScope) value2;
                return LazyGridMeasureKt.a(stateHolder2, list3, list4, reversed2, placementScope);
            }
            default: {
                Function0 visibleProvider = (Function0) first;
                ImageBitmap imageBitmap = (ImageBitmap) second;
                ColorFilter colorFilter = (ColorFilter) third;
                boolean flag = reverse;
                ContentDrawScope contentDrawScope = (ContentDrawScope) value2;
                // The boolean is passed before the bitmap and filter, which differs from the order
                // of the slots.
                return AndroidSelectionHandles_androidKt.e(visibleProvider, flag, imageBitmap, colorFilter, contentDrawScope);
            }
        }
    }

    /**
     * kind comes from n, which must be 0 or 1. Any other value reaches the drawing branch, which
     * casts first to Function0.
     */
    public n_2(j2_2 stateHolder, List list, List otherList, boolean flag, int n) {
        this.kind = n;
        this.first = stateHolder;
        this.second = list;
        this.third = otherList;
        this.reverse = flag;
    }

    /**
     * Fixes kind at 2, so invoke takes the drawing branch.
     */
    public n_2(Function0 visibleProvider, boolean reverse, ImageBitmap imageBitmap, ColorFilter colorFilter) {
        this.kind = 2;
        this.first = visibleProvider;
        this.reverse = reverse;
        this.second = imageBitmap;
        this.third = colorFilter;
    }
}
