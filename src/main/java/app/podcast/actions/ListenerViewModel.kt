package app.podcast.actions

import app.base3.ViewBinder
import app.download.DownloadRequest2
import ie.dalmetix.base.model.notification.BellavexNotification
import ie.dalmetix.core.model.podcasts.PodcastItem

/**
 * The screen an episode's actions view model drives: it binds the model, shows the queue
 * notifications, opens the options, starts a download and closes.
 */
interface ListenerViewModel : ViewBinder<PodcastActionsViewModel> {
    fun showNotification(notification: BellavexNotification)
    fun onOptions(podcastItem: PodcastItem)
    fun startDownload(request: DownloadRequest2)
    fun onClose()
}
