/*
 * View contract for a closable screen that is bound to a SleepViewModel through bindData.
 */
package app.nowplaying.ui;

import app.base3.ViewBinder;

public interface CloseableView extends ViewBinder<SleepViewModel> {

    void onClose();

    @Override
    void bindData(SleepViewModel layoutManager);
}
