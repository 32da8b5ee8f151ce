/*
 * Screen contract bound to a PodcastDetailsViewModel that handles closing, reading more about a
 * podcast and starting downloads.
 */
package app.podcast.detail;

import androidx.lifecycle.ViewModel;

import app.base3.ViewBinder;

import app.download.DownloadRequest2;

import ie.dalmetix.core.model.podcasts.PodcastItem;

public interface PodcastDetailView extends ViewBinder<PodcastDetailsViewModel> {
    @Override
    void bindData(PodcastDetailsViewModel owner);
    void onClose();
    void onReadMore(PodcastItem podcast);

    void startDownload(DownloadRequest2 request);
}
