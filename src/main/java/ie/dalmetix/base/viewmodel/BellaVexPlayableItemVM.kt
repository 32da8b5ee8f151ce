/*
 * Adds paywall gating, download notifications and Triton pre-roll handling for podcast items on
 * top of the shared playable-item view model. Play requests from onPlaybackToggle and playNext run
 * through startPlayback, which asks TritonOnDemandManager to insert ads with this object as
 * listener. When an ad ends, adFinished takes the returned service and starts playback again.
 * restrictPlay and downloadDelete apply the same lock rule: a paywalled item with an entitlement
 * external id that RevenueCat reports as not purchased. Such an item sends the user to the
 * subscribe page for its series.
 */
package ie.dalmetix.base.viewmodel

import androidx.lifecycle.viewModelScope

import app.download.DownloadContent
import app.download.DownloadManager2
import app.logging.AppLogger
import app.media.MediaService
import app.permissions2.PermissionRationale
import app.player6.PlayableItemViewModel
import app.player6.TimeFormatter
import app.di.navigation.Router

import com.renvolia.framework.base.player.ServicePlayer
import com.renvolia.framework.download.DownloadManager2 as DownloadController

import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.base.model.notification.BellavexNotification
import ie.dalmetix.core.model.freelisten.FreeListenRepo
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.queue.QueueManager
import ie.dalmetix.core.model.revenuecat.RevenueCatManager
import ie.dalmetix.core.model.series.SeriesRepo
import ie.dalmetix.core.model.triton.TritonListener
import ie.dalmetix.core.model.triton.TritonOnDemandManager

import kotlinx.coroutines.launch

class BellaVexPlayableItemVM : PlayableItemViewModel(), TritonListener {

    /**
     * Resolved once from Router when the view model is created, then reused for subscribe pages
     * and notifications.
     */
    private val navigator: Navigator = Router.INSTANCE.provideNavigator()

    /**
     * TritonListener callback: the service passed in becomes current, so startPlayback rebuilds
     * the queue around it.
     */
    override fun adFinished(service: MediaService?) {
        AppLogger.debug("adFinished()")
        setNewService(service)
        startPlayback()
    }

    /**
     * A locked podcast opens the subscribe page and returns before downloadOrDelete runs.
     * Otherwise the notice is chosen from the state before the toggle, so an item already
     * downloaded reports removal and any other item reports success. Non-podcast services skip the
     * notice and go straight to downloadOrDelete.
     */
    fun downloadDelete() {
        (currentService as? PodcastItem)?.let { current ->
            if (current.paywall == true && current.entitlement?.externalId != null
                && !RevenueCatManager.isPurchased(current)) {

                val series = SeriesRepo.getSeries(current.seriesId)
                navigator.showSubscribe(series)
                return
            } else {
                val notification = if (DownloadController.isContentDownloaded(current)) {
                    BellavexNotification.DOWNLOAD_REMOVE_INFO
                } else {
                    BellavexNotification.DOWNLOAD_SUCCESS
                }
                // Launched in viewModelScope, so a pending notice is cancelled along with the view
                // model.
                viewModelScope.launch {
                    navigator.appController()?.sendNotification(notification)
                }
            }
        }
        downloadOrDelete()
    }

    fun startPlayback() {
        // The item that starts the play plays on once the Triton pre-roll has finished.
        TritonOnDemandManager.insertAds(this)
        (currentService)?.setAllSourcesFailedSate(false)
        // With a playlist, the whole list and the current item's index go to QueueManager. The
        // player starts from QueueManager.playlist only when the item is found, e.g. current b in
        // [a, b, c] gives index 1. The method returns either way, so the currentService.play()
        // fallback runs only without a playlist.
        playlist?.let { list ->
            val index = list.indexOf(currentService)
            QueueManager.addPlaylist(list as List<PodcastItem>, index)
            if (index >= 0) {
                player?.play(QueueManager.playlist, index)
            }
            return
        }
        currentService?.play()
    }

    fun play() {
        currentService?.play()
    }

    /**
     * Check if the media service is restricted to be played by the player
     * or not.
     * It will trigger the subscribe page if the item is over a paywall.
     */
    fun restrictPlay(service: MediaService?): Boolean {
        service?.let {
            (service as? PodcastItem)?.let { podcast ->

                if (podcast.isTrailer == true) {
                    return false
                }

                if (podcast.paywall == true && podcast.entitlement?.externalId != null
                    && !RevenueCatManager.isPurchased(podcast)) {

                    // With trials available and a free listen left, the locked item may play
                    // without a subscribe prompt.
                    if (RevenueCatManager.hasTrials && FreeListenRepo.canPlay()) return false
                    val series = SeriesRepo.getSeries(podcast.seriesId)
                    navigator.showSubscribe(series)
                    return true
                }
            }
        }
        return false
    }


    override fun playNext() {
        AppLogger.debug("playNext()")
        startPlayback()
    }

    override fun onPlaybackToggle() {
        AppLogger.debug("onPlaybackToggle()")
        // The paywall check comes first, so a locked item never reaches startPlayback or
        // togglePlayback.
        if (restrictPlay(currentService)) return
        // A service that is not the one loaded, or one that has failed, is started afresh. Only
        // the current, healthy item is toggled.
        if (!isCurrentService(currentService) ||
            (currentService != null && currentService!!.hasFailed())) {

            AppLogger.debug("newService()")
            startPlayback()
            return
        }
        togglePlayback()
    }

    fun init(
        downloadNotificationTextPrefix: String = "",
        downloadPermissionRationalText: PermissionRationale = PermissionRationale("", "", ""),
        service: DownloadContent,
        list: List<MediaService>? = null,
        player: ServicePlayer,
        downloadManager: DownloadManager2,
        tritonManager: TritonOnDemandManager
    ) {
        // tritonManager is not used; the remaining arguments go to the base download init.
        init(downloadNotificationTextPrefix, downloadPermissionRationalText, service, list, player, downloadManager)
    }

    fun init(
        service: MediaService?,
        list: List<MediaService>? = null,
        player: ServicePlayer,
        liveTimeStringFormatter: TimeFormatter = this.liveTimeStringFormatter,
        odTimeStringFormatter: TimeFormatter = this.odTimeStringFormatter,
        tritonManager: TritonOnDemandManager
    ) {
        // tritonManager is not used; the formatters default to the ones already held.
        init(service, list, player, liveTimeStringFormatter, odTimeStringFormatter)
    }
}
