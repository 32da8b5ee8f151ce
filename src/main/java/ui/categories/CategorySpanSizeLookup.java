/*
 * Grid span lookup that gives two spans to the position just past the last category item and one
 * span to every other position.
 */
package ui.categories;

import androidx.recyclerview.widget.GridLayoutManager;

import ie.dalmetix.core.model.categories.CategoryRepo;

import java.util.List;

public final class CategorySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int position) {

        final List list = (List) CategoryRepo.INSTANCE.getCategoryItems().getValue();
        // For example, with 6 categories position 6 gets span 2 and positions 0 to 5 get span 1; a
        // null list gives every position span 1.
        if (list != null && position == list.size()) {

            return 2;
        }

        return 1;
    }
}
