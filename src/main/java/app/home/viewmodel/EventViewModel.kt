/*
 * Turns one event item into display fields (thumbnail, title, date and a localized sale-status
 * label) and forwards clicks, with the item, to the attached EventView.
 */
package app.home.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base3.BaseViewModel
import ie.dalmetix.core.model.events.EventItem
import ie.dalmetix.core.model.strings.StringRepo
import app.log2.LogHelper
import resources.R

class EventViewModel : BaseViewModel() {

    lateinit var eventItem: EventItem

    val imageUrl = MutableLiveData<String?>()
    val imageSponsorUrl = MutableLiveData<String?>()
    val title = MutableLiveData<String?>()
    val date = MutableLiveData<String?>()
    val status = MutableLiveData<String?>()
    val soldOut = MutableLiveData<Boolean>()

    fun init(eventItem: EventItem) {
        this.eventItem = eventItem
        imageUrl.value = eventItem.media?.featuredImageThumbnailUrl
        imageSponsorUrl.value = null
        title.value = eventItem.title
        date.value = eventItem.happeningAtDate
        // Only "available" and "not_available" get their own text; "sold_out", null or any other
        // status falls through to the sold-out text.
        status.value = when (eventItem.saleStatus) {
            "available" -> StringRepo.get(R.string.event_detail_book_now)
            "not_available" -> StringRepo.get(R.string.event_detail_not_available)
            else -> StringRepo.get(R.string.event_detail_sold_out)
        }
        // This check is stricter than the label: an unknown status shows the sold-out text but
        // leaves soldOut false.
        soldOut.value = eventItem.saleStatus == "sold_out"
    }

    fun onClick() {
        LogHelper.debug(this, "onClick()")
        (view as EventView<*>?)?.onClick(eventItem)
    }
}
