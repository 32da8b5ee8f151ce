package app.databinding;

import androidx.lifecycle.ViewModel;

import app.base3.ViewBinder;

/**
 * Narrows ViewBinder so implementers receive the bound data as a ViewModel value.
 */
public interface DataBindable extends ViewBinder {
    @Override
    void bindData(ViewModel data);
}
