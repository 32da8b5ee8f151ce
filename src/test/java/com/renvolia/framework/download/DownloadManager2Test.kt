package com.renvolia.framework.download

import android.app.Application
import android.app.DownloadManager
import android.net.Uri
import android.os.Environment
import android.os.Looper
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.cast.CastPlaybackManager
import app.download.DownloadListener
import app.download.DownloadRequest2
import app.feed2.FeedConfig
import app.feed2.FeedStreamResult
import app.feed2.ParseResult
import app.http.HttpFeedProvider
import app.lifecycle.ActivityLifecycleTracker
import app.player.ContextPlayer
import com.renvolia.framework.base.download.AIMDownloadEvent
import com.renvolia.framework.base.download.AIMDownloadManagerConfig
import com.renvolia.framework.download.android.DownloadNotificationConfig
import com.renvolia.framework.download.android.DownloadProviderAndroid
import com.renvolia.framework.download.metadata.MetadataHelper
import com.renvolia.framework.player.Player
import com.renvolia.framework.player.PlayerConfig
import devserver.ContentServer
import ie.dalmetix.core.model.podcasts.PodcastsFeed
import ie.dalmetix.core.model.podcasts.PodcastItem
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Downloading an episode through the app's download manager and deleting it again: the manager
 * hands the download to a job, the job starts the platform downloader, the finished file is
 * recorded in the download metadata, the episode then plays from the file with the server gone,
 * and deleting removes file and record.
 * The test plays the system: it runs the scheduled job and the device's download service, which
 * fetches from the local content server.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadManager2Test {

    private val server = ContentServer.start(0)
    private val http = OkHttpClient()
    private val events = CopyOnWriteArrayList<AIMDownloadEvent>()
    private val listener = DownloadListener { events += it }
    private val localPlayer = ContextPlayer(app.player.PlayerConfig())

    @After
    fun tearDown() {
        DownloadManager2.removeDownloadListener(listener)
        DownloadManager2.clearDown()
        DownloadManager2.config = DownloadConfig.defaultConfig
        if (Player.service != null) Player.clearDown()
        localPlayer.cleanUp()
        Player.bound = false
        Player.setConfig(PlayerConfig.defaultConfig)
        server.stop()
        Player.initialized = false
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what; events: $events" }
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle() // listeners and LiveData are told on the main thread
        }
    }

    @Test
    fun anEpisodeIsDownloadedByTheJobRecordedAndDeleted() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ie.dalmetix.base.androidx-startup")
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)

        // as the app's start-up configures it: private storage, the platform downloader
        DownloadManager2.config = DownloadConfig(
            storageType = AIMDownloadManagerConfig.StorageType.PRIVATE,
            lifecycleManager = ActivityLifecycleTracker,
            downloadProvider = DownloadProviderAndroid(DownloadNotificationConfig())
        )
        DownloadManager2.addDownloadListener(listener)

        // the episode as the app's episode feed reads it
        val page = http.newCall(Request.Builder().url(server.apiBaseUrl() + "podcasts/301").build()).execute()
            .use { it.body!!.string() }
        val episode = (PodcastsFeed(FeedConfig(provider = HttpFeedProvider()))
            .onParseData(FeedStreamResult(page.byteInputStream()), ParseResult()).data as List<*>).first() as PodcastItem
        val url = JSONObject(page).getJSONArray("data").getJSONObject(0).getString("audio_url")
        val request = DownloadRequest2(content = episode)
        DownloadManager2.startDownload(request, null)

        // the system runs the download job the manager scheduled, and the device's download service
        // fetches the episode
        Robolectric.buildService(DownloadJobService::class.java).create().get().onStartJob(null)
        val dm = application.getSystemService(DownloadManager::class.java)!!
        waitFor("the platform download request") { shadowOf(dm).requestCount == 1 }
        val dmRequest = shadowOf((0L..2L).firstNotNullOf { shadowOf(dm).getRequest(it) })
        assertEquals(url, dmRequest.uri.toString())
        val target = File(dmRequest.destination.path!!)
        http.newCall(Request.Builder().url(dmRequest.uri.toString()).build()).execute()
            .use { response -> target.writeBytes(response.body!!.bytes()) }
        dmRequest.status = DownloadManager.STATUS_SUCCESSFUL

        // the finished file is recorded in the metadata
        waitFor("the download recorded") { DownloadManager2.isContentDownloaded(episode) }
        assertEquals(Uri.fromFile(target), Uri.parse(DownloadManager2.getMetadataFor(episode)!!.uriForContent))
        // and on disk: a new start's metadata (a new process's helper, told the config) reads it back
        fun readBack() = MetadataHelper().also { it.init(application, DownloadManager2.config, listener); shadowOf(Looper.getMainLooper()).idle() }.getMetadataFor(episode)
        waitFor("the record read back") { readBack() != null }
        assertEquals(Uri.fromFile(target), Uri.parse(readBack()!!.uriForContent))

        // the episode now plays from the file on the local-file route, with the server gone
        assertEquals(Uri.fromFile(target), episode.downloadFileUri)
        server.stop()
        Player.setConfig(PlayerConfig(playerProviderRouter = CastPlaybackManager(localStreamingPlayerProvider = localPlayer), lifecycleManager = null))
        Player.bound = true
        Player.play(episode)
        waitFor("the local route") { localPlayer.getBearer() != null }
        assertEquals(Uri.fromFile(target), localPlayer.getBearer()!!.mediaUri)

        // deleting removes the file and its record
        DownloadManager2.deleteDownload(request)
        assertFalse(target.exists())
        waitFor("the record removed") { !DownloadManager2.isContentDownloaded(episode) }
    }
}
