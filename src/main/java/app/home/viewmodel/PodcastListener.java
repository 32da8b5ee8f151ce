package app.home.viewmodel;

import app.base3.ViewBinder;
import app.download.DownloadRequest2;
import ie.dalmetix.core.model.podcasts.PodcastItem;

/**
 * The view of an episode row or of the screen that holds one: hears its options, player and
 * playback taps and the downloads its playable item asks for. (A Java interface, so that rows
 * taking a nullable item and screens taking a present one both implement it.)
 */
public interface PodcastListener extends ViewBinder<PodcastViewModel> {
    void onOpenPlayer(PodcastItem item);

    void onOptions(PodcastItem item);

    void onPlaybackToggle(PodcastItem item);

    void startDownload(DownloadRequest2 request);
}
