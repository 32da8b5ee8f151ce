/*
 * Backs one podcast or show-episode row. init looks up the owning series or show, fills the
 * display and flag LiveData, and sets up a BellaVexPlayableItemVM for playback and downloads.
 * Download requests from that helper come back through startDownload and go to the attached
 * PodcastListener, as do options and playback toggles. Visibility for trailers and paywalled items
 * is worked out once, in init.
 */
package app.home.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base3.BaseViewModel
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.ServicePlayer
import app.download.DownloadManagerStub
import app.download.DownloadRequest2
import ie.dalmetix.base.viewmodel.BellaVexPlayableItemVM
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.revenuecat.RevenueCatManager
import ie.dalmetix.core.model.series.SeriesItem
import ie.dalmetix.core.model.series.SeriesRepo
import ie.dalmetix.core.model.shows.ShowRepo
import ie.dalmetix.core.model.triton.TritonOnDemandManager
import app.log2.LogHelper
import app.permissions2.PermissionRationale
import app.player6.Downloader as DownloadListener

class PodcastViewModel : BaseViewModel(), DownloadListener {

    /**
     * This is null until init runs, so calls made to the listener before then pass null.
     */
    var podcastItem: PodcastItem? = null
    var seriesItem: SeriesItem? = null

    val show = MutableLiveData<String?>()
    val series = MutableLiveData<String?>()
    val title = MutableLiveData<String?>()
    val date = MutableLiveData<String?>()
    val duration = MutableLiveData<String?>()
    val dateDuration = MutableLiveData<String?>()
    val imageUrl = MutableLiveData<String?>()
    var isFollowing = MutableLiveData<Boolean>()
    var isExplicit = MutableLiveData<Boolean?>()
    var isTrailer = MutableLiveData<Boolean?>()
    var isPurchased = MutableLiveData<Boolean?>()
    var hideItem = MutableLiveData<Boolean?>()

    val playableItemVM = BellaVexPlayableItemVM()

    fun init(
        podcastItem: PodcastItem,
        podcastItems: List<PodcastItem>?,
        player: ServicePlayer,
        downloadManager: DownloadManagerStub,
        permissionRational: PermissionRationale,
        downloadNotificationTextPrefix: String
    ) {
        this.podcastItem = podcastItem
        // Podcasts are looked up by series id and everything else by show id, so only one of
        // series or show gets a value.
        if (podcastItem.isPodcast()) {
            seriesItem = SeriesRepo.getSeries(podcastItem.seriesId)
            // When no series is found, series stays unset and isFollowing keeps its own LiveData.
            seriesItem?.let {
                series.value = it.title
                // Replaces the LiveData with the series' own, so observers must bind after init to
                // see follow changes.
                isFollowing = it.selected
            }
        } else {
            val showItem = ShowRepo.getShow(podcastItem.showId)
            show.value = showItem?.title
        }
        title.value = podcastItem.theTitle?.trim()?.toString()
        imageUrl.value = podcastItem.theImageUrl
        date.value = podcastItem.getDate()
        duration.value = podcastItem.durationText
        // For example, a date of "Mon" and a duration of "45 min" give "Mon - 45 min".
        dateDuration.value = "${podcastItem.getDate()} - ${podcastItem.durationText}"
        playableItemVM.init(
            downloadNotificationTextPrefix,
            permissionRational,
            podcastItem,
            podcastItems,
            player,
            downloadManager,
            TritonOnDemandManager
        )
        // Download requests from the playable item are forwarded to this view model
        playableItemVM.viewer = this
        isExplicit.value = podcastItem.isExplicit
        isTrailer.value = podcastItem.isTrailer
        // Checks the purchase by the entitlement's external id, which is null when the item has no
        // entitlement.
        isPurchased.value = RevenueCatManager.isPurchased(podcastItem.entitlement?.externalId)
        // Trailers are hidden, as are paywalled items while purchases are disabled
        hideItem.value = podcastItem.isTrailer == true || (podcastItem.paywall == true && !RevenueCatManager.enabled)
    }

    override fun onCleared() {
        super.onCleared()
        playableItemVM.onCleared()
    }

    fun onOptions() {
        LogHelper.debug(this, "onOptions()")
        (view as PodcastListener?)?.onOptions(podcastItem)
    }

    fun onPlay() {
        // This only starts playback: if the state is already PLAYING nothing happens, unlike
        // onPlaybackToggle, which always toggles.
        if (playableItemVM.playbackState.value != AIMPlayerEvent.PlaybackState.PLAYING) {
            playableItemVM.onPlaybackToggle()
        }
    }

    fun onPlaybackToggle() {
        playableItemVM.onPlaybackToggle()
        (view as PodcastListener?)?.onPlaybackToggle(podcastItem)
    }

    fun setView(view: PodcastListener) {
        this.view = view
    }

    /**
     * playableItemVM calls this because init sets this object as its viewer; if no view is
     * attached, the request is dropped.
     */
    override fun startDownload(request: DownloadRequest2) {
        LogHelper.debug(this, "startDownload()")
        LogHelper.debug(this, "view: $view")
        (view as PodcastListener?)?.startDownload(request)
    }
}
