package adapter

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.stacks.StackRowAdapter
import app.stacks.StationSelectListener
import ie.dalmetix.core.model.stations.StationItem

/**
 * The station chooser's grid: one selectable button per station, selections reported to the
 * listener. The back option is the toolbar's (the view model's backVisible), so the grid holds the
 * stations alone whether or not it is shown.
 */
class ChooseStationAdapter(
    lifecycleOwner: LifecycleOwner?,
    context: Context,
    listener: StationSelectListener?,
) : StackRowAdapter(lifecycleOwner, context, listener) {

    fun submitList(stations: List<StationItem>?, withBack: Boolean) {
        setItems(stations.orEmpty())
    }
}
