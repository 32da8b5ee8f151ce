package app.home.viewmodel

import ie.dalmetix.core.model.publishers.PublisherItem

/**
 * Hears a publisher picked from a publisher list.
 */
interface PublisherListener {
    fun onPublisher(publisherItem: PublisherItem)
}
