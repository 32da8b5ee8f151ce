/*
 * Binds one publisher's title, image and brand colour. A click becomes a select or deselect call
 * on the view, chosen by the item's own selected state.
 */
package app.home.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base3.BaseViewModel
import app.log2.LogHelper
import ie.dalmetix.core.model.publishers.PublisherItem
import viewmodel.PublisherItemCallbacks

class PublisherViewModel: BaseViewModel() {

    lateinit var publisherItem: PublisherItem

    val title = MutableLiveData<String>()
    val imageUrl = MutableLiveData<String>()
    val color = MutableLiveData<String>()

    /**
     * onClick does not read this field; it checks publisherItem.selected instead.
     */
    var selected = MutableLiveData<Boolean>()

    fun init(publisherItem: PublisherItem) {
        this.publisherItem=publisherItem
        title.value = publisherItem.title
        imageUrl.value = publisherItem.imageUrl
        // Adds a "#" prefix, so a brandAccent of "FF0000" becomes "#FF0000".
        color.value = "#" + publisherItem.brandAccent
    }

    fun onClick() {
        LogHelper.debug(this, "onClick()")
        // Only an explicit true counts as selected; false or null both lead to onSelect.
        if (publisherItem.selected.value==true) {
            (view as PublisherItemCallbacks?)?.onDeselect(publisherItem)
        } else {
            (view as PublisherItemCallbacks?)?.onSelect(publisherItem)
        }
    }
}
