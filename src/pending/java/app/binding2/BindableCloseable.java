package app.binding2;

import androidx.lifecycle.n1_2;

import app.base3.ViewBinder;

/**
 * A view binder that also has to release its resources through close.
 */
public interface BindableCloseable extends ViewBinder {
    @Override
    void bindData(n1_2 data);

    void close();
}
