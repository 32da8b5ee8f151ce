package app.nowplaying.ui;

import androidx.lifecycle.n1_2;

import app.base3.ViewBinder;

public interface CloseableView extends ViewBinder {

    /**
     * This is called when the view is closed.
     */
    void onClose();

    @Override
    void bindData(n1_2 layoutManager);
}
