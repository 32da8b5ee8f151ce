/*
 * Shows a station's title and dial logo and toggles its selection on click, telling the attached
 * StationItemListener.
 */
package app.home.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base3.BaseViewModel
import ie.dalmetix.core.model.stations.StationItem
import app.log2.LogHelper

class StationViewModel : BaseViewModel() {

    lateinit var stationItem: StationItem

    val title = MutableLiveData<String?>()
    val imageUrl = MutableLiveData<String?>()
    var selected = MutableLiveData(false)

    fun init(stationItem: StationItem) {
        this.stationItem = stationItem
        // Swaps the initial false LiveData for the item's own, so after init both names point at
        // one value.
        selected = stationItem.selected
        title.value = stationItem.title
        imageUrl.value = stationItem.logos?.dial
    }

    fun onClick() {
        LogHelper.debug(this, "onClick()")
        // A null value counts as unselected, so the first click selects.
        if (stationItem.selected.value == true) {
            stationItem.selected.value = false
            selected.value = false
            (view as StationItemListener?)?.onDeselect(stationItem)
        } else {
            stationItem.selected.value = true
            selected.value = true
            (view as StationItemListener?)?.onSelect(stationItem)
        }
    }
}
