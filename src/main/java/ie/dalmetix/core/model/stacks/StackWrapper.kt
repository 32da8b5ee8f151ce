/*
 * Holds a screen's stacks, along with station and schedule fields read from JSON, and reports
 * whether every stack has content yet.
 */
package ie.dalmetix.core.model.stacks

import ie.dalmetix.core.model.BaseItem
import com.google.gson.annotations.SerializedName

class StackWrapper: BaseItem {

    override fun getId(): String = id.toString()
    fun haveStacksLoaded(): Boolean {

        // An empty stack list counts as loaded.
        val isAnyStackNull = stack.any { it.data.value == null }
        return !isAnyStackNull

    }
    @JvmField
    var id: Int? = null

    @SerializedName("station_id")
    var stationId: String? = null

    @SerializedName("schedule_at")
    var scheduleAt: String? = null

    var screen: String? = null

    var stack: ArrayList<StackItem> = arrayListOf()

}
