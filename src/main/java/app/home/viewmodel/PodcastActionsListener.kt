package app.home.viewmodel

import androidx.lifecycle.ViewModel
import app.download.DownloadRequest2
import ie.dalmetix.core.model.podcasts.PodcastItem

/**
 * The owner of an episode's row view model on an actions screen: it binds the child model and
 * hears the row's player, playback, download and options taps.
 */
interface PodcastActionsListener : app.base3.ViewBinder<ViewModel> {
    fun onOpenPlayer(podcast: PodcastItem?)
    fun onPlaybackToggle(podcast: PodcastItem?)
    fun startDownload(request: DownloadRequest2)
    fun onOptions(podcast: PodcastItem?)
}
