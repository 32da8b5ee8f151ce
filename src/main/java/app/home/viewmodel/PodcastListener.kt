package app.home.viewmodel

import app.base3.ViewBinder
import app.download.DownloadRequest2
import ie.dalmetix.core.model.podcasts.PodcastItem

/**
 * The view of an episode row: hears its options, player and playback taps and the downloads its
 * playable item asks for.
 */
interface PodcastListener : ViewBinder<PodcastViewModel> {
    fun onOpenPlayer(item: PodcastItem?)
    fun onOptions(item: PodcastItem?)
    fun onPlaybackToggle(item: PodcastItem?)
    fun startDownload(request: DownloadRequest2)
}
