/*
 * Runs Core's start-up against a local content server that all the tests share. coreConfig builds
 * Core's settings with the config feed pointed at a given URL, optionally with a bundled resource
 * to fall back on. startCore resets AppInitializer, runs the androidx.startup provider, calls
 * Core.init and pumps the main looper until a status arrives or 30 s pass. After each test,
 * clearDown resets Core and AppInitializer, so the next start behaves like a new process. The
 * cases are a good feed, repeated starts, an unreachable feed with and without a bundled copy, and
 * a start blocked by a missing connection.
 */
package com.renvolia.framework.core

import android.app.Application
import android.net.ConnectivityManager
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import app.close.ExitHandler
import app.feed2.FeedConfig
import app.http.FeedConfig as HttpFeedConfig
import app.http.HttpFeedProvider
import app.lifecycle.ActivityLifecycleTracker
import app.log.Logger
import app.startup.StartupStatusCallback
import com.renvolia.framework.base.core.startup.AIMFrameworkStartupCallback.Status
import devserver.ContentServerRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import xml.XmlConfig
import java.lang.reflect.Proxy

/**
 * Core's start-up: the config feed loads the app config from the local content server.
 */
@RunWith(RobolectricTestRunner::class)
class CoreConfigFeedTest {

    companion object {
        /**
         * The rule starts the server once for the whole class, not once per test.
         */
        @ClassRule
        @JvmField
        val contentServer = ContentServerRule()

        /**
         * A getter, so each use reads the rule's server at that moment.
         */
        private val server get() = contentServer.server
    }

    /**
     * This proxy implements Logger by returning null from every call, so Core's logging goes
     * nowhere.
     */
    private val quietLogger = Proxy.newProxyInstance(
        Logger::class.java.classLoader, arrayOf(Logger::class.java)) { _, _, _ -> null } as Logger

    /** Core's settings as the app gives them, with its config feed at [url]. */
    private fun coreConfig(url: String, closeBehaviour: ExitHandler = DefaultCloseBehaviour(), bundled: Int = -1) = CoreConfig(
        logger = quietLogger,
        configFeedConfig = FeedConfig(
            provider = HttpFeedProvider(HttpFeedConfig(feedName = "ConfigFeed", url = url, res = bundled))
        ),
        appCloseBehaviour = closeBehaviour
    )

    /** Starts Core as the app does; returns the status it reports. */
    private fun startCore(coreConfig: CoreConfig): Status? {
        // the manifest's androidx.startup provider runs the modules' initializers, Core's among them
        freshProcess()
        // Once freshProcess has cleared the instance, setting up the provider runs the modules'
        // initializers again, as at process start.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ie.dalmetix.base.androidx-startup")
        // The status stays null until Core's callback fires.
        var status: Status? = null
        Core.init(coreConfig, object : StartupStatusCallback<Status> {
            override fun onCompleteWithStatus(status1: Status) {
                status = status1
            }
        })
        // If the 30 s run out, null is returned and the caller's status assertion fails.
        val end = System.currentTimeMillis() + 30_000
        while (status == null && System.currentTimeMillis() < end) {
            // Idling runs the tasks posted to the main looper; the sleep gives the feed's network
            // work time to finish.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return status
    }

    // AppInitializer keeps one instance per process; drop it so each start-up runs as a new process's
    private fun freshProcess() {
        // The private static instance is cleared by reflection, so the next getInstance builds a
        // new one with nothing marked initialised.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun clearDown() {
        Core.clearDown()
        freshProcess()
    }

    @Test
    fun theConfigFeedLoadsTheServersConfigIntoCore() {
        // The server's config URL serves a valid config, so start-up reports STATUS_INITIALISED.
        assertEquals(Status.STATUS_INITIALISED, startCore(coreConfig(server.configUrl())))
        assertTrue(Core.isInitialised)
        // The base URL matches the server's, which shows the values came from the feed.
        assertEquals(server.apiBaseUrl(), (Core.appConfig as XmlConfig).getValue("urls", "apiBaseUrl"))
    }

    @Test
    fun everyLaterStartOfAnInitialisedCoreIsToldSo() {
        // The same config object is reused, so the later starts differ only in Core's state.
        val coreConfig = coreConfig(server.configUrl())
        assertEquals(Status.STATUS_INITIALISED, startCore(coreConfig))
        // the launcher opened again, and again, in the same process
        repeat(2) {
            // There is no wait here: the assertion passes only if Core.init calls back before it
            // returns.
            var status: Status? = null
            Core.init(coreConfig, object : StartupStatusCallback<Status> {
                override fun onCompleteWithStatus(status1: Status) {
                    status = status1
                }
            })
            assertEquals(Status.ALREADY_INITIALISED, status)
        }
    }

    @Test
    fun aConfigThatCannotBeLoadedReportsAnErrorAndLeavesCoreUninitialised() {
        // Nothing is served at this path, and bundled defaults to -1, so there is nothing to fall
        // back on.
        assertEquals(Status.STATUS_UNEXPECTED_ERROR, startCore(coreConfig(server.baseUrl() + "/startup/none.xml")))
        assertFalse(Core.isInitialised)
    }

    @Test
    fun aConfigThatCannotBeFetchedIsReadFromTheBundledCopy() {
        val unreachable = server.baseUrl() + "/startup/none.xml"
        // The feed cannot be fetched, so the provider reads the resource passed as bundled.
        assertEquals(Status.STATUS_INITIALISED, startCore(coreConfig(unreachable, bundled = app.AppConfig.configRes)))
        // This address comes from the bundled copy, not from the running server.
        assertEquals("http://127.0.0.1:8080/api/v1/", (Core.appConfig as XmlConfig).getValue("urls", "apiBaseUrl"))
    }

    @Test
    fun theNoConnectionDialogOfAStartWithoutAConnectionClosesWhenItsScreenIsRecreated() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        // the device has no connection, and the app asks for one before it starts
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        // The AppCompat theme is set before setup, because the activity is an AppCompatActivity.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        controller.setup()
        // The start-up steps are done inline, because startCore would wait for a status that never
        // comes.
        freshProcess()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ie.dalmetix.base.androidx-startup")
        // Every reported status is collected; none should arrive while the dialog is open.
        val statuses = mutableListOf<Status>()
        Core.init(CoreConfig(quietLogger, coreConfig(server.configUrl()).configFeedConfig, requiresInternetConnection = true),
            object : StartupStatusCallback<Status> {
                override fun onCompleteWithStatus(status1: Status) {
                    statuses += status1
                }
            })
        // One idle lets Core show its dialog on the resumed activity.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(controller.get().supportFragmentManager.findFragmentByTag("ConnectivityDialog"))
        // try/finally puts the tracker's exit flag back even if an assertion fails, since the flag
        // lives on a shared object.
        try {
            // the device turns: the screen is re-created, but the dialog's listener went with the
            // old one, so the dialog closes instead of the app failing to re-create it
            ActivityLifecycleTracker.setSuppressAppExit(true)
            controller.recreate()
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(controller.get().supportFragmentManager.findFragmentByTag("ConnectivityDialog"))
            // An empty list shows the start neither completed nor failed when the dialog closed.
            assertEquals(emptyList<Status>(), statuses)
        } finally {
            ActivityLifecycleTracker.setSuppressAppExit(false)
        }
    }
}
