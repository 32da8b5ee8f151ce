package app.podcast.actions

import app.download.DownloadRequest2
import com.renvolia.framework.player.Player
import ie.dalmetix.base.model.notification.BellavexNotification
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.queue.QueueManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * An episode's actions screen: the queue button adds the episode to the play queue and tells the
 * screen, and a second tap takes it out again with the other notification.
 */
@RunWith(RobolectricTestRunner::class)
class PodcastActionsQueueTest {

    private val episode = PodcastItem().apply { id = 7; theTitle = "Episode seven" }

    @After
    fun tearDown() {
        QueueManager.remove(episode)
    }

    @Test
    fun queueTogglesAndNotifies() {
        val shown = ArrayList<BellavexNotification>()
        val vm = PodcastActionsViewModel()
        vm.view = object : ListenerViewModel {
            override fun bindData(viewModel: PodcastActionsViewModel) {}
            override fun showNotification(notification: BellavexNotification) { shown += notification }
            override fun onOptions(podcastItem: PodcastItem) {}
            override fun startDownload(request: DownloadRequest2) {}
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
        vm.onCleared()
    }
}
