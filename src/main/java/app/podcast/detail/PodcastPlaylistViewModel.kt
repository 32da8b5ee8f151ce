/*
 * Backs an episode options sheet shown through a SeriesDetailView. init stores the episode, fills
 * LiveData for description, series, queue, like and playlist state, and hands PodcastViewModel the
 * playlist's episodes, or a list of just this one. It then sends a page analytics event and binds
 * the view. The actions toggle queue membership, playlist membership, download state, series
 * follow and like, or share. Most of them report through view notifications and close the sheet.
 * podcastItem is lateinit, so init must come first. follow() works on the series that podcastVM
 * exposes as seriesItem.
 */
package app.podcast.detail

import androidx.lifecycle.MutableLiveData

import app.analytics4.newEvent
import app.base3.BaseViewModel
import app.download.DownloadRequest2
import app.home.viewmodel.PodcastViewModel
import app.home.viewmodel.PodcastViewModelListener
import app.log2.LogHelper
import app.series2.SeriesDetailFragment

import co.AuthManager

import com.renvolia.framework.analytics.Analytics
import com.renvolia.framework.base.analytics.AIMAnalyticEvent
import com.renvolia.framework.base.player.ServicePlayer
import com.renvolia.framework.download.DownloadManager2

import ie.dalmetix.base.model.notification.BellavexNotification
import ie.dalmetix.base.model.share.ShareManager
import ie.dalmetix.core.model.analytics.BellaVexAnalytics
import ie.dalmetix.core.model.download.PodcastDownloadRepo
import ie.dalmetix.core.model.like.LikeManager
import ie.dalmetix.core.model.notification.NotificationManager
import ie.dalmetix.core.model.playlist.PlaylistItem
import ie.dalmetix.core.model.playlist.PlaylistRepo
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.queue.QueueManager
import ie.dalmetix.core.model.series.SeriesRepo
import ie.dalmetix.core.model.user.BellavexUser
import ie.dalmetix.core.model.user.User

class PodcastPlaylistViewModel : BaseViewModel(), PodcastViewModelListener {

    override fun onOptions(item: PodcastItem) {
    }

    override fun onPlaybackToggle(item: PodcastItem) {
    }

    override fun onOpenPlayer(item: PodcastItem) {
    }

    lateinit var podcastItem: PodcastItem

    var description = MutableLiveData<String?>()
    /**
     * Set in init to true only when the item is a podcast and getHasSeries() also returns true.
     */
    var hasSeries = MutableLiveData<Boolean>()
    var isQueued = MutableLiveData<Boolean>()
    var isLiked = MutableLiveData<Boolean>()
    /**
     * Both start false, and init sets at most one of them to true.
     */
    var inPlaylist = MutableLiveData(false)
    var hidePlaylist = MutableLiveData(false)

    /**
     * Kept so playlist() can remove the episode from the playlist passed in.
     */
    private var playlist: PlaylistItem? = null

    var podcastVM = PodcastViewModel()

    fun init(item: PodcastItem, playlist: PlaylistItem?, player: ServicePlayer) {
        LogHelper.debug(this, "init($item)")
        podcastItem = item
        description.value = podcastItem.contentDescription
        hasSeries.value = podcastItem.isPodcast() && podcastItem.getHasSeries()
        isQueued.value = QueueManager.contains(podcastItem)
        isLiked.value = LikeManager.isLiked(podcastItem)
        this.playlist = playlist

        // If a playlist is given and holds this episode, inPlaylist becomes true. If not, and
        // PlaylistRepo reports the episode in some playlist, hidePlaylist becomes true. Otherwise
        // both stay false. The "== true" also covers a null playlist.
        if (playlist?.podcasts?.contains(item) == true) {
            inPlaylist.value = true
        } else if (PlaylistRepo.isInPlaylist(podcastItem)) {
            hidePlaylist.value = true
        }

        // With a null playlist, podcastVM gets a one-item list holding this episode.
        podcastVM.init(
            podcastItem,
            playlist?.podcasts ?: arrayListOf(item),
            player,
            DownloadManager2,
            PodcastDownloadRepo.permissionRational,
            "Downloading"
        )
        podcastVM.setView(this)

        // The analytics event is PODCAST_MORE_INFO_PAGE for podcasts and LISTENBACK_MORE_INFO_PAGE
        // for any other item.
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

        (view as? SeriesDetailView)?.bindData(this)
    }

    override fun bindData(vm: PodcastViewModel) {

    }

    fun onPlaybackToggle() {
        podcastVM.onPlaybackToggle()
    }

    fun goToSeries() {
        (view as? SeriesDetailView)?.onGoToSeries(podcastItem)
    }

    fun readMore() {
        (view as? SeriesDetailView)?.onReadMore(podcastItem)
    }

    /**
     * Shows QUEUE_REMOVE_INFO after a removal and QUEUE_SUCCESS after an add, then closes in both
     * cases.
     */
    fun queue() {
        if (QueueManager.contains(podcastItem)) {
            QueueManager.remove(podcastItem)
            (view as? SeriesDetailView)?.showNotification(BellavexNotification.QUEUE_REMOVE_INFO)
        } else {
            QueueManager.add(podcastItem)
            (view as? SeriesDetailView)?.showNotification(BellavexNotification.QUEUE_SUCCESS)
        }

        (view as? SeriesDetailView)?.onClose()
    }

    /**
     * Removes the episode only when init marked it as in the given playlist. Every other case,
     * including hidePlaylist, opens the playlist picker instead. inPlaylist is not reset after a
     * removal.
     */
    fun playlist() {
        if (inPlaylist.value == true && playlist != null) {
            PlaylistRepo.removeEpisode(playlist!!, podcastItem)
            (view as? SeriesDetailView)?.showNotification(BellavexNotification.PLAYLIST_REMOVE_INFO)
            (view as? SeriesDetailView)?.onClose()
        } else {
            (view as? SeriesDetailView)?.openPlaylistBottomSheet()
        }
    }

    fun share() {
        ShareManager.share(podcastItem)
        (view as? SeriesDetailView)?.onClose()
    }

    fun like() {
        LogHelper.debug(this, "like()")
        // The callback's result is ignored, and isLiked keeps its init value.
        LikeManager.likeUnlike(podcastItem) { isLiked ->
        }
    }

    /**
     * Releases podcastVM.
     */
    override fun onCleared() {
        LogHelper.debug(this, "onCleared($podcastItem")
        podcastVM.onCleared()
    }

    override fun startDownload(request: DownloadRequest2) {
        // The request is forwarded only when the view is a SeriesDetailView.
        LogHelper.debug(this, "startDownload($podcastItem")
        (view as? SeriesDetailView)?.startDownload(request)
    }

    fun downloadOrDelete() {
        // An already downloaded episode is deleted and the sheet closes
        if (podcastVM.playableItemVM.downloaded.value == true) {
            podcastVM.playableItemVM.downloadDelete()
            (view as? SeriesDetailView)?.onClose()
        } else {
            // Both branches make the same downloadDelete call. Only the downloaded case closes the
            // sheet.
            podcastVM.playableItemVM.downloadDelete()
        }
    }

    fun follow() {
        // A restricted series shows the subscribe prompt and returns without closing the sheet.
        if (SeriesRepo.isRestricted(podcastVM.seriesItem)) {
            (view as? SeriesDetailView)?.showSubscribe(podcastVM.seriesItem)
        } else {
            // A null seriesItem skips the request and analytics, and only closes the sheet. A
            // selected series is unfollowed and any other is followed. Each request gets its own
            // FollowToggleCallback.
            podcastVM.seriesItem?.let { item ->
                if (item.selected.value == true) {
                    // Casts the signed-in user to BellavexUser; the cast throws if the user is not
                    // one.
                    User.unfollowUserSeries(
                        AuthManager.user as BellavexUser,
                        item,
                        FollowToggleCallback(
                            item,
                            this,
                            0
                        )
                    )
                    // The notification preference changes as soon as the request is issued,
                    // without waiting for the callback.
                    NotificationManager.removePreference(item)
                } else {
                    User.followUserSeries(
                        AuthManager.user as BellavexUser,
                        item,
                        FollowToggleCallback(
                            item,
                            this,
                            1
                        )
                    )
                    // Adds the notification preference right after the follow request, again
                    // without waiting for the callback.
                    NotificationManager.addPreference(item)
                }

                // The follow value sent is item.selected as read at this point, after the request
                // has been issued.
                val detailsEvent =
                    Analytics.newEvent(BellaVexAnalytics.Event.SUBSCRIPTION_ACTION)
                // The event is attributed to the SeriesDetailFragment page.
                detailsEvent.page = SeriesDetailFragment::class.java
                BellaVexAnalytics.addSeriesValuesForEvent(detailsEvent, item, item.selected.value == true)
                Analytics.sendAnalyticEvent(detailsEvent)
            }

            (view as? SeriesDetailView)?.onClose()
        }
    }
}
