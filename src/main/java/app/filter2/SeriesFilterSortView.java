/*
 * Like FilterSortView, plus a call to refresh its filter and sort state.
 */
package app.filter2;

import androidx.lifecycle.ViewModel;

import app.base3.ViewBinder;

public interface SeriesFilterSortView  extends ViewBinder {
    @Override
    void bindData(ViewModel sub);
    void updateFilterSort();
    void close();
}
