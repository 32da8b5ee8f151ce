package app.binding2;

import androidx.lifecycle.ViewModel;

import app.base3.ViewBinder;

/**
 * A view binder that also has to release its resources through close.
 */
public interface BindableCloseable extends ViewBinder {
    @Override
    void bindData(ViewModel data);

    void close();
}
