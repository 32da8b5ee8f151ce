package app.filter2;

import androidx.lifecycle.n1_2;

import app.base3.ViewBinder;

public interface SeriesFilterSortView  extends ViewBinder {
    @Override
    void bindData(n1_2 sub);
    /**
     * Declared apart from bindData, so the filter and sort can be refreshed on their own.
     */
    void updateFilterSort();
    void close();
}
