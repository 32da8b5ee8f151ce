/*
 * Filters and then sorts series, podcast and playlist lists according to the chosen filter and
 * sort. Each set method copies the input into a new ArrayList, narrows it by the filter, then
 * orders it by title or name. A null input gives an empty list. Playlists skip the filter step.
 */
package ie.dalmetix.base.model.filter

import com.renvolia.framework.download.DownloadManager2
import ie.dalmetix.core.model.playlist.PlaylistItem
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.revenuecat.RevenueCatManager
import ie.dalmetix.core.model.series.SeriesItem

class FilterSort(
    var filter: Filter? = Filter.NONE,
    var sort: Sort? = Sort.RECENT,
    var type: FilterType = FilterType.SERIES
) {
    companion object {
        /**
         * Presets are single shared instances whose fields are var, so assigning to one alters it
         * for every caller.
         */
        val SERIES = FilterSort(Filter.NONE, Sort.RECENT, FilterType.SERIES)
        val EPISODE = FilterSort(Filter.NONE, Sort.RECENT, FilterType.EPISODE)
        val PLAYLIST = FilterSort(null, Sort.NEWEST_OLDEST, FilterType.PLAYLIST)
    }

    fun setSeries(series: List<SeriesItem>?): ArrayList<SeriesItem> {

        series?.let { origSeries ->
            val list = ArrayList<SeriesItem>()

            // Filter filtered list
            when (filter) {
                // DOWNLOADED and LIKED fall into the else branch here and keep every series.
                Filter.SUBSCRIPTIONS -> list.addAll(origSeries.filter { RevenueCatManager.isPurchased(it) })
                // Only paywall == false passes, so a series with a null paywall is dropped.
                Filter.FREE -> list.addAll(origSeries.filter { it.paywall == false })
                else -> list.addAll(origSeries)
            }

            // Sort list
            when (sort) {
                Sort.AZ -> {
                    list.sortBy { it.title }
                }
                // Descending order is an ascending sortBy followed by reverse: titles b, a, c
                // become a, b, c and then c, b, a.
                Sort.ZA -> {
                    list.sortBy { it.title }
                    list.reverse()
                }
                else -> {}
            }
            // With RECENT or any other sort, the list stays in the input order.
            return list
        }
        return ArrayList()
    }

    fun setPodcasts(podcasts: List<PodcastItem>?): ArrayList<PodcastItem> {
        podcasts?.let { origPodcasts ->
            val list = ArrayList<PodcastItem>()

            // Filter
            when (filter) {
                Filter.SUBSCRIPTIONS -> list.addAll(origPodcasts.filter { RevenueCatManager.isPurchased(it) })
                Filter.FREE -> list.addAll(origPodcasts.filter { it.paywall == false })
                Filter.DOWNLOADED -> list.addAll(origPodcasts.filter { DownloadManager2.isContentDownloaded(it) })
                else -> list.addAll(origPodcasts)
            }

            // Sort
            when (sort) {
                Sort.AZ -> list.sortBy { it.theTitle }
                Sort.ZA -> {
                    list.sortBy { it.theTitle }
                    list.reverse()
                }
                else -> {}
            }
            return list
        }
        return ArrayList()
    }

    fun setPlaylists(playlists: List<PlaylistItem>?): ArrayList<PlaylistItem> {
        playlists?.let { origPlaylists ->
            val list = ArrayList<PlaylistItem>()
            list.addAll(origPlaylists)
            // Sort
            when (sort) {
                Sort.AZ -> list.sortBy { it.name }
                Sort.ZA -> {
                    list.sortBy { it.name }
                    list.reverse()
                }
                // OLDEST_NEWEST only reverses the given order, while NEWEST_OLDEST keeps it as
                // given.
                Sort.OLDEST_NEWEST -> list.reverse()
                else -> {}
            }

            return list
        }
        return ArrayList()
    }
}
