/*
 * Holds the title and the current filter-and-sort choice for a podcast list, and applies that
 * choice to the lists passed in. init sets both values, and onFilterSort replaces the choice when
 * the host's dialog reports back. applyPodcast reads the choice on each call, filtering first and
 * then sorting.
 */
package filter

import androidx.lifecycle.MutableLiveData

import ie.dalmetix.base.model.filter.Filter
import ie.dalmetix.base.model.filter.FilterSort
import ie.dalmetix.base.model.filter.Sort
import ie.dalmetix.base.viewmodel.ComposedViewModel
import ie.dalmetix.core.model.playlist.PlaylistItem
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.revenuecat.RevenueCatManager

import app.filter.FilterSortListener
import app.host.HostActivity


class PodcastFilterViewModel() : ComposedViewModel(), FilterSortListener {

    var title = MutableLiveData<String>()
    var filterSort = MutableLiveData<FilterSort>()

    public class TitleAscComparator : Comparator<PodcastItem> {
        override fun compare(o1: PodcastItem, o2: PodcastItem): Int {
            // compareValues orders a null title before any non-null one; otherwise titles compare
            // by their natural order.
            return compareValues(o1.theTitle, o2.theTitle)
        }
    }

    public class TitleSortComparator : Comparator<PodcastItem> {
        override fun compare(o1: PodcastItem, o2: PodcastItem): Int {
            return compareValues(o1.theTitle, o2.theTitle)
        }
    }


    /**
     * Returns a new list with the same playlists, or an empty list for null; no filter or sort is
     * applied.
     */
    fun applyPlaylists(list: List<PlaylistItem>?): List<PlaylistItem> {
         if (list == null) return emptyList()
         return list.toList()?: emptyList()
    }

    fun applyPodcast(list: List<PodcastItem>?): ArrayList<PodcastItem> {
        if (list == null) return arrayListOf<PodcastItem>()

        val resultList = ArrayList<PodcastItem>()
        // A null choice or null filter keeps every podcast. SUBSCRIPTIONS keeps those that
        // RevenueCatManager reports as purchased, and FREE keeps those whose paywall equals false.
        when (filterSort.value?.filter) {
            Filter.SUBSCRIPTIONS -> {
                resultList.addAll(list.filter { RevenueCatManager.isPurchased(it)})
            }
            Filter.FREE -> {
                resultList.addAll(list.filter { it.paywall == false })
            }
            else -> {
                resultList.addAll(list)
            }
        }
        when (filterSort.value?.sort) {
            Sort.AZ -> {
                if (resultList.size > 1) {
                    resultList.sortWith(TitleAscComparator())
                }
            }
            // Z to A sorts ascending and then reverses, so titles B, A, C become A, B, C and then
            // C, B, A.
            Sort.ZA -> {
                if (resultList.size > 1) {
                    resultList.sortWith(TitleSortComparator())
                }
                resultList.reverse()
            }
            else -> {}
        }
        return resultList
    }


    fun init(title: String, filter: FilterSort) {
        this.title.value=title
        this.filterSort.value=filter
    }

    override fun onFilterSort(filterSort: FilterSort?) {
        this.filterSort.value=filterSort
    }

    /** The header's filter button: the host's filter and sort dialog, whose choice comes back to [onFilterSort]. */
    fun onFilterClick(activity: HostActivity?) {
        activity?.showFilter(filterSort.value, this)
    }


}
