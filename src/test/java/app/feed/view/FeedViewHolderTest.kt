/*
 * Builds a row_title binding and a FeedViewHolder around a recording FeedClickListener, then binds
 * a TitleOptionsViewModel through the holder. It taps the filter and bell icons before and after
 * cleanUp. heard keeps each callback's name paired with the TitleItem it carried, in call order.
 */
package app.feed.view

import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import app.databinding2.RowTitleBinding
import app.home.viewmodel.TitleOptionsViewModel
import app.resources.LayoutIds
import ie.dalmetix.base.view.adapter.feed.FeedClickListener
import ie.dalmetix.core.model.misc.TitleItem
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.series.SeriesItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A feed's section title row: the holder binds its title's view model and, as that view model's
 * view, hands the filter and bell taps to the feed's click listener (until it is recycled).
 */
@RunWith(RobolectricTestRunner::class)
class FeedViewHolderTest {

    /**
     * A fresh activity for each test instance serves as the inflation context and the lifecycle
     * owner.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private val heard = mutableListOf<Pair<String, TitleItem>>()

    private val feedListener = object : FeedClickListener {
        override fun onPodcastOptions(podcastItem: PodcastItem) {}
        override fun showRestrictGuest() {}
        override fun showSubscribe(item: SeriesItem) {}
        override fun onFilterSort(item: TitleItem) { heard += "sort" to item }
        override fun onNotification(item: TitleItem) { heard += "bell" to item }
    }

    private fun titleItem(title: String) = TitleItem(title, filterSort = true, notificationVisible = true)

    @Test
    fun bindsItsTitleAndHandsTheRowsTapsToTheFeedUntilRecycled() {
        val binding = RowTitleBinding(null, LayoutInflater.from(activity).inflate(LayoutIds.row_title, null))
        binding.lifecycleOwner = activity
        val holder = FeedViewHolder(binding, feedListener)
        val item = titleItem("Latest episodes")
        val vm = TitleOptionsViewModel()
        vm.init(item)

        // Binding also makes the holder the view model's view, and that is the path by which the
        // icon taps reach feedListener.
        holder.setViewModel(vm)

        assertSame(holder, vm.view)
        assertEquals("Latest episodes", binding.mboundView1.text.toString())
        binding.imgFilter.performClick()
        binding.notificationIcon.performClick()
        // Each tap passes back the same item instance that was given to init.
        assertEquals(listOf("sort" to item, "bell" to item), heard)

        // After cleanUp a tap no longer reaches the listener, so heard stays at two entries.
        holder.cleanUp()
        binding.imgFilter.performClick()
        assertEquals(2, heard.size)
    }
}
