package ie.dalmetix.base.view.compose.alert

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.resources.AppInitializer
import com.renvolia.framework.feed.startFeedsAsync
import devserver.ContentServerRule
import devserver.appConfig
import ie.dalmetix.core.model.alert.AlertRepo
import ie.dalmetix.core.model.api.Api
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The home screen's alert (AlertLayout over its AlertState) with the alert repo's alerts from the
 * local content server's feed: the alert the listener hasn't seen shows its title and text in the
 * pager, its action's label runs the action when tapped, and
 * once shown it is not offered again.
 */
@RunWith(RobolectricTestRunner::class)
class AlertLayoutTest {

    companion object {
        @ClassRule
        @JvmField
        val contentServer = ContentServerRule()

        private val server get() = contentServer.server
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val scope = CoroutineScope(Dispatchers.IO)
    private var activity: org.robolectric.android.controller.ActivityController<ComponentActivity>? = null

    @After
    fun tearDown() {
        activity?.pause()?.stop()?.destroy()
        AlertRepo.clearDown()
        scope.cancel()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aFeedAlertShowsItsTextOnceAndIsNotOfferedAgain() {
        val config = server.appConfig()
        Api.init(config, ApplicationProvider.getApplicationContext())
        AlertRepo.init()
        scope.startFeedsAsync(listOf(AlertRepo.feed))
        idleUntil { AlertRepo.alerts.value != null }
        val settings = AppInitializer.instance!!.appSettings
        val alerts = AlertRepo.getValidAlerts(settings)
        assertEquals(listOf("New episodes"), alerts.map { it.title })

        val state = AlertState()
        activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        // a plain store owner: the pages' hiltViewModel() then builds them without the Hilt
        // component a bare test activity doesn't have
        val store = object : ViewModelStoreOwner { override val viewModelStore = ViewModelStore() }
        activity!!.get().setContent {
            CompositionLocalProvider(LocalViewModelStoreOwner provides store) { AlertLayout(state) }
        }
        var acted = false
        state.show(AlertAction(alerts) { acted = true })
        idleUntil { compose.waitForIdle(); compose.onAllNodesWithText("A new episode of Harbour Stories is out.").fetchSemanticsNodes().isNotEmpty() }

        assertTrue(compose.onAllNodesWithText("A new episode of Harbour Stories is out.").fetchSemanticsNodes().isNotEmpty())
        // its title, and its action under its label, which a tap runs
        assertTrue(compose.onAllNodesWithText("New episodes").fetchSemanticsNodes().isNotEmpty())
        compose.onNodeWithText("Listen").performClick()
        idleUntil { acted }
        assertTrue(acted)
        assertTrue(AlertRepo.getValidAlerts(settings).isEmpty())
    }
}
