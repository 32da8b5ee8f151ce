/*
 * Screen contract bound to a PodcastPlaylistViewModel for a series. It handles podcast navigation,
 * downloads, subscription, the playlist sheet and notifications.
 */
package app.podcast.detail;

import androidx.lifecycle.ViewModel;

import app.base3.ViewBinder;

import app.download.DownloadRequest2;

import ie.dalmetix.base.model.notification.BellavexNotification;
import ie.dalmetix.core.model.podcasts.PodcastItem;
import ie.dalmetix.core.model.series.SeriesItem;

public interface SeriesDetailView extends ViewBinder<PodcastPlaylistViewModel> {
    @Override
    void bindData(PodcastPlaylistViewModel owner);
    void onClose();
    void onReadMore(PodcastItem podcast);

    void onGoToSeries(PodcastItem podcast);

    /**
     * FollowToggleCallback calls this with a follow or unfollow notice after changing a series'
     * selected state.
     */
    void showNotification(BellavexNotification notification);

    void startDownload(DownloadRequest2 request);

    void showSubscribe(SeriesItem podcast);

    void openPlaylistBottomSheet();
}
