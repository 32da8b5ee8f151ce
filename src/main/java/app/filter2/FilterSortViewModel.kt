/*
 * Holds the chosen filter and sort for a filter/sort sheet as LiveData, with one boolean per
 * option so the bound view can mark the selected one. init copies a FilterSort in, works out from
 * its type which option groups to hide, refreshes the booleans and binds the view. onFilter and
 * onSort replace one choice, refresh the booleans and close the view. The booleans only match
 * filter and sort after refreshStates runs, so any other write to those two needs a refreshStates
 * call after it.
 */
package app.filter2

import androidx.lifecycle.MutableLiveData
import app.base3.BaseViewModel
import app.log2.LogHelper.debug
import ie.dalmetix.base.model.filter.Filter
import ie.dalmetix.base.model.filter.FilterSort
import ie.dalmetix.base.model.filter.FilterType
import ie.dalmetix.base.model.filter.Sort

class FilterSortViewModel : BaseViewModel() {

    var filter = MutableLiveData<Filter>()
    var sort = MutableLiveData<Sort>()
    var type = MutableLiveData<FilterType>()

    var hideFilter = MutableLiveData(false)
    var hideDownloaded = MutableLiveData(false)
    var hideRecent = MutableLiveData(false)
    var hideNewOld = MutableLiveData(false)
    var hideOldNew = MutableLiveData(false)

    var subscriptions = MutableLiveData(false)
    var freeContent = MutableLiveData(false)
    var downloaded = MutableLiveData(false)
    var none = MutableLiveData(false)
    var recentlyUpdated = MutableLiveData(false)
    var AZ = MutableLiveData(false)
    var ZA = MutableLiveData(false)
    var newOld = MutableLiveData(false)
    var oldNew = MutableLiveData(false)

    fun init(filterSort: FilterSort) {

        debug(this, "init()")

        filter.value = filterSort.filter
        sort.value = filterSort.sort

        type.value = filterSort.type

        // Only EPISODE shows the downloaded option, and only PLAYLIST shows new/old and old/new.
        // PLAYLIST hides the filter group and the recent sort.
        hideFilter.value = filterSort.type == FilterType.PLAYLIST
        hideDownloaded.value = filterSort.type != FilterType.EPISODE
        hideRecent.value = filterSort.type == FilterType.PLAYLIST
        hideOldNew.value = filterSort.type != FilterType.PLAYLIST
        hideNewOld.value = filterSort.type != FilterType.PLAYLIST

        // Runs before bindData so the view's first bind already has flags that match the copied
        // filter and sort.
        refreshStates()

        view?.bindData(this)
    }

    fun refreshStates() {

        // At most one of these four is true. If filter is null or holds some other value, all four
        // stay false.
        subscriptions.value = filter.value == Filter.SUBSCRIPTIONS
        freeContent.value = filter.value == Filter.FREE
        downloaded.value = filter.value == Filter.DOWNLOADED
        none.value = filter.value == Filter.NONE

        // Same rule as the filter flags: one true flag for a matching sort, none for null.
        recentlyUpdated.value = sort.value == Sort.RECENT
        oldNew.value = sort.value == Sort.OLDEST_NEWEST
        newOld.value = sort.value == Sort.NEWEST_OLDEST
        AZ.value = sort.value == Sort.AZ
        ZA.value = sort.value == Sort.ZA
    }

    fun onFilter(filter: Filter) {
        this.filter.value = filter
        refreshStates()
        // A tap applies the choice and dismisses the sheet in one step.
        onClose()
    }

    fun onSort(sort: Sort) {
        this.sort.value = sort
        refreshStates()
        onClose()
    }

    fun onClose() {
        (view as? FilterSortView)?.close()
    }
}
