/*
 * Binds OfflineViewModel data like any ViewBinder and adds a close method for implementers.
 */
package app.binding2;

import androidx.lifecycle.ViewModel;

import app.base3.ViewBinder;

public interface BindableCloseable extends ViewBinder<OfflineViewModel> {
    @Override
    void bindData(OfflineViewModel data);

    void close();
}
