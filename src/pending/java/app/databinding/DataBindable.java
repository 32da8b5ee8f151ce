package app.databinding;

import androidx.lifecycle.n1_2;

import app.base3.ViewBinder;

/**
 * Narrows ViewBinder so implementers receive the bound data as an n1_2 value.
 */
public interface DataBindable extends ViewBinder {
    @Override
    void bindData(n1_2 data);
}
