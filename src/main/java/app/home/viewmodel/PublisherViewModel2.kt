/*
 * Keeps a publisher list item and, as its PublisherSelectListener, passes each selected publisher
 * on to the attached PublisherListener view; with no view attached, selections are ignored.
 */
package app.home.viewmodel

import app.base3.BaseViewModel
import ie.dalmetix.base.view.adapter.podcasts.PublisherSelectListener
import ie.dalmetix.core.model.publishers.PublisherItem
import ie.dalmetix.core.model.publishers.PublisherListItem

class PublisherViewModel2 : BaseViewModel(), PublisherSelectListener {

    var publisherListItem: PublisherListItem? = null

    fun init(publisherListItem: PublisherListItem) {
        this.publisherListItem = publisherListItem
    }

    override fun onSelect(publisherItem: PublisherItem) {
        (view as PublisherListener?)?.onPublisher(publisherItem)
    }
}
