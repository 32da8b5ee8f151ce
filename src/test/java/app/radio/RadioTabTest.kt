package app.radio

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.compose.ui.test.onAllNodesWithText
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.renvolia.framework.feed.startFeedsAsync
import com.renvolia.framework.player.Player
import devserver.ContentServerRule
import devserver.appConfig
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.stacks.station.StationStackRepo
import ie.dalmetix.core.model.stations.StationRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stacks2.StacksViewModel

/**
 * The radio tab's page (RadioLayout, as MainScreenContent shows it) against the local content
 * server: the picker opens on the listener's station and shows its name, and below it that
 * station's stacks from the station stack feed the picker loads.
 */
// A tall screen, so the list composes the stacks under the picker.
@Config(qualifiers = "w360dp-h2000dp")
@RunWith(RobolectricTestRunner::class)
class RadioTabTest {

    companion object {
        @ClassRule
        @JvmField
        val contentServer = ContentServerRule()

        private val server get() = contentServer.server
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val scope = CoroutineScope(Dispatchers.IO)

    private fun freshProcess() {
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Player.initialized = false
    }

    @Before
    fun setUp() {
        freshProcess()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ie.dalmetix.base.androidx-startup")
        val config = server.appConfig()
        Api.init(config, ApplicationProvider.getApplicationContext())
        StationRepo.init()
        scope.startFeedsAsync(listOf(StationRepo.feed))
        idleUntil { StationRepo.stations?.isNotEmpty() == true }
    }

    private var activity: org.robolectric.android.controller.ActivityController<ComponentActivity>? = null

    @After
    fun tearDown() {
        // the page's composition (its pager and effects) goes with the activity
        activity?.pause()?.stop()?.destroy()
        StationRepo.stopStationFeed()
        StationStackRepo.stopFeed()
        scope.cancel()
        freshProcess()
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

    @Test
    fun theRadioTabShowsThePickedStationAndItsStacks() {
        StationRepo.selectedStation.value = StationRepo.stations!!.first { it.title == "Valley Talk" }
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { this.activity = it }.get()
        // A plain store owner: the page's hiltViewModel() calls then build their view models
        // without the activity's Hilt component, which a bare test activity doesn't have.
        val store = object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() }
        activity.setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides store) {
                RadioLayout(appBarColor = {}, stackVM = StacksViewModel().apply { init(StationStackRepo) })
            }
        }
        idleUntil { compose.waitForIdle(); shows("Valley Talk") && shows("Latest episodes") }

        assertTrue(shows("Valley Talk"))
        assertTrue(shows("Listen live"))
        assertTrue(shows("Series"))
        assertTrue(shows("Latest episodes"))
    }
}
