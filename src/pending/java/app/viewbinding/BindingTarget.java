package app.viewbinding;

import androidx.lifecycle.n1_2;

import app.base3.ViewBinder;

/**
 * Implemented by views that take their data from a view model once it is attached.
 */
public interface BindingTarget extends ViewBinder {

    @Override
    void bindData(n1_2 viewModel);
}
