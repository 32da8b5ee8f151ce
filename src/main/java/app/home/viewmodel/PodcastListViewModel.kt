/*
 * Keeps a podcast list for binding and acts as a CategoryClickListener. It passes category
 * selections on to the attached view, cast to CategoryListener.
 */
package app.home.viewmodel

import app.base3.BaseViewModel
import com.bellavex.view.adapter.podcasts.CategoryClickListener
import ie.dalmetix.core.model.categories.CategoryItem
import ie.dalmetix.core.model.podcasts.PodcastListItem

class PodcastListViewModel: BaseViewModel(), CategoryClickListener {

    var podcastList: PodcastListItem? = null

    fun init(podcastList: PodcastListItem) {
        this.podcastList = podcastList
    }

    /**
     * Does nothing when no view is attached. A view that is not a CategoryListener makes the cast
     * throw.
     */
    override fun onSelect(categoryItem: CategoryItem) {
        (view as CategoryListener?)?.onCategory(categoryItem)
    }
}
