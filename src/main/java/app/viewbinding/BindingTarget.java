/*
 * Narrows ViewBinder to a view that receives a ViewModel through bindData.
 */
package app.viewbinding;

import androidx.lifecycle.ViewModel;

import app.base3.ViewBinder;

public interface BindingTarget extends ViewBinder {

    @Override
    void bindData(ViewModel viewModel);
}
