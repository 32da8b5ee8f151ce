package span

import androidx.recyclerview.widget.GridLayoutManager
import ie.dalmetix.core.model.stations.StationRepo

/**
 * Span sizes for the station chooser's three-column grid: one column per station, the whole row
 * for the position just past the last station.
 */
class ChooseStationSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int =
        if (position == StationRepo.stationItems.value?.size) 3 else 1
}
