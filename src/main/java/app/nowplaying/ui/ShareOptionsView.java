/*
 * View contract for sharing a show over three channels, bound to a ShowContactViewModel through
 * bindData.
 */
package app.nowplaying.ui;

import androidx.lifecycle.ViewModel;

import app.base3.ViewBinder;

public interface ShareOptionsView extends ViewBinder<ShowContactViewModel> {

    void whatsapp();

    void tweet();

    void email();

    @Override
    void bindData(ShowContactViewModel layoutManager);
}
