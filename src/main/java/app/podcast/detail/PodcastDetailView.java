package app.podcast.detail;

import androidx.lifecycle.ViewModel;

import app.base3.ViewBinder;

import download.DownloadRequest;

import ie.dalmetix.core.model.podcasts.PodcastItem;

/**
 * Binding contract for the podcast detail screen; downloads are started through the view.
 */
public interface PodcastDetailView extends ViewBinder {
    @Override
    void bindData(ViewModel owner);
    void onClose();
    void onReadMore(PodcastItem podcast);

    void startDownload(DownloadRequest request);
}
