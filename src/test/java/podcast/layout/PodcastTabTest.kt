package podcast.layout

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.renvolia.framework.feed.startFeedsAsync
import devserver.ContentServerRule
import devserver.appConfig
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.stacks.StackRepoImpl
import ie.dalmetix.core.model.stacks.music.MusicRepo
import ie.dalmetix.core.model.stacks.podcast.PodcastBrowseStackRepo
import ie.dalmetix.core.model.stacks.podcast.PodcastHomeStackRepo
import ie.dalmetix.core.model.streams.StreamRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stacks2.StacksViewModel
import app.ui.music.MusicLayout

/**
 * The podcast tab (PodcastLayout, as the home screen's graph shows it) against the local content
 * server: the home page, shown first, shows the home stacks; a tap on a page's title turns the pager
 * to it, and the browse page shows the browse stacks. The music tab (MusicLayout over the music stack feed, as the graph shows it) shows the
 * server's music stacks.
 */
@Config(qualifiers = "w360dp-h2000dp")
@RunWith(RobolectricTestRunner::class)
class PodcastTabTest {

    companion object {
        @ClassRule
        @JvmField
        val contentServer = ContentServerRule()

        private val server get() = contentServer.server
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val scope = CoroutineScope(Dispatchers.IO)
    private var activity: ActivityController<ComponentActivity>? = null

    @After
    fun tearDown() {
        activity?.pause()?.stop()?.destroy()
        PodcastBrowseStackRepo.INSTANCE.stopFeed()
        PodcastHomeStackRepo.INSTANCE.stopFeed()
        MusicRepo.INSTANCE.stopFeed()
        StreamRepo.stopStreamFeed()
        scope.cancel()
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /**
     * The app pointed at the server, with the streams (when [streams]) and [repo]'s stacks loaded,
     * and a bare activity showing [content].
     */
    private fun show(repo: StackRepoImpl, streams: Boolean = false, content: @androidx.compose.runtime.Composable () -> Unit) {
        val config = server.appConfig()
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ie.dalmetix.base.androidx-startup")
        Api.init(config, ApplicationProvider.getApplicationContext())
        if (streams) {
            StreamRepo.init()
            scope.startFeedsAsync(listOf(StreamRepo.feed))
            idleUntil { StreamRepo.getStreams()?.isNotEmpty() == true }
        }
        repo.init()
        scope.startFeedsAsync(listOf(repo.getFeed()))
        idleUntil { repo.getStacks().value != null }

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { this.activity = it }.get()
        // A plain store owner: hiltViewModel() builds the pages' view models without the
        // activity's Hilt component, which a bare test activity doesn't have.
        val store = object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() }
        activity.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides store) { content() }
        }
    }

    @Test
    fun theBrowsePageShowsTheServersBrowseStacks() {
        show(PodcastBrowseStackRepo.INSTANCE) { PodcastLayout() }
        idleUntil { compose.waitForIdle(); shows("Browse") }

        compose.onNodeWithText("Browse").performClick()
        idleUntil { compose.waitForIdle(); shows("All series") }
        assertTrue(shows("All series"))
        assertTrue(shows("Listen back"))
    }

    @Test
    fun theHomePageShowsTheServersHomeStacks() {
        show(PodcastHomeStackRepo.INSTANCE) { PodcastLayout() }
        idleUntil { compose.waitForIdle(); shows("Popular") }

        assertTrue(shows("Popular"))
        assertTrue(shows("Series"))
    }

    @Test
    fun theHomeStacksOwnContentFeedsStopWhenTheHomeStackFeedStops() {
        show(PodcastHomeStackRepo.INSTANCE) { PodcastLayout() }
        idleUntil { compose.waitForIdle(); shows("Popular") }
        // each stack item loads its own content list (a last-played one refreshes every minute)
        val items = PodcastHomeStackRepo.INSTANCE.getStacks().value!!.toList()
        idleUntil { items.all { it.mixedStackRepo.feed?.isRunning == true } }
        assertTrue(items.all { it.mixedStackRepo.feed?.isRunning == true })

        PodcastHomeStackRepo.INSTANCE.stopFeed()
        assertTrue(items.none { it.mixedStackRepo.feed?.isRunning == true })
    }

    @Test
    fun theMusicTabShowsTheServersMusicStreams() {
        // a music stack lists streams the app holds (StreamRepo, an app-level feed) by id
        show(MusicRepo.INSTANCE, streams = true) { MusicLayout(StacksViewModel().apply { init(MusicRepo.INSTANCE) }) }
        idleUntil { compose.waitForIdle(); shows("Chill Mix") }

        assertTrue(shows("Music for every mood"))
        assertTrue(shows("Workout Beats"))
    }
}
