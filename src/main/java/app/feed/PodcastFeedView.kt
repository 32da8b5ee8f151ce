package app.feed

import android.content.Intent
import app.base3.ViewBinder
import app.download.DownloadRequest2
import ie.dalmetix.core.model.podcasts.PodcastItem

/** A list of podcasts (the search's podcast results) as its feed model drives it. */
interface PodcastFeedView : ViewBinder<PodcastFeed> {
    fun onClose()
    fun onOpenPlayer(podcastItem: PodcastItem)
    fun onPlaybackToggle(podcastItem: PodcastItem)
    fun onPodcastOptions(podcastItems: List<PodcastItem>?, podcastItem: PodcastItem)
    fun showDigicelRestrict(intent: Intent)
    fun startDownload(request: DownloadRequest2)
}
