/*
 * Sizes grid cells for a category list: every position takes one column except the one whose index
 * equals the current list size.
 */
package ie.dalmetix.base.view.adapter.feed;

import androidx.recyclerview.widget.GridLayoutManager;

import ie.dalmetix.core.model.categories.CategoryRepo;

import java.util.List;

public final class CategorySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    @Override
    public final int getSpanSize(int i) {
        List list = (List)CategoryRepo.INSTANCE.getCategoryItems().getValue();
        // The item placed right after the list spans two columns
        if(list == null || i != list.size()) {
            return 1;
        }
        return 2;
    }
}
