/*
 * Drives the onboarding screen where the user picks stations. init binds the view and seeds the
 * flags from StationRepo. Each select or deselect callback recomputes those flags and reports the
 * favourite change, and getStarted or save pushes the signed-in user's stations through
 * updateStations. The selection state lives in StationRepo's own functions, and this class only
 * mirrors it into LiveData. Navigation goes through the view cast to ChooseStationView, and the
 * call is dropped when the view is any other type.
 */
package app.onboarding2

import co.AuthManager
import androidx.lifecycle.MutableLiveData
import app.base3.BaseViewModel
import ie.dalmetix.core.model.categories.CategoryRepo
import ie.dalmetix.core.model.stations.StationItem
import ie.dalmetix.core.model.stations.StationRepo
import ie.dalmetix.core.model.user.BellavexUser
import ie.dalmetix.core.model.user.ReportingManager
import ie.dalmetix.core.model.user.User
import app.log2.LogHelper
import app.stacks.StationSelectListener
import users.User as UserBase

class ChooseStationViewModel : BaseViewModel(), StationSelectListener {
    var backVisible = MutableLiveData<Boolean>()
    var getStartedEnabled = MutableLiveData<Boolean>()
    var allSelected = MutableLiveData<Boolean>()
    var inProgress = MutableLiveData<Boolean>()
    var stations = MutableLiveData<List<StationItem>?>()

    fun updateStations(user: UserBase?) {
        LogHelper.d(this, "updateStationsWithAPI()")
        inProgress.value = true
        // The cast requires a BellavexUser; null or any other UserBase fails here. inProgress stays
        // true until the update callback runs.
        User.updateStations(user as BellavexUser) { inProgress.value = false }
    }

    fun close() {
        LogHelper.d(this, "close()")
        (view as? ChooseStationView)?.close()
    }

    fun getStarted() {
        LogHelper.d(this, "getStarted()")
        LogHelper.d(this, "getStartedEnabled: ${getStartedEnabled}")
        updateStations(AuthManager.user)
    }

    fun init(backVisible: Boolean, stationRepo: StationRepo) {
        (view as? ChooseStationView)?.bindData(this)
        this.backVisible.value = backVisible
        getStartedEnabled.value = false
        allSelected.value = StationRepo.allSelected()
        // Replaces the field with the repo's own LiveData, so this list is the one the repo
        // updates.
        stations = stationRepo.stationItems
        // Marks selections from the signed-in user's stations, so that user must also be a
        // BellavexUser.
        StationRepo.updateSelected(AuthManager.user as BellavexUser)
    }

    override fun onDeselect(item: Any) {
        // Items other than StationItem are ignored, leaving every flag unchanged.
        if (item is StationItem) {
            allSelected.value = StationRepo.allSelected()
            // Enabled as soon as one station is selected: a count of 1 gives true, and a count of
            // 0 gives false.
            getStartedEnabled.value = StationRepo.countSelected() > 0
            ReportingManager.reportFavouriteInfo(item, false)
        }
    }

    override fun onSelect(item: Any) {
        if (item is StationItem) {
            allSelected.value = StationRepo.allSelected()
            getStartedEnabled.value = StationRepo.countSelected() > 0
            ReportingManager.reportFavouriteInfo(item, true)
        }
    }

    fun save() {
        LogHelper.d(this, "save()")
        updateStations(AuthManager.user)
    }

    fun skip() {
        LogHelper.d(this, "skip()")
        (view as? ChooseStationView)?.launchInterest()
    }

}
