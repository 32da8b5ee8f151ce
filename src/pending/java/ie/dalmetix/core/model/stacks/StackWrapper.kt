package ie.dalmetix.core.model.stacks

import ie.dalmetix.core.model.BaseItem
import pm.c_2

class StackWrapper: BaseItem {

    override fun getId(): String = id.toString()
    fun haveStacksLoaded(): Boolean {

        // True for an empty stack list, since none of its items has null data.
        val isAnyStackNull = stack.any { it.data.value == null }
        return !isAnyStackNull

    }
    @JvmField
    var id: Int? = null

    @c_2("station_id")
    var stationId: String? = null

    @c_2("schedule_at")
    var scheduleAt: String? = null

    var screen: String? = null

    var stack: ArrayList<StackItem> = arrayListOf()

}
