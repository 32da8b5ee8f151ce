/*
 * Backs an episode detail screen. init stores the episode and publishes its description, queue
 * state and like state into LiveData. It then sets up two helper models: a playable-item model
 * holding only this episode, and a PodcastViewModel that reports back through this class as its
 * listener. init also sends one page analytics event and asks the view to bind. podcastItem is
 * lateinit, so init must run before any action or onCleared.
 */
package app.podcast.detail

import androidx.lifecycle.MutableLiveData

import app.analytics4.newEvent
import app.base3.BaseViewModel
import app.download.DownloadRequest2
import app.home.viewmodel.PodcastViewModel
import app.home.viewmodel.PodcastViewModelListener
import app.log2.LogHelper

import com.renvolia.framework.analytics.Analytics
import com.renvolia.framework.base.analytics.AIMAnalyticEvent
import com.renvolia.framework.base.player.ServicePlayer
import com.renvolia.framework.download.DownloadManager2
import com.renvolia.framework.player.Player

import ie.dalmetix.base.model.share.ShareManager
import ie.dalmetix.base.viewmodel.BellaVexPlayableItemVM
import ie.dalmetix.core.model.analytics.BellaVexAnalytics
import ie.dalmetix.core.model.download.PodcastDownloadRepo
import ie.dalmetix.core.model.like.LikeManager
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.queue.QueueManager
import ie.dalmetix.core.model.triton.TritonOnDemandManager

class PodcastDetailsViewModel : BaseViewModel(), PodcastViewModelListener {

    /**
     * These three listener callbacks do nothing here.
     */
    override fun onOptions(item: PodcastItem) {
    }

    override fun onPlaybackToggle(item: PodcastItem) {
    }

    override fun onOpenPlayer(item: PodcastItem) {
    }

    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    lateinit var podcastItem: PodcastItem

    var description = MutableLiveData<String?>()
    /**
     * isQueued and isLiked are set only in init, so queue() and like() leave them unchanged.
     */
    var isQueued = MutableLiveData<Boolean>()
    var isLiked = MutableLiveData<Boolean>()

    val playableItemVM = BellaVexPlayableItemVM()

    var podcastVM = PodcastViewModel()

    fun init(item: PodcastItem, player: ServicePlayer) {
        LogHelper.debug(this, "init($item)")
        podcastItem = item
        description.value = podcastItem.contentDescription
        isQueued.value = QueueManager.contains(podcastItem)
        isLiked.value = LikeManager.isLiked(podcastItem)

        // The playable model gets a one-item list, so its playback covers only this episode.
        val playlistItems = arrayListOf<PodcastItem>()
        playlistItems.add(item)
        playableItemVM.init(
            podcastItem,
            playlistItems,
            player,
            tritonManager = TritonOnDemandManager
        )
        podcastVM.init(
            podcastItem,
            null,
            Player,
            DownloadManager2,
            PodcastDownloadRepo.permissionRational,
            "Downloading"
        )
        // Registers this object with podcastVM, which is how startDownload and bindData below get
        // called.
        podcastVM.setView(this)

        // Episodes whose isPodcast() is true log PODCAST_MORE_INFO_PAGE. Every other item logs
        // LISTENBACK_MORE_INFO_PAGE, with the same episode values.
        if (item.isPodcast()) {
            val detailsEvent = Analytics.newEvent(BellaVexAnalytics.Event.PODCAST_MORE_INFO_PAGE)
            BellaVexAnalytics.addPodcastValuesForEvent(detailsEvent, podcastItem)
            Analytics.sendAnalyticEvent(detailsEvent)
        } else {
            val detailsEvent =
                Analytics.newEvent(BellaVexAnalytics.Event.LISTENBACK_MORE_INFO_PAGE)
            BellaVexAnalytics.addPodcastValuesForEvent(detailsEvent, podcastItem)
            Analytics.sendAnalyticEvent(detailsEvent)
        }

        (view as? PodcastDetailView)?.bindData(this)
    }

    fun onPlaybackToggle() {
        playableItemVM.onPlaybackToggle()
    }


    fun readMore() {
        (view as? PodcastDetailView)?.onReadMore(podcastItem)
    }

    fun queue() {
        // Toggles membership: a queued episode is removed, any other is added, and the view closes
        // either way.
        if (QueueManager.contains(podcastItem)) {
            QueueManager.remove(podcastItem)
        } else QueueManager.add(podcastItem)

        (view as? PodcastDetailView)?.onClose()
    }


    fun share() {
        ShareManager.share(podcastItem)
        (view as? PodcastDetailView)?.onClose()
    }

    fun like() {
        LogHelper.debug(this, "like()")
        // The result passed to the callback is ignored.
        LikeManager.likeUnlike(podcastItem) { isLiked ->
        }
    }

    /**
     * Clears the base model first, then both helper models.
     */
    override fun onCleared() {
        LogHelper.debug(this, "onCleared($podcastItem")
        super.onCleared()
        playableItemVM.onCleared()
        podcastVM.onCleared()
    }

    /**
     * The request reaches the view only if it is a PodcastDetailView. Otherwise nothing happens.
     */
    override fun startDownload(request: DownloadRequest2) {
        LogHelper.debug(this, "startDownload($podcastItem")
        (view as? PodcastDetailView)?.startDownload(request)
    }

    override fun bindData(vm: PodcastViewModel) {

    }
}
