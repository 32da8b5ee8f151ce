package app.start

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.room.MultiInstanceInvalidationService
import androidx.test.core.app.ApplicationProvider
import devserver.ContentServer
import ie.dalmetix.base.view.activity.intro.IntroActivity
import ie.dalmetix.base.view.activity.onboarding.OnboardingActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app started from its launcher, as Android starts it (the start-up providers, the manifest's
 * Application, then the launcher activity), against the local content server: a first run goes
 * from the splash to the onboarding screen.
 */
@RunWith(RobolectricTestRunner::class)
class LauncherTest {

    companion object {
        private lateinit var server: ContentServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ContentServer.start(0)
            System.setProperty("app.configUrl", server.configUrl())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            System.clearProperty("app.configUrl")
            server.stop()
        }
    }

    @Test
    fun firstRunGoesFromTheLauncherToOnboarding() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // the system binds the services the start binds: Room's invalidation service
        val room = Intent(app, MultiInstanceInvalidationService::class.java)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(room,
            ComponentName(app, MultiInstanceInvalidationService::class.java),
            Robolectric.setupService(MultiInstanceInvalidationService::class.java).onBind(room))

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(IntroActivity::class.java.name, launch.component?.className)
        val intro = Robolectric.buildActivity(IntroActivity::class.java, launch).setup()

        assertEquals(OnboardingActivity::class.java.name, nextScreen(app)?.component?.className)
        intro.destroy()
    }

    /** The next screen the app opens, waiting for the start-up's feeds (at most 30 s). */
    private fun nextScreen(app: Application): Intent? {
        val start = System.currentTimeMillis()
        while (System.currentTimeMillis() - start < 30_000) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(app).nextStartedActivity?.let { return it }
            Thread.sleep(50)
        }
        return null
    }
}
