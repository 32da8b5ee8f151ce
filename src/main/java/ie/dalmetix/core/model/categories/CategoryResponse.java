/*
 * Wraps a list of CategoryItem objects in one data field; the getter returns that same list.
 */
package ie.dalmetix.core.model.categories;

import java.util.ArrayList;

public final class CategoryResponse {
    private ArrayList<CategoryItem> data;

    public final ArrayList<CategoryItem> getData() {
        return this.data;
    }

    public final void setData(ArrayList<CategoryItem> data) {
        this.data = data;
    }
}
