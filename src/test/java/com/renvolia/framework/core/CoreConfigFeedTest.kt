package com.renvolia.framework.core

import android.os.Looper
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import app.feed2.FeedConfig
import app.http.FeedConfig as HttpFeedConfig
import app.http.HttpFeedProvider
import app.log.Logger
import app.startup.StartupStatusCallback
import com.renvolia.framework.base.core.startup.AIMFrameworkStartupCallback.Status
import devserver.ContentServer
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import xml.XmlConfig
import java.lang.reflect.Proxy

/**
 * Core's start-up: the config feed loads the app config from the local content server.
 */
@RunWith(RobolectricTestRunner::class)
class CoreConfigFeedTest {

    companion object {
        private lateinit var server: ContentServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ContentServer.start(0)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
    }

    private val quietLogger = Proxy.newProxyInstance(
        Logger::class.java.classLoader, arrayOf(Logger::class.java)) { _, _, _ -> null } as Logger

    /** Starts Core as the app does, with its config feed at [url]; returns the status reported. */
    private fun startCore(url: String): Status? {
        // the manifest's androidx.startup provider runs the modules' initializers, Core's among them
        freshProcess()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ie.dalmetix.base.androidx-startup")
        val coreConfig = CoreConfig(
            logger = quietLogger,
            configFeedConfig = FeedConfig(
                provider = HttpFeedProvider(HttpFeedConfig(feedName = "ConfigFeed", url = url))
            )
        )
        var status: Status? = null
        Core.init(coreConfig, object : StartupStatusCallback<Status> {
            override fun onCompleteWithStatus(status1: Status) {
                status = status1
            }
        })
        val end = System.currentTimeMillis() + 10_000
        while (status == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return status
    }

    // AppInitializer keeps one instance per process; drop it so each start-up runs as a new process's
    private fun freshProcess() {
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun clearDown() {
        Core.clearDown()
        freshProcess()
    }

    @Test
    fun theConfigFeedLoadsTheServersConfigIntoCore() {
        assertEquals(Status.STATUS_INITIALISED, startCore(server.configUrl()))
        assertTrue(Core.isInitialised)
        assertEquals(server.apiBaseUrl(), (Core.appConfig as XmlConfig).getValue("urls", "apiBaseUrl"))
    }

    @Test
    fun aConfigThatCannotBeLoadedReportsAnErrorAndLeavesCoreUninitialised() {
        assertEquals(Status.STATUS_UNEXPECTED_ERROR, startCore(server.baseUrl() + "/startup/none.xml"))
        assertFalse(Core.isInitialised)
    }
}
