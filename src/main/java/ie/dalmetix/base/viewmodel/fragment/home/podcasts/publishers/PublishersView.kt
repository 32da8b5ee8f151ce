package ie.dalmetix.base.viewmodel.fragment.home.podcasts.publishers

import ie.dalmetix.core.model.publishers.PublisherItem

/**
 * The publishers page as its [PublishersFragmentVM] sees it: told when the list is set up and when
 * a publisher is tapped.
 */
interface PublishersView {
    fun onFinishedSetup()
    fun onSelected(publisherItem: PublisherItem)
}
