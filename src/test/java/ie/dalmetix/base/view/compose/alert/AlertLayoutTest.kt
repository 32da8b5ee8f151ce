package ie.dalmetix.base.view.compose.alert

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.toRoute
import androidx.test.core.app.ApplicationProvider
import app.resources.AppInitializer
import app.start.FirstRun
import com.google.firebase.auth.FirebaseAuth
import com.norrilor.serendipity.testing.ShadowSqlCipherConnection
import devserver.ContentServerRule
import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.base.model.routes.Routes
import ie.dalmetix.core.model.alert.AlertRepo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * The home screen's alert (AlertLayout over its AlertState) with the alert repo's alerts from the
 * local content server's feed, for a user signed in from the launcher: the alert the listener
 * hasn't seen shows its title and text over home, its action's label opens the alert's link (its
 * series) and closes the alert, and once shown it is not offered again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSqlCipherConnection::class])
class AlertLayoutTest {

    companion object {
        @ClassRule
        @JvmField
        val contentServer = ContentServerRule(appConfig = true)

        private val server get() = contentServer.server
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun tearDown() {
        FirebaseAuth.getInstance().signOut()
        Navigator.clear()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            compose.mainClock.advanceTimeByFrame()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(10)
        }
    }

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aFeedAlertShowsItsTextOnceAndItsActionOpensItsLinkAndClosesIt() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val email = "alert-${System.nanoTime()}@example.com"
        FirstRun.account(server, email, "secret-pass")
        val home = FirstRun.toHome(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!, email, "secret-pass").last()
        try {
            idleUntil { shows("A new episode of Harbour Stories is out.") }
            // its title, and its action under its label, which a tap runs
            assertTrue(shows("New episodes"))
            compose.onNodeWithText("Listen").performClick()

            // the alert's link, its series' page, opens, and the alert closes
            val navController = Navigator.appController()!!.navController()
            idleUntil { navController.currentBackStackEntry!!.destination.hasRoute(Routes.FragmentSeriesDetail::class) }
            val entry = navController.currentBackStackEntry!!
            assertTrue(entry.destination.hasRoute(Routes.FragmentSeriesDetail::class))
            assertEquals(201, entry.toRoute<Routes.FragmentSeriesDetail>().seriesId)
            assertFalse(shows("A new episode of Harbour Stories is out."))
            assertTrue(AlertRepo.getValidAlerts(AppInitializer.instance!!.appSettings).isEmpty())
        } finally {
            home.finish()
        }
    }
}
