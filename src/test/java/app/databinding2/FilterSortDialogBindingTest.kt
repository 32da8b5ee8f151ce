/*
 * Builds the sheet's binding directly and gives its view model a fake FilterSortView that counts
 * close() calls. Each test checks which options show for a given FilterType and what a tap changes
 * in the view model, the close count and the option colours.
 */
package app.databinding2

import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import app.filter2.FilterSortView
import app.filter2.FilterSortViewModel
import app.resources.ColorResources
import app.resources.LayoutIds
import ie.dalmetix.base.model.filter.Filter
import ie.dalmetix.base.model.filter.FilterSort
import ie.dalmetix.base.model.filter.FilterType
import ie.dalmetix.base.model.filter.Sort
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The filter/sort sheet: fragment_filter_sort_dialog bound as the app module's mapper binds it
 * (its case for that layout makes a FragmentFilterSortDialogBindingImpl) to the sheet's
 * FilterSortViewModel.
 */
@RunWith(RobolectricTestRunner::class)
class FilterSortDialogBindingTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /**
     * JUnit makes a new instance for each test, so the count starts at 0 in each one.
     */
    private var closed = 0

    /**
     * Only close matters here; bindData is ignored.
     */
    private val sheet = object : FilterSortView {
        override fun bindData(sub: ViewModel) {}
        override fun close() { closed++ }
    }

    private fun bound(filterSort: FilterSort): Pair<FragmentFilterSortDialogBindingImpl, FilterSortViewModel> {
        val binding = FragmentFilterSortDialogBindingImpl(null,
            LayoutInflater.from(activity).inflate(LayoutIds.fragment_filter_sort_dialog, null))
        binding.lifecycleOwner = activity
        val viewModel = FilterSortViewModel()
        // The view is set before init so that taps can reach close().
        viewModel.view = sheet
        viewModel.init(filterSort)
        binding.setViewModel(viewModel)
        binding.executePendingBindings()
        return binding to viewModel
    }

    /**
     * Resolves the colour resource against the activity's theme, as the bound text colour is
     * resolved.
     */
    private fun color(id: Int) = ContextCompat.getColor(activity, id)

    @Test
    fun aPlaylistSheetOffersOnlyTheSortsAndATapSortsAndCloses() {
        // A playlist sheet has no filter, so the filter is null; the sort starts at
        // newest-to-oldest.
        val (binding, viewModel) = bound(FilterSort(null, Sort.NEWEST_OLDEST, FilterType.PLAYLIST))
        // playlists have no filter and no "recently updated", but both date orders
        assertEquals(View.GONE, binding.subscriptionsRow.visibility)
        assertEquals(View.GONE, binding.recentOption.visibility)
        assertEquals(View.VISIBLE, binding.newestOldestOption.visibility)
        assertEquals(View.VISIBLE, binding.oldestNewestOption.visibility)
        // The current sort's option is coloured coral.
        assertEquals(color(ColorResources.shuffle_coral), binding.newestOldestOption.currentTextColor)

        // One tap sets the sort, closes the sheet once, and moves the coral colour to the tapped
        // option, leaving the other one white.
        binding.oldestNewestOption.performClick()
        binding.executePendingBindings()
        assertEquals(Sort.OLDEST_NEWEST, viewModel.sort.value)
        assertEquals(1, closed)
        assertEquals(color(ColorResources.shuffle_coral), binding.oldestNewestOption.currentTextColor)
        assertEquals(color(ColorResources.shuffle_white), binding.newestOldestOption.currentTextColor)
    }

    @Test
    fun anEpisodeSheetOffersTheDownloadedFilterWhichATapApplies() {
        // An episode sheet starts with no filter and the recent sort, so the date-order options
        // are hidden.
        val (binding, viewModel) = bound(FilterSort(Filter.NONE, Sort.RECENT, FilterType.EPISODE))
        assertEquals(View.VISIBLE, binding.subscriptionsRow.visibility)
        assertEquals(View.VISIBLE, binding.downloadedOption.visibility)
        assertEquals(View.GONE, binding.newestOldestOption.visibility)

        // The view model's value is read directly, so no flush is needed before the asserts.
        binding.downloadedOption.performClick()
        assertEquals(Filter.DOWNLOADED, viewModel.filter.value)
        assertEquals(1, closed)
    }
}
