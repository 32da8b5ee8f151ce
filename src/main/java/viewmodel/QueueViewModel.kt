package viewmodel

import androidx.lifecycle.MutableLiveData
import app.base3.BaseViewModel
import com.renvolia.framework.base.player.ServicePlayer
import ie.dalmetix.base.view.adapter.feed.FeedClickListener
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.queue.QueueManager
import ie.dalmetix.core.model.series.SeriesItem

/**
 * The play queue screen: its rows' taps (options, open the player) go to the screen, and
 * [showRemoveButton] is the queue's edit mode, on while rows are selected for removal.
 */
class QueueViewModel : BaseViewModel(), FeedClickListener {

    var listener: QueueListener? = null
    val showRemoveButton = MutableLiveData(false)
    var player: ServicePlayer? = null
        private set

    fun init(player: ServicePlayer) {
        this.player = player
        listener?.bindData(this)
    }

    fun close() {
        listener?.close()
    }

    fun onRemoveSelected() {
        listener?.onRemoveSelected()
    }

    override fun onOpenPlayer(podcastItem: PodcastItem) {
        listener?.onOpenPlayer()
    }

    override fun onPodcastOptions(podcastItem: PodcastItem) {
        listener?.onPodcastOptions(QueueManager.queuePageItems.value?.filterIsInstance<PodcastItem>(), podcastItem)
    }

    override fun showRestrictGuest() {
    }

    override fun showSubscribe(item: SeriesItem?) {
    }

    override fun onCleared() {
        super.onCleared()
        listener = null
    }
}
