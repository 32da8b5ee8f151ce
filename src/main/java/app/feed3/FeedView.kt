package app.feed3

import app.base3.ViewBinder
import ie.dalmetix.core.model.podcasts.PodcastItem

/**
 * The screen a [FeedViewModel] drives (the queue): closes itself, opens the player, shows an
 * episode's options with the list it came from, and removes the selected rows.
 */
interface FeedView : ViewBinder<FeedViewModel> {
    fun close()
    fun onOpenPlayer()
    fun onPodcastOptions(currentQueue: List<PodcastItem>?, podcastItem: PodcastItem)
    fun onRemoveSelected()
}
