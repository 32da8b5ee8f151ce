/*
 * Callback interface that receives a chosen FilterSort through one method.
 */
package app.filter;

import ie.dalmetix.base.model.filter.FilterSort;

public interface FilterSortListener {
    void onFilterSort(FilterSort filterSort);
}
