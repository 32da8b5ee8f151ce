/*
 * Feeds hand-built series and playlist lists through FilterSort with a chosen filter, sort and
 * list type, and checks the titles or names that come back, in order.
 */
package ie.dalmetix.base.model.filter

import ie.dalmetix.core.model.playlist.PlaylistItem
import ie.dalmetix.core.model.series.SeriesItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The filter/sort sheet: what the chosen filter and sort do to the series and playlist lists.
 */
@RunWith(RobolectricTestRunner::class)
class FilterSortTest {

    /**
     * paywall is nullable, giving three cases: free, paid and unknown.
     */
    private fun series(title: String, paywall: Boolean?) = SeriesItem().apply {
        this.title = title
        this.paywall = paywall
    }

    @Test
    fun freeFilterKeepsOnlyUnpaywalledSeriesAndSortsThemByTitle() {
        // Trace for FREE: b and a have paywall false and stay; c (true) and d (null) drop out, so
        // an unknown paywall does not count as free.
        val list = listOf(series("b", false), series("c", true), series("a", false), series("d", null))

        val az = FilterSort(Filter.FREE, Sort.AZ).setSeries(list)
        assertEquals(listOf("a", "b"), az.map { it.title })

        val za = FilterSort(Filter.FREE, Sort.ZA).setSeries(list)
        assertEquals(listOf("b", "a"), za.map { it.title })
    }

    @Test
    fun subscriptionsFilterKeepsNothingWhileNothingIsPurchased() {
        val paid = series("p", true)
        // Nothing is purchased in the test, so even a paid series is filtered out.
        assertTrue(FilterSort(Filter.SUBSCRIPTIONS, Sort.RECENT).setSeries(listOf(paid)).isEmpty())
        // no list at all gives an empty list, not the shared input
        assertTrue(FilterSort.SERIES.setSeries(null).isEmpty())
    }

    @Test
    fun playlistsOldestFirstReversesTheNewestFirstInput() {
        // The input runs newest first, so OLDEST_NEWEST must reverse it and NEWEST_OLDEST keep it.
        val lists = listOf("new", "mid", "old").map { n -> PlaylistItem().apply { name = n } }
        assertEquals(listOf("old", "mid", "new"),
            FilterSort(null, Sort.OLDEST_NEWEST, FilterType.PLAYLIST).setPlaylists(lists).map { it.name })
        assertEquals(listOf("new", "mid", "old"),
            FilterSort(null, Sort.NEWEST_OLDEST, FilterType.PLAYLIST).setPlaylists(lists).map { it.name })
    }
}
