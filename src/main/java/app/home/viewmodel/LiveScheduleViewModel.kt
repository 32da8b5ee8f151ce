/*
 * Prepares one schedule row: init stores the schedule item and optional show, and exposes the show
 * logo, the slot time and a live flag. It also attaches the playable-item model to a stream for
 * the show's station, and a tap hands the schedule item to the view when it is a
 * LiveScheduleListener.
 */
package app.home.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base3.BaseViewModel
import app.log2.LogHelper
import com.renvolia.framework.base.player.ServicePlayer
import ie.dalmetix.base.viewmodel.BellaVexPlayableItemVM
import ie.dalmetix.core.model.schedules.ScheduleItem
import ie.dalmetix.core.model.shows.ShowItem
import ie.dalmetix.core.model.streams.StreamRepo
import ie.dalmetix.core.model.triton.TritonOnDemandManager

class LiveScheduleViewModel: BaseViewModel() {

    val imageUrl: MutableLiveData<String?> = MutableLiveData()
    val time: MutableLiveData<String?> = MutableLiveData()
    val isLive: MutableLiveData<Boolean> = MutableLiveData()
    val playableItemVM: BellaVexPlayableItemVM = BellaVexPlayableItemVM()

    var showItem: ShowItem? = null
    lateinit var scheduleItem: ScheduleItem

    fun init(player: ServicePlayer, scheduleItem: ScheduleItem, showItem: ShowItem?, isOnNow: Boolean) {
        this.scheduleItem = scheduleItem
        this.showItem = showItem
        showItem?.let {
            imageUrl.value = it.logoUrl
        }

        time.value = scheduleItem.getTime();

        // The row is live only when the caller marks it as on now and the schedule item itself
        // agrees; passing isOnNow false forces false without asking the item.
        if (isOnNow) {
            isLive.value = scheduleItem.isOnNow()
        } else {
            isLive.value = false
        }

        // Prefer the show's stream, otherwise fall back to its station stream
        val stream = StreamRepo.getStream(showItem?.stationId.toString())
        // The early returns mean the model is initialized at most once, and if neither lookup
        // finds a stream it stays uninitialized. Without a show, stationId.toString() turns the
        // key into the text "null".
        stream?.let {
            playableItemVM.init(
                it,
                player = player,
                tritonManager = TritonOnDemandManager
            )
            return
        }

        val station = StreamRepo.getStationStream(showItem?.stationId.toString())
        station?.let {
            playableItemVM.init(
                it,
                player = player,
                tritonManager = TritonOnDemandManager
            )
            return
        }
    }

    fun onClick() {
        LogHelper.debug(this, "onClick()")
        (view as LiveScheduleListener?)?.onClick(scheduleItem)
    }
}
