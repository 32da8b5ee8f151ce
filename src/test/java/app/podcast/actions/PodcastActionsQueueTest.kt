package app.podcast.actions

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.ConfigResourceIds
import app.download.DownloadRequest2
import com.renvolia.framework.player.Player
import ie.dalmetix.base.model.notification.BellavexNotification
import ie.dalmetix.base.model.share.ShareManager
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.queue.QueueManager
import devserver.appConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * An episode's actions screen: the queue button adds the episode to the play queue and tells the
 * screen, and a second tap takes it out again with the other notification; the episode row's options
 * and download taps reach the screen; the share button opens
 * the system's chooser with the text the app's config makes for the episode and its link.
 */
@RunWith(RobolectricTestRunner::class)
class PodcastActionsQueueTest {

    private val episode = PodcastItem().apply { id = 7; theTitle = "Episode seven" }

    @After
    fun tearDown() {
        QueueManager.remove(episode)
        ShareManager.init(null)
    }

    @Test
    fun queueTogglesAndNotifies() {
        val shown = ArrayList<BellavexNotification>()
        val downloads = ArrayList<DownloadRequest2>()
        val vm = PodcastActionsViewModel()
        vm.view = object : ListenerViewModel {
            override fun bindData(viewModel: PodcastActionsViewModel) {}
            override fun showNotification(notification: BellavexNotification) { shown += notification }
            override fun onOptions(podcastItem: PodcastItem) {}
            override fun startDownload(request: DownloadRequest2) { downloads += request }
            override fun onClose() {}
        }
        vm.init(episode, Player)
        assertFalse(vm.isQueued.value!!)

        vm.queue()
        assertTrue(QueueManager.contains(episode))
        assertTrue(vm.isQueued.value!!)
        vm.queue()
        assertFalse(QueueManager.contains(episode))
        assertFalse(vm.isQueued.value!!)
        assertEquals(listOf(BellavexNotification.QUEUE_SUCCESS, BellavexNotification.QUEUE_REMOVE_INFO), shown)

        // the episode row's own taps reach this screen, the row's owner
        vm.podcastVM.onOptions()
        vm.podcastVM.playableItemVM.downloadDelete()
        assertEquals(listOf(episode), downloads.map { it.content })
        vm.onCleared()
    }

    @Test
    fun shareOpensTheChooserWithTheEpisodesTextAndLink() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // the app's bundled config, as the start-up hands it to ShareManager
        ShareManager.init(app.resources.openRawResource(ConfigResourceIds.offtheball_config_9_3_0).use(::appConfig))
        val listenBack = PodcastItem().apply { id = 8; theTitle = "The morning show"; shareUrl = "http://127.0.0.1/listen/8" }
        val vm = PodcastActionsViewModel()
        vm.init(listenBack, Player)

        vm.share()
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val text = send.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith("Listen back to The morning show") && text.endsWith(": http://127.0.0.1/listen/8"))
        assertFalse(text, text.contains("#"))
        vm.onCleared()
    }
}
