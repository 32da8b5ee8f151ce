package app.lifecycle

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import app.close.ExitHandler
import app2.LifecycleApplication
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The application registers the lifecycle tracker, which tells the app's close behaviour how the
 * user left: back out of the last screen, or the last screen gone another way.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LifecycleApplication::class)
class AppExitTest {

    private val exits = mutableListOf<String>()

    private val closeBehaviour = object : ExitHandler {
        override fun handleExitFromBackPress(sender: Activity): Boolean {
            exits.add("back")
            return true
        }

        override fun handleExitFromTaskRemove() {
            exits.add("task removed")
        }
    }

    // as at launch, the manifest's start-up provider runs the module initializers first
    @Before
    fun startProcess() {
        forgetStartup()
        // earlier tests' screens are never destroyed: none is open in a fresh process
        ActivityLifecycleTracker.appState.createdCount = 0
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ie.dalmetix.base.androidx-startup")
    }

    // the tracker and androidx.startup are process-wide: leave them as a fresh process has them
    @After
    fun clearTracker() {
        forgetStartup()
        ActivityLifecycleTracker.clearDown()
        ActivityLifecycleTracker.setSuppressAppExit(false)
        ActivityLifecycleTracker.setSuppressBackPress(false)
    }

    private fun forgetStartup() {
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    private fun openScreen(): ActivityController<AppCompatActivity> =
        Robolectric.buildActivity(AppCompatActivity::class.java).also {
            it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
            it.setup()
        }

    @Test
    fun anExitWaitsForTheLastScreenAndCanBeSuppressed() {
        ActivityLifecycleTracker.setAppCloseBehaviour(closeBehaviour)

        val first = openScreen()
        assertSame(first.get(), ActivityLifecycleTracker.getCurrentActivity())
        ActivityLifecycleTracker.onBackPressed()
        // a screen opened after the back press: that press no longer counts
        val second = openScreen()
        first.pause().stop().destroy()
        assertEquals("a screen still open is no exit", emptyList<String>(), exits)
        second.pause().stop().destroy()
        assertEquals(listOf("task removed"), exits)

        ActivityLifecycleTracker.setSuppressAppExit(true)
        openScreen().pause().stop().destroy()
        assertEquals("suppressed", listOf("task removed"), exits)
    }

    @Test
    fun suppressedBackPressKeepsTheScreenOpen() {
        ActivityLifecycleTracker.setSuppressBackPress(true)
        val screen = openScreen()
        screen.get().onBackPressedDispatcher.onBackPressed()
        assertFalse(screen.get().isFinishing)

        ActivityLifecycleTracker.setSuppressBackPress(false)
        screen.pause().resume()
        screen.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(screen.get().isFinishing)
        screen.pause().stop().destroy()
    }
}
