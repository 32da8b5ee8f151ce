/*
 * View contract for a closable screen whose data arrives as a PodcastDetailViewModel through
 * bindData.
 */
package app.nowplaying.ui;

import androidx.lifecycle.ViewModel;

import app.base3.ViewBinder;

public interface DismissableView extends ViewBinder<PodcastDetailViewModel> {

    void onClose();

    @Override
    void bindData(PodcastDetailViewModel layoutManager);
}
