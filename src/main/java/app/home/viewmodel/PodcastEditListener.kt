package app.home.viewmodel

import app.base3.ViewBinder
import ie.dalmetix.core.model.podcasts.PodcastItem

/**
 * The view of a row in the editable queue: hears a drag started on its episode and a tap that
 * opens the player.
 */
interface PodcastEditListener : ViewBinder<PodcastEditViewModel> {
    fun onDrag(podcastItem: PodcastItem)
    fun onOpenPlayer()
}
