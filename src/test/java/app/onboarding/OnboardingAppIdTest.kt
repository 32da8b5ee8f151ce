/*
 * Resets Core and the androidx.startup AppInitializer singleton, then reruns the startup provider
 * so start-up happens again against the content server's config feed. Core.init reports its status
 * through a callback, and the test polls the main looper until that status arrives or time runs
 * out. Only after Core is initialised does it create AppIdViewModel and check its value before and
 * after init. The @After hook repeats both resets so the next test starts fresh.
 */
package app.onboarding

import android.os.Looper
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import app.databinding.AppIdViewModel
import app.feed2.FeedConfig
import app.http.FeedConfig as HttpFeedConfig
import app.http.HttpFeedProvider
import app.log.Logger
import app.startup.StartupStatusCallback
import com.renvolia.framework.base.core.startup.AIMFrameworkStartupCallback.Status
import com.renvolia.framework.core.Core
import com.renvolia.framework.core.CoreConfig
import devserver.ContentServerRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/**
 * The onboarding pages' view model: once Core has the app config, init gives the pages the
 * station app parameter the config names.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingAppIdTest {

    /**
     * As a class rule, one content server serves every test in this class.
     */
    companion object {
        @ClassRule
        @JvmField
        val contentServer = ContentServerRule()

        private val server get() = contentServer.server
    }

    private fun freshProcess() {
        // Nulling AppInitializer's private static sInstance by reflection makes the next use build
        // a new one, so initialisers already run by an earlier start-up run again rather than
        // being skipped.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun clearDown() {
        Core.clearDown()
        freshProcess()
    }

    @Test
    fun anOnboardingPageGetsTheConfiguredStationAppParameter() {
        // the Application's own start-up has initialised Core by now: start it again on this config
        Core.clearDown()
        freshProcess()
        // Registering InitializationProvider under this authority runs the startup initialisers as
        // a new process would.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ie.dalmetix.base.androidx-startup")
        // A dynamic proxy whose every call returns null, so logging does nothing.
        val logger = Proxy.newProxyInstance(Logger::class.java.classLoader, arrayOf(Logger::class.java)) { _, _, _ -> null } as Logger
        var status: Status? = null
        Core.init(CoreConfig(
            logger = logger,
            configFeedConfig = FeedConfig(provider = HttpFeedProvider(HttpFeedConfig(feedName = "ConfigFeed", url = server.configUrl())))
        ), object : StartupStatusCallback<Status> {
            override fun onCompleteWithStatus(status1: Status) { status = status1 }
        })
        // Wait at most 30 s: idling the main looper runs posted start-up work, and sleeping gives
        // background loading time. On timeout status stays null and the assert below fails instead
        // of hanging.
        val end = System.currentTimeMillis() + 30_000
        while (status == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(Status.STATUS_INITIALISED, status)

        val viewModel = AppIdViewModel()
        // Before init the value is the empty string.
        assertEquals("", viewModel.appId.value)
        viewModel.init()
        // the server's config names apiStationAppParam="all"
        assertEquals("all", viewModel.appId.value)
    }
}
