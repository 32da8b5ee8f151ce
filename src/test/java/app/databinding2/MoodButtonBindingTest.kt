/*
 * Binds button_music_mood to a MoodItemViewModel through the generic setVariable. The test checks
 * that the tile shows the mood's title, follows changes to the title, and reports a tap on its
 * root to the listener as the original MoodItem.
 */
package app.databinding2

import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import app.base3.ViewBinder
import app.home.viewmodel.MoodItemListener
import app.home.viewmodel.MoodItemViewModel
import app.resources.DataBindingIds
import app.resources.LayoutIds
import ie.dalmetix.core.model.moods.MoodItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MoodButtonBindingTest {

    /**
     * Every mood the listener receives, in order.
     */
    private val picked = ArrayList<MoodItem>()
    /**
     * Serves both as the view model's view and as the listener it reports a selection to.
     */
    private val moodList = object : ViewBinder<ViewModel>, MoodItemListener {
        override fun bindData(viewModel: ViewModel) {}
        override fun onSelect(moodItem: MoodItem) { picked.add(moodItem) }
    }

    @Test
    fun aMoodTileShowsItsTitleFollowsChangesAndReportsATap() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val root = LayoutInflater.from(activity).inflate(LayoutIds.button_music_mood, null)
        val binding = ButtonMusicMoodBindingImpl(null, root)
        binding.lifecycleOwner = activity

        val mood = MoodItem().apply { id = 7; title = "Chill" }
        val viewModel = MoodItemViewModel()
        viewModel.view = moodList
        viewModel.init(mood)
        // setVariable returns true only when the layout declares that variable.
        assertTrue(binding.setVariable(DataBindingIds.viewModel, viewModel))
        binding.executePendingBindings()
        assertEquals("Chill", binding.txtMood.text.toString())

        // The title is LiveData observed through the lifecycle owner, so a new value shows up
        // after the next flush.
        viewModel.title.value = "Focus"
        binding.executePendingBindings()
        assertEquals("Focus", binding.txtMood.text.toString())

        binding.rootLayout.performClick()
        // The tap hands back the same MoodItem given to init, exactly once.
        assertEquals(listOf(mood), picked)
    }
}
