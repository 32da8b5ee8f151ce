/*
 * Holds the state of the station picker and turns the user's choices into saved settings. init
 * binds the view, sets whether the back control shows, starts with get-started disabled and takes
 * the station list from the repository. onSelect and onDeselect keep get-started enabled while any
 * station is selected and refresh the list; selecting one of the paired stations clears the other.
 * save either just closes the screen when back is visible, or writes a setting for each selected
 * station and launches login.
 */
package app.login5

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import app.base3.BaseViewModel
import app.log2.LogHelper
import ie.dalmetix.core.model.stations.StationItem
import ie.dalmetix.core.model.stations.StationRepo
import app.stacks.StationSelectListener

/**
 * View Model for station selection
 *
 */
class StationSelectViewModel : BaseViewModel(), StationSelectListener {

    var backVisible: MutableLiveData<Boolean> = MutableLiveData()
    var getStartedEnabled: MutableLiveData<Boolean> = MutableLiveData()
    var stations: MutableLiveData<List<StationItem>?> = MutableLiveData()
    var inProgress: MutableLiveData<Boolean> = MutableLiveData()
    var appSettings: SharedPreferences? = null

    fun close() {
        LogHelper.debug(this,"close()")
        (view as LoginScreenView?)?.close()
    }

    /**
     * Whether this saves anything depends on backVisible, checked in save.
     */
    fun getStarted() {
        save()
    }

    fun init(
        visible: Boolean,
        stationRepo: StationRepo,
        appSettings: SharedPreferences?,
    ) {
        (view as LoginScreenView?)?.bindData(this)
        backVisible.value = visible
        getStartedEnabled.value = false
        // stations now refers to the repository's LiveData object, so values the repository posts
        // reach this view model.
        stations = stationRepo.stationItems
        this.appSettings = appSettings
    }

    override fun onDeselect(item: Any) {
        if (item !is StationItem) return
        // The row's onClick has already deselected the item, so the count leaves it out.
        getStartedEnabled.value = StationRepo.countSelected() > 0

        // deselect item
        item.selected.value = false
        (view as LoginScreenView?)?.updateRecyclerview()
    }

    override fun onSelect(item: Any) {
        if (item !is StationItem) return

        // The row's onClick has already selected the item, so the count includes it.
        getStartedEnabled.value = StationRepo.countSelected() > 0

        // select item and deselect its paired station (36 / 37)
        item.selected.value = true
        stations.value?.let { items ->
            val id = if(item.id == 36) 37 else 36
            for (station in items) {
                if(station.id == id) station.selected.value = false
            }
        }
        (view as LoginScreenView?)?.updateRecyclerview()
    }

    fun save() {
        // Nothing is written in this branch; the screen only closes.
        if (backVisible.value == true) {
            // must be adding a later station
            (view as LoginScreenView?)?.close()
        } else {
            // save the current selections then launch login page.
            stations.value?.let {
                for (station in it) {
                    if (station.selected.value == true) {
                        // Every selected station writes the same key, so with several selected the
                        // last one in list order wins; id 36 gives one value and any other id the
                        // other.
                        if (station.id == 36) {
                            // apply() updates the in-memory preferences at once and writes to disk
                            // in the background.
                            appSettings?.edit()?.putString("SpinAPIID", "spin-south-west")?.apply()
                        } else {
                            appSettings?.edit()?.putString("SpinAPIID", "spin-1038")?.apply()
                        }
                        // Refresh runs once for each selected station, right after that station's
                        // write.
                        StationRepo.refresh()
                    }
                }
            }
            (view as LoginScreenView?)?.launchLogin()
        }
    }
}
