package app.nowplaying.ui;

import androidx.lifecycle.ViewModel;

import app.base3.ViewBinder;

public interface CloseableView extends ViewBinder {

    /**
     * This is called when the view is closed.
     */
    void onClose();

    @Override
    void bindData(ViewModel layoutManager);
}
