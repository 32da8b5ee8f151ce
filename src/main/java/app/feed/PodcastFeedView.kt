package app.feed

import android.content.Intent
import app.base3.ViewBinder
import app.download.DownloadRequest2
import ie.dalmetix.core.model.podcasts.PodcastItem

/**
 * The podcast search results page as its feed view model drives it: bound to the model, closed,
 * and handed the podcast actions the list's rows raise.
 */
interface PodcastFeedView : ViewBinder<PodcastFeed> {
    fun onClose()
    fun onPodcastOptions(podcastItems: List<PodcastItem>?, podcastItem: PodcastItem)
    fun onPlaybackToggle(podcastItem: PodcastItem)
    fun onOpenPlayer(podcastItem: PodcastItem)
    fun showDigicelRestrict(intent: Intent)
    fun startDownload(request: DownloadRequest2)
}
