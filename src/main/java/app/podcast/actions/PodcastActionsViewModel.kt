/*
 * Backs an action sheet for one podcast item. init fills the description, series, queue and like
 * state and sets up a playback child and a PodcastItemViewModel child, then asks the attached view
 * to bind to this object. User actions toggle like and queue state through LikeManager and
 * QueueManager and share through ShareManager. Options, close and download requests are forwarded
 * to the view cast as ListenerViewModel; when view is null these calls do nothing. The
 * PodcastItemViewModel child reports back through this class as its PodcastActionsListener. Only
 * startDownload is passed on, and the other callbacks are empty.
 */
package app.podcast.actions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.base3.BaseViewModel

import app.download.DownloadRequest2 as DownloadRequest

import app.home.viewmodel.PodcastActionsListener
import app.home.viewmodel.PodcastViewModel as PodcastItemViewModel

import com.renvolia.framework.base.player.ServicePlayer
import com.renvolia.framework.download.DownloadManager
import com.renvolia.framework.player.Player

import ie.dalmetix.base.model.notification.BellavexNotification
import ie.dalmetix.base.model.share.ShareManager
import ie.dalmetix.base.viewmodel.BellaVexPlayableItemVM
import ie.dalmetix.core.model.download.PodcastDownloadRepo
import ie.dalmetix.core.model.like.LikeManager
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.queue.QueueManager
import ie.dalmetix.core.model.triton.TritonOnDemandManager

import app.log2.LogHelper

class PodcastActionsViewModel: BaseViewModel(), PodcastActionsListener {
    lateinit var podcastItem: PodcastItem
    var description: MutableLiveData<String?> = MutableLiveData()
    var hasSeries: MutableLiveData<Boolean?> = MutableLiveData()
    var isQueued: MutableLiveData<Boolean?> = MutableLiveData()
    var isLiked: MutableLiveData<Boolean?> = MutableLiveData()

    // Child View Models
    val playableItemVM: BellaVexPlayableItemVM = BellaVexPlayableItemVM()
    var podcastVM: PodcastItemViewModel = PodcastItemViewModel()

    fun init(podcastItem: PodcastItem, player: ServicePlayer) {
        LogHelper.debug(this, "init($podcastItem)")
        this.podcastItem = podcastItem
        description.value = podcastItem.contentDescription
        // The series flag is true only for podcast items that also report having a series.
        hasSeries.value = podcastItem.isPodcast() && podcastItem.getHasSeries()
        isQueued.value = QueueManager.contains(podcastItem)
        isLiked.value = LikeManager.isLiked(podcastItem)

        playableItemVM.init(podcastItem, arrayListOf(podcastItem), player, tritonManager = TritonOnDemandManager)

        podcastVM.init(podcastItem, arrayListOf(podcastItem), Player, DownloadManager, PodcastDownloadRepo.permissionRational, "Downloading")
        // Makes this object the child's listener, so the child's download requests reach
        // startDownload here.
        podcastVM.view = this

        (view as ListenerViewModel?)?.bindData(this)
    }

    fun like() {
        // postValue lets the like callback update isLiked from any thread.
        LikeManager.likeUnlike(podcastItem) { liked ->
            isLiked.postValue(liked)
        }
    }

    fun onPlaybackToggle() {
        playableItemVM.onPlaybackToggle()
    }

    fun queue() {
        // Toggles membership: a queued item is removed, otherwise it is added, and each branch
        // shows its matching notification.
        if (QueueManager.contains(podcastItem)) {
            QueueManager.remove(podcastItem)
            (view as ListenerViewModel?)?.showNotification(BellavexNotification.QUEUE_REMOVE_INFO)
        } else {
            QueueManager.add(podcastItem)
            (view as ListenerViewModel?)?.showNotification(BellavexNotification.QUEUE_SUCCESS)
        }
        // Rereads the queue rather than assuming the toggle took effect.
        isQueued.value = QueueManager.contains(podcastItem)
    }

    fun share() {
        ShareManager.share(podcastItem)
    }

    fun onOptions() {
        LogHelper.debug(this, "onOptions()")
        (view as ListenerViewModel?)?.onOptions(podcastItem)
    }

    override fun onCleared() {
        playableItemVM.onCleared()
        podcastVM.onCleared()
    }

    override fun onOpenPlayer(podcast: PodcastItem?) {}
    override fun onPlaybackToggle(podcast: PodcastItem?) {}
    override fun startDownload(request: DownloadRequest) {
        LogHelper.debug(this, "startDownload()")
        (view as ListenerViewModel?)?.startDownload(request)
    }
    override fun onOptions(podcast: PodcastItem?) {}

    // Nothing to bind from the child view model.
    override fun bindData(vm: PodcastItemViewModel) {}

    fun close() {
        (view as ListenerViewModel?)?.onClose()
    }
}
