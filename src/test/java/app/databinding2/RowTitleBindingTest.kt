package app.databinding2

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.home.viewmodel.TitleOptionsListener
import app.home.viewmodel.TitleOptionsViewModel
import app.resources.LayoutIds
import ie.dalmetix.core.model.misc.TitleItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A section title row: row_title bound as the app module's mapper binds it (its case for
 * row_title makes a RowTitleBinding) to a TitleOptionsViewModel whose view is the list holder.
 */
@RunWith(RobolectricTestRunner::class)
class RowTitleBindingTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private val heard = mutableListOf<String>()

    private val holder = object : TitleOptionsListener, app.base3.ViewBinder<TitleOptionsViewModel> {
        override fun bindData(viewModel: TitleOptionsViewModel) {}
        override fun onClick(titleItem: TitleItem) { heard += "click" }
        override fun onFilterByDate(titleItem: TitleItem) { heard += "date" }
        override fun onFilterSort(titleItem: TitleItem) { heard += "sort ${titleItem.title.value}" }
        override fun onNotification(titleItem: TitleItem) { heard += "bell ${titleItem.notificationEnabled.value}" }
    }

    private fun bound(item: TitleItem): RowTitleBinding {
        // the title is posted to the main thread when the item is made
        val end = System.currentTimeMillis() + 5_000
        while (item.title.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        val binding = RowTitleBinding(null, LayoutInflater.from(activity).inflate(LayoutIds.row_title, null))
        binding.lifecycleOwner = activity
        val viewModel = TitleOptionsViewModel()
        viewModel.init(item)
        viewModel.view = holder
        binding.setViewModel(viewModel)
        binding.executePendingBindings()
        return binding
    }

    @Test
    fun theRowShowsItsTitleAndHandsTheFilterAndBellTapsToTheList() {
        val item = TitleItem("Latest episodes", filterSort = true, notificationVisible = true)
        val binding = bound(item)
        assertEquals("Latest episodes", binding.mboundView1.text.toString())
        assertEquals(View.VISIBLE, binding.imgFilter.visibility)
        assertEquals(View.VISIBLE, binding.notificationIcon.visibility)

        binding.imgFilter.performClick()
        binding.notificationIcon.performClick()
        // the bell flips the item's shared flag before the list hears it
        assertEquals(listOf("sort Latest episodes", "bell true"), heard)
    }

    @Test
    fun aTitleWithoutFilterOrBellHidesBoth() {
        val binding = bound(TitleItem("Stations"))
        assertEquals(View.GONE, binding.imgFilter.visibility)
        assertEquals(View.GONE, binding.notificationIcon.visibility)
    }
}
