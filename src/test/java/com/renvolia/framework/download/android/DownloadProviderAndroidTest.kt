package com.renvolia.framework.download.android

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.download.DownloadContent
import app.download.DownloadListener
import app.download.DownloadRequest2
import com.renvolia.framework.base.download.AIMDownloadEvent
import com.renvolia.framework.base.download.AIMDownloadEvent.DownloadEventType
import devserver.ContentServer
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Downloading an episode for offline listening: the app's downloader hands the episode's audio URL
 * to the device's download service and reports the download's end with the file to play. The
 * test plays the device's download service, fetching from the local content server.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadProviderAndroidTest {

    private val server = ContentServer.start(0)
    private val http = OkHttpClient()

    @After
    fun tearDown() {
        server.stop()
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    private class Episode(val title: String, val url: String) : DownloadContent {
        private var fileUri: Uri? = null
        override fun getDownloadTitle() = title
        override fun getDownloadDescription() = ""
        override fun getDownloadFileUrl() = url
        override fun getDownloadImageUrl() = ""
        override fun getContentSpecificExtras() = HashMap<String, Serializable>()
        override fun getDownloadFileUri() = fileUri
        override fun setDownloadFileUri(downloadFileUri: Uri?) { fileUri = downloadFileUri }
        override fun getDownloadImageUri(): Uri? = null
        override fun setDownloadImageUri(downloadImageUri: Uri?) {}
    }

    @Test
    fun anEpisodeIsFetchedToTheGivenFileAndItsEndReported() {
        val application = ApplicationProvider.getApplicationContext<Application>()
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ie.dalmetix.base.androidx-startup")

        val podcast = http.newCall(Request.Builder().url(server.apiBaseUrl() + "podcasts/301").build()).execute()
            .use { JSONObject(it.body!!.string()).getJSONObject("data") }
        val episode = Episode(podcast.getString("title"), podcast.getString("audio_url"))
        val target = File(application.filesDir, "podcast-301.wav")

        val events = CopyOnWriteArrayList<AIMDownloadEvent>()
        val downloader = DownloadProviderAndroid(DownloadNotificationConfig())
        downloader.addDownloadListener(DownloadListener { events += it })
        downloader.startDownload(DownloadRequest2(content = episode), Uri.fromFile(target), null)

        // the device's download service fetches what was asked, where it was asked
        val dm = application.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        assertEquals(1, shadowOf(dm).requestCount)
        val request = shadowOf((0L..2L).firstNotNullOf { shadowOf(dm).getRequest(it) })
        request.status = DownloadManager.STATUS_PENDING
        assertEquals(episode.url, request.uri.toString())
        assertEquals("The Night Shift", request.title)
        http.newCall(Request.Builder().url(request.uri.toString()).build()).execute()
            .use { response -> File(request.destination.path!!).writeBytes(response.body!!.bytes()) }
        request.status = DownloadManager.STATUS_SUCCESSFUL

        val deadline = System.currentTimeMillis() + 30_000
        while (events.none { it.event == DownloadEventType.COMPLETE_SUCCESS } && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle() // listeners are told on the main thread
        }
        val done = events.single { it.event == DownloadEventType.COMPLETE_SUCCESS }
        assertEquals(Uri.fromFile(target).toString(), done.data!!.getString(AIMDownloadEvent.KEY_URI_FOR_CONTENT))
        assertTrue(String(target.readBytes(), 0, 4) == "RIFF")
    }
}
