package app.databinding;

import androidx.lifecycle.ViewModel;

import app.base3.ViewBinder;

/**
 * Narrows ViewBinder so implementers receive the bound data as a ViewModel value.
 */
public interface DataBindable<T extends ViewModel> extends ViewBinder<T> {
    @Override
    void bindData(T data);
}
