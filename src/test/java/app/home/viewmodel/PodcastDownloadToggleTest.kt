/*
 * Drives PodcastViewModel's playable item through its three download states, using a stub download
 * manager and a recording row. Downloads answers isRequested, getRequestForContent and
 * isContentDownloaded from its requested map and downloaded set, and records in asked only the
 * start, cancel and delete calls. Row records the requests handed to it. Between steps the test
 * changes those collections and builds a new row view model, so each downloadDelete call meets one
 * state.
 */
package app.home.viewmodel

import com.renvolia.framework.base.download.AIMDownloadManagerConfig
import android.app.Activity
import androidx.lifecycle.Observer
import app.download.DownloadContent
import app.download.DownloadListener
import app.download.DownloadManagerStub
import app.download.DownloadRequest2
import app.media.MediaService
import com.renvolia.framework.base.download.AIMDownloadMetaDataType
import com.renvolia.framework.player.Player
import ie.dalmetix.core.model.download.PodcastDownloadRepo
import ie.dalmetix.core.model.podcasts.PodcastItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * An episode row's download button, through the row's view model and its playable item: a new
 * episode is handed to the row's view to start (it checks the network and permission), a requested
 * one is cancelled, a downloaded one deleted.
 */
@RunWith(RobolectricTestRunner::class)
class PodcastDownloadToggleTest {

    /** A download manager that answers from two sets and records what it is asked to do. */
    private class Downloads : DownloadManagerStub() {
        /**
         * Content that counts as downloaded; deleteDownload removes the request's content from it.
         */
        val downloaded = HashSet<DownloadContent>()
        /**
         * Requests in progress, keyed by their content; cancel removes the entry.
         */
        val requested = HashMap<DownloadContent, DownloadRequest2>()
        /**
         * Names of the manager calls that act on a download, in call order.
         */
        val asked = ArrayList<String>()
        override fun clearDown() {}
        override fun getConfig(): AIMDownloadManagerConfig? = null
        override fun setConfig(config: AIMDownloadManagerConfig?) {}
        override fun applyContentUriAndThumbnail(downloadContent: DownloadContent?) {}
        override fun addDownloadListener(downloadListener: DownloadListener?) {}
        override fun removeDownloadListener(downloadListener: DownloadListener?) {}
        override fun startDownload() {}
        override fun startDownload(request: DownloadRequest2?, caller: Activity?) { asked += "start" }
        override fun getMetadataIdFor(downloadContent: DownloadContent?): String? = null
        override fun observeMetadata(observer: Observer<Map<String, AIMDownloadMetaDataType>>?) {}
        override fun stopObservingMetadata(observer: Observer<Map<String, AIMDownloadMetaDataType>>?) {}
        override fun getMetadata(): Map<String, AIMDownloadMetaDataType> = emptyMap()
        override fun addToMetadata(metadataList: List<DownloadContent>?) {}
        override fun getMetadataFor(downloadContent: DownloadContent?): AIMDownloadMetaDataType? = null
        override fun isRequested(downloadContent: DownloadContent) = downloadContent in requested
        override fun metadataIdsMatch(mediaItem1: MediaService?, mediaItem2: MediaService?) = false
        override fun getRequestForContent(downloadContent: DownloadContent) = requested[downloadContent]
        override fun cancel(requestId: Int) {}
        override fun cancel(request: DownloadRequest2) { asked += "cancel"; requested.remove(request.content) }
        override fun cancelAll() {}
        override fun isContentDownloaded(content: DownloadContent) = content in downloaded
        override fun getDiskSpaceUsedInBytes(downloadContent: DownloadContent?) = 0L
        override fun getTotalDiskSpaceUsedInBytes() = 0L
        override fun deleteDownload(request: DownloadRequest2) { asked += "delete"; downloaded.remove(request.content) }
        override fun getProgress(downloadContent: DownloadContent?): Float = 0f
    }

    /** The row: hears the downloads its view model hands it. */
    private class Row : PodcastListener {
        val starts = ArrayList<DownloadRequest2>()
        override fun bindData(viewModel: PodcastViewModel) {}
        override fun onOpenPlayer(item: PodcastItem?) {}
        override fun onOptions(item: PodcastItem?) {}
        override fun onPlaybackToggle(item: PodcastItem?) {}
        override fun startDownload(request: DownloadRequest2) { starts += request }
    }

    private val downloads = Downloads()
    private val row = Row()
    private val episode = PodcastItem().apply { id = 3; theTitle = "Episode three" }

    private fun rowViewModel() = PodcastViewModel().apply {
        // The shared Player object and the stub are passed in. The last argument becomes the
        // prefix of the download notification text.
        init(episode, null, Player, downloads, PodcastDownloadRepo.permissionRational, "Downloading")
        // Makes the row the view that receives startDownload.
        setView(row)
    }

    @After
    fun tearDown() {
        // Player is a process-wide object, so its initialized flag is reset after each test.
        Player.initialized = false
    }

    @Test
    fun aNewEpisodeIsHandedToTheRowToStartARequestedOneCancelledADownloadedOneDeleted() {
        val vm = rowViewModel()
        // A new episode goes to the row's startDownload, not to the manager. The request's text is
        // the prefix, a space, then the title: "Downloading Episode three".
        vm.playableItemVM.downloadDelete()
        assertEquals(1, row.starts.size)
        assertSame(episode, row.starts[0].content)
        assertEquals("Downloading Episode three", row.starts[0].notificationMessageText)
        assertTrue(downloads.asked.isEmpty())

        // Registering the row's request puts the episode in the requested state. A fresh view
        // model then cancels it, and the cancel also empties the map.
        downloads.requested[episode] = row.starts[0]
        rowViewModel().playableItemVM.downloadDelete()
        assertEquals(listOf("cancel"), downloads.asked)

        // The episode is now downloaded and, after the cancel, no longer requested, so the next
        // toggle deletes it.
        downloads.downloaded += episode
        val downloadedRow = rowViewModel()
        assertEquals(true, downloadedRow.playableItemVM.downloaded.value)
        downloadedRow.playableItemVM.downloadDelete()
        assertEquals(listOf("cancel", "delete"), downloads.asked)
        // No step after the first sent another request to the row.
        assertEquals(1, row.starts.size)
    }
}
