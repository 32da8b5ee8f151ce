/*
 * Exposes PublisherRepo.publisherItems as the publisher list and acts as the selection listener.
 * Each selection is forwarded to the view cast as PublishersView, and init tells that view that
 * setup has finished.
 */
package ie.dalmetix.base.viewmodel.fragment.home.podcasts.publishers

import ie.dalmetix.base.view.adapter.podcasts.PublisherSelectListener
import ie.dalmetix.core.model.publishers.PublisherItem
import ie.dalmetix.core.model.publishers.PublisherRepo
import app.log2.LogHelper
import app.base3.BaseViewModel

class PublishersFragmentVM : BaseViewModel(), PublisherSelectListener {

    val publishers = PublisherRepo.publisherItems

    fun init() {
        LogHelper.debug(this, "init()")
        (view as PublishersView?)?.onFinishedSetup()
    }

    override fun onCleared() {
        LogHelper.debug(this, "onCleared()")

        super.onCleared()
    }

    override fun onSelect(publisherItem: PublisherItem) {
        LogHelper.debug(this, "onSelect($publisherItem)")
        (view as PublishersView?)?.onSelected(publisherItem)
    }

}
