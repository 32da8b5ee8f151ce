/*
 * Backs a series filter/sort sheet. init stores the given SeriesFilterSortInfo and copies its six
 * flags into LiveData for binding. The action methods then change that stored object in place, not
 * the LiveData, and ask the view to updateFilterSort, so the LiveData keep their init values.
 * Filters toggle, with at most one on at a time. Sorts act as radio buttons: the chosen one is set
 * and the other two are cleared. init must run first.
 */
package app.filter2

import androidx.lifecycle.MutableLiveData
import app.base3.BaseViewModel
import app.log2.LogHelper.debug
import ie.dalmetix.core.model.podcasts.SeriesFilterSortInfo

class SeriesFilterSortViewModel : BaseViewModel() {

    /**
     * Holds the caller's own object, so changes made here show up in it. Any action method called
     * before init throws UninitializedPropertyAccessException.
     */
    private lateinit var filterSortInfo : SeriesFilterSortInfo

    val filterPlayed = MutableLiveData<Boolean>()
    val filterDownloaded = MutableLiveData<Boolean>()
    val filterNotDownloaded = MutableLiveData<Boolean>()

    val sortNewOld = MutableLiveData<Boolean>()
    val sortOldNew = MutableLiveData<Boolean>()
    val sortPopular = MutableLiveData<Boolean>()

    fun init(info : SeriesFilterSortInfo) {

        debug(this, "init()")

        filterSortInfo = info

        // filter
        filterPlayed.value = info.filterPlayed
        filterDownloaded.value = info.filterDownloaded
        filterNotDownloaded.value = info.filterNotDownloaded

        // sort
        sortNewOld.value = info.sortNewOld
        sortOldNew.value = info.sortOldNew
        sortPopular.value = info.sortPopular

        view?.bindData(this)

    }

    /**
     * Flips played and clears the other filters. From played=true all three end false. From
     * downloaded=true, played becomes true and downloaded false.
     */
    fun filterPlayed() {
        filterSortInfo.filterPlayed = !filterSortInfo.filterPlayed
        filterSortInfo.filterDownloaded = false
        filterSortInfo.filterNotDownloaded = false
        (view as? SeriesFilterSortView)?.updateFilterSort()
    }

    fun filterDownloaded() {
        filterSortInfo.filterPlayed = false
        filterSortInfo.filterDownloaded = !filterSortInfo.filterDownloaded
        filterSortInfo.filterNotDownloaded = false
        (view as? SeriesFilterSortView)?.updateFilterSort()
    }

    fun filterNotDownloaded() {
        filterSortInfo.filterPlayed = false
        filterSortInfo.filterDownloaded = false
        filterSortInfo.filterNotDownloaded = !filterSortInfo.filterNotDownloaded
        (view as? SeriesFilterSortView)?.updateFilterSort()
    }

    /**
     * Unlike the filters, a sort is never turned off by a repeat call; it stays true.
     */
    fun sortNewOld() {
        filterSortInfo.sortNewOld = true
        filterSortInfo.sortOldNew = false
        filterSortInfo.sortPopular = false
        (view as? SeriesFilterSortView)?.updateFilterSort()
    }

    fun sortOldNew() {
        filterSortInfo.sortNewOld = false
        filterSortInfo.sortOldNew = true
        filterSortInfo.sortPopular = false
        (view as? SeriesFilterSortView)?.updateFilterSort()
    }

    fun sortPopular() {
        filterSortInfo.sortNewOld = false
        filterSortInfo.sortOldNew = false
        filterSortInfo.sortPopular = true
        (view as? SeriesFilterSortView)?.updateFilterSort()
    }

    fun onClose() {
        (view as? SeriesFilterSortView)?.close()
    }

    /**
     * Only logs; there is nothing to release.
     */
    override fun onCleared() {
        debug(this, "onCleared()")
    }
}
