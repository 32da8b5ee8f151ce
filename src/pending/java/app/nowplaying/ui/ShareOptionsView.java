package app.nowplaying.ui;

import androidx.lifecycle.n1_2;

import app.base3.ViewBinder;

public interface ShareOptionsView extends ViewBinder {

    /**
     * Each share action is a separate callback, one for each target.
     */
    void whatsapp();

    void tweet();

    void email();

    @Override
    void bindData(n1_2 layoutManager);
}
