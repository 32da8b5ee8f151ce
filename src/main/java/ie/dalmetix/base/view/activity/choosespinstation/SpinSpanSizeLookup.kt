package ie.dalmetix.base.view.activity.choosespinstation

import androidx.recyclerview.widget.GridLayoutManager
import ie.dalmetix.core.model.stations.StationRepo

/**
 * Span sizes for the station picker's two-column grid: one column per station, the whole row for
 * the position just past the last station.
 */
class SpinSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int =
        if (position == StationRepo.stationItems.value?.size) 2 else 1
}
