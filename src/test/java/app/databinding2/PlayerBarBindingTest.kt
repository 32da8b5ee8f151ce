package app.databinding2

import android.view.LayoutInflater
import android.view.View
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.test.core.app.ApplicationProvider
import app.home.viewmodel.NowPlayingView
import app.home.viewmodel.NowPlayingViewModel
import app.resources.LayoutIds
import com.renvolia.framework.base.player.AIMPlayerEvent.PlaybackState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The play bar (playbar) bound as the app module's mapper binds it (PlayerBarBinding) to the
 * NowPlayingViewModel: it shows what is playing, swaps the play button for the spinner while the
 * stream buffers, and a tap on the bar opens the player through the view model's view.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerBarBindingTest {

    /** A started screen's lifecycle, so the binding observes its view model's live data. */
    private val screen = object : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }.apply { registry.currentState = Lifecycle.State.RESUMED }

    @Test
    fun theBarShowsWhatIsPlayingBuffersAndOpensThePlayer() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val binding = PlayerBarBinding(null, LayoutInflater.from(context).inflate(LayoutIds.playbar, null))
        binding.lifecycleOwner = screen
        var opened = 0
        val viewModel = NowPlayingViewModel()
        viewModel.view = object : NowPlayingView { override fun openPlayer() { opened++ } }
        binding.setViewModel(viewModel)
        viewModel.title.value = "Morning Show"
        viewModel.subTitle.value = "with the breakfast team"
        viewModel.playableItemVM.playerState.value = PlaybackState.BUFFERING
        binding.executePendingBindings()

        assertEquals("Morning Show", binding.mboundView2.text.toString())
        assertEquals("with the breakfast team", binding.mboundView3.text.toString())
        assertEquals(View.VISIBLE, binding.mboundView7.visibility)
        assertEquals(View.GONE, binding.mboundView6.visibility)

        viewModel.playableItemVM.playerState.value = PlaybackState.PLAYING
        binding.executePendingBindings()
        assertEquals(View.GONE, binding.mboundView7.visibility)
        assertEquals(View.VISIBLE, binding.mboundView6.visibility)

        binding.persistentPlayerBarContainer.performClick()
        assertEquals(1, opened)
    }
}
