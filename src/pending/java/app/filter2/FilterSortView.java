package app.filter2;

import androidx.lifecycle.n1_2;

import app.base3.ViewBinder;

public interface FilterSortView  extends ViewBinder {
    /**
     * Redeclared from ViewBinder; close is the only other call this view must support.
     */
    @Override
    void bindData(n1_2 sub);
    void close();
}
