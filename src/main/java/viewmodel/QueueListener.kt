package viewmodel

import app.base3.ViewBinder
import ie.dalmetix.core.model.podcasts.PodcastItem

/** The queue screen as its view model sees it. */
interface QueueListener : ViewBinder<QueueViewModel> {
    fun close()
    fun onOpenPlayer()
    fun onPodcastOptions(currentQueue: List<PodcastItem>?, podcastItem: PodcastItem)
    fun onRemoveSelected()
}
