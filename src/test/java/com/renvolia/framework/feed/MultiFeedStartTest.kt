/*
 * Starts two config feeds through one wrapper and checks that it counts every feed as answered
 * once both have finished. One feed points at the content server's working config URL and the
 * other at a path it does not serve, so only the good feed should be marked as loaded
 * successfully. Each test resets AppInitializer first, so the start-up provider initialises again
 * as it would in a new process, and tearDown cancels the coroutine scope.
 */
package com.renvolia.framework.feed

import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import app.feed2.AbstractFeed
import app.feed2.FeedConfig
import app.http.FeedConfig as HttpFeedConfig
import app.http.HttpFeedProvider
import devserver.ContentServerRule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import xml.ConfigFeed
import xml.XmlConfig

/**
 * Several feeds started together, as the app's start-up loads its app-level feeds: the wrapper
 * reports when every feed has an answer and whether all of them loaded.
 */
@RunWith(RobolectricTestRunner::class)
class MultiFeedStartTest {

    companion object {
        /**
         * One content server is shared by every test in the class; the class rule starts it before
         * the first test and stops it after the last.
         */
        @ClassRule
        @JvmField
        val contentServer = ContentServerRule()

        private val server get() = contentServer.server
    }

    /**
     * Feed loads run on IO threads in this scope; cancelling it in tearDown stops any load that is
     * still running when the test ends.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    // AppInitializer keeps one instance per process; drop it so each start-up runs as a new process's
    private fun freshProcess() {
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() {
        scope.cancel()
        freshProcess()
    }

    private fun configFeed(url: String) =
        ConfigFeed(FeedConfig(provider = HttpFeedProvider(HttpFeedConfig(feedName = "ConfigFeed", url = url))))

    @Test
    fun allFeedsCountAsLoadedOnceEachHasAnswerEvenWhenOneFailed() {
        freshProcess()
        // Runs the androidx start-up initializers registered under this authority, as the app's
        // launch does, before any feed is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ie.dalmetix.base.androidx-startup")
        val good = configFeed(server.configUrl())
        val bad = configFeed(server.baseUrl() + "/startup/none.xml")

        val wrapper = scope.startFeedsAsync(arrayListOf<AbstractFeed?>(good, bad))
        val end = System.currentTimeMillis() + 30_000
        // Polls every 10 ms for up to 30 s, so a load that never ends fails the assertion below
        // instead of hanging the test.
        while (!wrapper.hasLoadedAllFeeds() && System.currentTimeMillis() < end) Thread.sleep(10)

        assertTrue(wrapper.hasLoadedAllFeeds())
        assertFalse(wrapper.haveAllFeedsLoadedSuccessfully())
        assertTrue(wrapper.hasFeedLoadedSuccessfully(good))
        assertFalse(wrapper.hasFeedLoadedSuccessfully(bad))
        // The good feed's parsed config must contain urls/apiBaseUrl, which shows its answer was
        // parsed and not just received.
        assertTrue(good.config!!.hasValue("urls", "apiBaseUrl"))
    }
}
