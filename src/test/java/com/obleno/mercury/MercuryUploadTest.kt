/*
 * Runs the mercury analytics plugin end to end under Robolectric. Events logged through the
 * analytics manager are stored in the plugin's Room database, and a unique WorkManager job named
 * obleno_mercury_sync posts them to a local ContentServer. Each test gets a fresh server, a fresh
 * WorkManager and a database singleton that tearDown closes and nulls, so no queued work or stored
 * row carries over. Work runs on background threads, so tests poll with waitFor and keep calling
 * networkUp to meet the job's network constraint.
 */
package com.obleno.mercury

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.ads.player.AppContextHolder
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.mercury.plugin.MercuryAnalyticsPlugin
import com.obleno.mercury.plugin.config.ConfigMercuryAnalyticsPlugin
import com.obleno.mercury.plugin.internal.db.MercuryEvent
import com.obleno.mercury.plugin.internal.db.MercuryEventDatabase
import devserver.ContentServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.net.URL
import java.util.concurrent.Executors

/**
 * The event uploader: the SDK's ad analytics events, logged through the analytics manager, are
 * stored by the mercury plugin and posted by its sync worker (run by WorkManager) to the local
 * content server's events endpoint.
 */
@RunWith(RobolectricTestRunner::class)
class MercuryUploadTest {
    private lateinit var server: ContentServer
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Single thread for the Room reads in stored(), shut down in tearDown, so it serves one test
     * only.
     */
    private val io = Executors.newSingleThreadExecutor()

    @Before
    fun setUp() {
        server = ContentServer.start(0)
        AppContextHolder.initialize(app)
        // Must run before WorkManager.initialize, which refuses a second initialization while an
        // instance exists. The executor given below runs the sync worker off the main thread.
        resetWorkManager()
        WorkManager.initialize(
            app,
            Configuration.Builder().setDefaultProcessName(app.packageName).setExecutor(Executors.newSingleThreadExecutor()).build()
        )
    }

    @After
    fun tearDown() {
        // The plugin is stopped before its database is closed, and the singleton is nulled so the
        // next test opens a new database.
        MercuryAnalyticsPlugin.uninitialize()
        MercuryEventDatabase.instance?.close()
        MercuryEventDatabase.instance = null
        resetWorkManager()
        AppContextHolder.cleanup()
        server.stop()
        io.shutdownNow()
    }

    /** WorkManager keeps its first instance for the process: each test starts with a new one. */
    private fun resetWorkManager() {
        WorkManagerImpl.setDelegate(null)
        // Clears the cached default instance by reflection, since WorkManager has no public reset.
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
    }

    private fun adEvent(type: String) = AnalyticsEvent(
        type, "ADREN", AnalyticsCollector.Level.INFO, mapOf("adId" to "ad-1", "creativeId" to "cr-1", "foreground" to true)
    )

    /** The stored events, read off the main thread as Room requires. */
    private fun stored(): List<MercuryEvent> =
        io.submit<List<MercuryEvent>> { MercuryEventDatabase.instance?.dao?.getAllEvents() ?: emptyList() }.get()

    /**
     * Polls until the condition holds and fails after 30 seconds. Each round idles the main looper
     * so posted callbacks run, then sleeps 200 ms to let the background executors progress. A
     * condition that is already true returns at once.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            ShadowLooper.idleMainLooper()
            Thread.sleep(200)
        }
    }

    /** Reports a validated network to the callbacks WorkManager registered for its network constraint. */
    private fun networkUp() {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        // Uses the shadow's active network when there is one, else a new shadow network. The
        // network is then marked as having internet and being validated.
        val network = cm.activeNetwork ?: ShadowNetwork.newInstance(1)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(network, caps)
        // The shadow stores the capabilities but calls no callback itself, so each registered
        // callback is told directly. Callers repeat this inside their wait loops because
        // WorkManager may register its callback only after the job is queued.
        shadowOf(cm).networkCallbacks.forEach { it.onCapabilitiesChanged(network, caps) }
    }

    /**
     * Null until a job has been queued under the unique name; get() blocks until the query
     * finishes.
     */
    private fun syncWork(): WorkInfo? =
        WorkManager.getInstance(app).getWorkInfosForUniqueWork("obleno_mercury_sync").get().firstOrNull()

    private fun serverEvents() = JSONObject(URL(server.eventsUrl()).readText()).getJSONArray("data")

    @Test
    fun adEventsAreStoredThenUploadedOnSend() {
        MercuryAnalyticsPlugin.initialize(app, ConfigMercuryAnalyticsPlugin(mercuryEndpoint = server.eventsUrl()))
        val analytics = AppContextHolder.analyticsManager!!
        // A LIFECYCLE event is logged as a control: the count below expects only the ADREN event
        // to be stored.
        analytics.log(AnalyticsEvent("sdk-initialize", "LIFECYCLE", AnalyticsCollector.Level.INFO, mapOf("installationId" to "x")))
        analytics.log(adEvent("ad-manager-play"))

        waitFor("the ad event to be stored") { stored().isNotEmpty() }
        // Gives the lifecycle event time to reach the database if it were going to, so the count
        // of 1 means something.
        Thread.sleep(200)
        assertEquals("only the ad lifecycle event is stored", 1, stored().size)
        val uuid = stored()[0].uuid

        // No batch size is set in this config, so send() is what starts the upload here.
        analytics.send()
        waitFor("the upload") {
            networkUp()
            serverEvents().length() > 0
        }
        val received = serverEvents().getJSONObject(0)
        assertEquals(uuid, received.getString("event_uuid"))
        assertEquals("sxmp_pax_beta1_media_ad_lifecycle", received.getString("payload_message_type"))
        // Uploaded rows are deleted after the upload, so the count is checked only once the job
        // has succeeded.
        waitFor("the sync to finish") { syncWork()?.state == WorkInfo.State.SUCCEEDED }
        assertEquals("uploaded events are deleted", 0, stored().size)
    }

    @Test
    fun aFullBatchStartsTheSyncAndAFailedUploadKeepsTheEventsForARetry() {
        // With the server stopped, eventsUrl still names its address but every upload to it fails.
        server.stop()
        MercuryAnalyticsPlugin.initialize(app, ConfigMercuryAnalyticsPlugin(mercuryEndpoint = server.eventsUrl(), eventBatchSize = 2))
        val analytics = AppContextHolder.analyticsManager!!
        analytics.log(adEvent("ad-manager-play"))
        waitFor("the first event to be stored") { stored().size == 1 }
        // One stored event is below the batch size of 2, so no job exists yet.
        assertEquals("below the batch size no sync is queued", null, syncWork())

        analytics.log(adEvent("ad-manager-pause"))
        waitFor("the sync to be queued") { syncWork() != null }
        waitFor("the failed attempt") {
            networkUp()
            // One run attempt with the job back in ENQUEUED shows the failed upload was scheduled
            // for a retry rather than ending the job.
            syncWork()!!.runAttemptCount == 1 && syncWork()!!.state == WorkInfo.State.ENQUEUED
        }
        assertEquals("events stay stored after a failed upload", 2, stored().size)
    }
}
