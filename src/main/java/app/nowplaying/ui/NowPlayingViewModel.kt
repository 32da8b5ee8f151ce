/*
 * Drives the expanded now-playing screen by turning the player's current item and the on-air
 * schedule into LiveData for the view. init() binds a Player and registers for service changes. It
 * then sets up the playable-item helper according to the kind of item playing, sends a
 * player-expanded analytics event, and starts a task that calls refreshNowPlaying() every 10
 * seconds. onServiceChanged() repeats the item-type setup whenever the player switches items, and
 * onCleared() unregisters the listener and stops the task. UI actions are forwarded to the player,
 * the like, share and queue managers, or the view cast to ShowDetailView.
 */
package app.nowplaying.ui

import app.analytics4.newEvent
import android.graphics.Color
import android.os.Handler
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.base3.BaseViewModel
import cast.CastViewModel
import com.renvolia.framework.analytics.Analytics
import com.renvolia.framework.base.analytics.AIMAnalyticEvent
import com.renvolia.framework.player.Player
import app.download.DownloadContent
import app.download.DownloadManagerStub
import app.download.DownloadRequest2
import ie.dalmetix.base.model.share.ShareManager
import ie.dalmetix.base.viewmodel.BellaVexPlayableItemVM
import ie.dalmetix.core.model.BaseItem
import ie.dalmetix.core.model.analytics.BellaVexAnalytics
import ie.dalmetix.core.model.analytics.BellaVexAnalytics.Event
import ie.dalmetix.core.model.analytics.BellaVexAnalytics.PlaceHolder
import ie.dalmetix.core.model.like.LikeManager
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.queue.QueueManager
import ie.dalmetix.core.model.schedules.ScheduleRepo
import ie.dalmetix.core.model.series.SeriesRepo
import ie.dalmetix.core.model.shows.ShowItem
import ie.dalmetix.core.model.shows.ShowRepo
import ie.dalmetix.core.model.stations.StationRepo
import ie.dalmetix.core.model.streams.StreamItem
import ie.dalmetix.core.model.triton.TritonAudio
import ie.dalmetix.core.model.triton.TritonOnDemandManager
import logging.debug
import app.media.MediaPlayer2
import app.media.MediaService
import app.media.ServiceChangeListener
import app.permissions2.PermissionRationale
import app.player6.Downloader as PlayerCallbacks

/**
 * Acts as the player's download callback through startDownload() and as a ServiceChangeListener,
 * which init() registers with the player.
 */
class NowPlayingViewModel : BaseViewModel(), PlayerCallbacks, ServiceChangeListener {

    /**
     * These three are assigned only in init(). Reading them earlier, as the podcast branch of
     * onServiceChanged does, would throw UninitializedPropertyAccessException.
     */
    lateinit var downloadManager: DownloadManagerStub
    lateinit var downloadNotificationTextPrefix: String
    lateinit var permissionRational: PermissionRationale

    /**
     * Stays null until init() and is set back to null in onCleared(), so every player?. call in
     * between turns into a no-op.
     */
    var player: Player? = null
    val mediaRouterViewModel = CastViewModel()
    val playableItemVM = BellaVexPlayableItemVM()

    /**
     * A Handler created with no Looper argument binds to the looper of the thread that builds this
     * view model, and progressTimerTask runs on that thread.
     */
    val handler = Handler()

    /**
     * Filled only by updateQueueInfo(): the queue length as text, plus whether it is zero.
     */
    var queueSize = MutableLiveData<String>()
    var queueEmpty = MutableLiveData<Boolean>()
    val headerImageUrl = MutableLiveData<String?>()
    val showSponsorImageUrl = MutableLiveData<String?>()
    val showTitle = MutableLiveData<String?>()
    val showTime = MutableLiveData<String?>()
    /**
     * Holds the on-air show's played percentage from getCurrentPlayedPercent() and starts at 0.
     */
    val showProgress = MutableLiveData(0)
    val showContact = MutableLiveData<Boolean>()
    val showInfo = MutableLiveData<Boolean>()
    val downloadEnabled = MutableLiveData<Boolean>()

    var isLiked = MutableLiveData<Boolean>()
    var topBarBackgroundHex = MutableLiveData<String?>()
    /**
     * Holds a colour int produced by Color.parseColor, not a hex string.
     */
    var buttonBackgroundColor = MutableLiveData<Int>()

    /**
     * Set to true only when refreshNowPlaying() finds both a schedule entry and its show.
     */
    var isOnAir = MutableLiveData(false)
    var stationHeaderImageUrl = MutableLiveData<String?>()

    // Start and end time of the on-air show
    var showStart = MutableLiveData<String?>()
    var showEnd = MutableLiveData<String?>()

    // The on-air show
    val showItem = MutableLiveData<ShowItem>()

    val isPodcast = MutableLiveData(false)
    val service = MutableLiveData<MediaService?>()

    /**
     * showPrevious and showNext can be true only for a podcast whose player has a neighbouring
     * item.
     */
    val showPrevious = MutableLiveData(false)
    val showNext = MutableLiveData(false)

    // The full player's status line (hidden while it has nothing to say) and its seek controls,
    // shown when there is progress to show: an on-demand item or an on-air show's slot.
    @JvmField val statusText = MutableLiveData<String?>()
    @JvmField val statusHidden = MutableLiveData(true)
    /**
     * The update lambda ignores its argument and reads both sources, so a change to either one
     * recomputes the whole value. For example, isPodcast false with isOnAir true gives true.
     */
    @JvmField val seekControlsVisible = MediatorLiveData(false).apply {
        val update = { _: Boolean? -> value = isPodcast.value == true || isOnAir.value == true }
        addSource(isPodcast, update)
        addSource(isOnAir, update)
    }

    // Periodically refreshes the on-air show info
    private val progressTimerTask: Runnable = Runnable {
        refreshNowPlaying()
        handler.postDelayed(progressTimerTask, 10000L)
    }

    /**
     * Title and episode both come from theTitle, with null replaced by an empty string. The on-air
     * show name is read from ScheduleRepo, not from the podcast.
     */
    fun addValuesForEvent(
        event: AIMAnalyticEvent,
        podcast: PodcastItem,
    ) {
        val theTitle = podcast.theTitle
        event.putValue(
            PlaceHolder.CONTENT_TITLE,
            if (theTitle != null) theTitle else ""
        )
        event.putValue(PlaceHolder.CONTENT_TYPE, podcast.getContentType())
        val title = podcast.theTitle
        event.putValue(PlaceHolder.EPISODE, if (title != null) title else "")
        event.putValue(PlaceHolder.ONAIR_SHOW_NAME, ScheduleRepo.onairShowName)
        event.putValue(
            PlaceHolder.PODCAST_TOTAL_DURATION,
            podcast.getPodcastTotalDuration().toString()
        )
        event.putValue(PlaceHolder.PRESENTERS, podcast.getPresenters() ?: "")
        event.putValue(PlaceHolder.SERIES_NAME, podcast.getSeriesName())
        event.putValue(PlaceHolder.SHOW, podcast.getShowName())
        event.putValue(
            PlaceHolder.AUDIO_PLAYING,
            BellaVexAnalytics.isPlaying
        )
    }

    /**
     * Does nothing when no view is attached, because the safe cast gives null.
     */
    fun close() {

        debug("close()")

        (view as ShowDetailView?)?.close()

    }

    fun contact() {

        debug("contact()")

        showItem.value?.let {

            (view as ShowDetailView?)?.contact(it)

        }

    }

    /**
     * Copies the current schedule entry and its show into the show fields. When there is no entry,
     * or its showId finds no show, it falls back to the playing service's image and title and sets
     * isOnAir to false. In that case the sponsor, progress, start/end and showItem keep their
     * previous values.
     */
    fun refreshNowPlaying() {

        val lOnNow = ScheduleRepo.onNow

        // Check onAir
        if (lOnNow == null) {

            isOnAir.value = false

            if (headerImageUrl.value != playableItemVM.getService()?.imageUrl) {
                headerImageUrl.value = playableItemVM.getService()?.imageUrl
            }

            showTitle.value = playableItemVM.getService()?.title

            return

        }

        // Update the time
        showTime.value = lOnNow!!.getTime()

        // Get the show info

        val lShow = ShowRepo.getShow(lOnNow!!.showId)

        // Check show
        if (lShow == null) {

            isOnAir.value = false

            if (headerImageUrl.value != playableItemVM.getService()?.imageUrl) {
                headerImageUrl.value = playableItemVM.getService()?.imageUrl
            }

            showTitle.value = playableItemVM.getService()?.title

            return

        }

        // Each image URL is assigned only when it differs, because setValue notifies observers
        // even when given an equal value.
        if (headerImageUrl.value != lShow!!.logoUrl) {
            headerImageUrl.value = lShow!!.logoUrl
        }

        if (showSponsorImageUrl.value != lShow!!.sponsorLogoUrl) {
            showSponsorImageUrl.value = lShow!!.sponsorLogoUrl
        }

        showTitle.value = lShow!!.title
        showProgress.value = lOnNow!!.getCurrentPlayedPercent()
        // True whenever contacts is non-null, without checking what the contacts contain.
        showContact.value = lShow!!.contacts != null
        showStart.value = lOnNow!!.getStartShort()
        showEnd.value = lOnNow!!.getEndShort()

        // Update

        isOnAir.value = true
        showItem.value = lShow

    }

    fun forward() {

        debug("forward()")

        player?.seekForward()

    }

    /**
     * Both hasNext() and hasPrevious() return false when no player is bound.
     */
    fun hasNext() = player?.hasNext() ?: false

    fun hasPrevious() = player?.hasPrevious() ?: false

    fun info() {

        debug("info()")

        (view as ShowDetailView?)?.info()

    }

    /**
     * Must run before the screen uses this view model. It fills the lateinit fields, picks setup
     * by item type, and only then refreshes, updates the queue and binds the view.
     */
    fun init(
        player: Player,
        downloadManager: DownloadManagerStub,
        permissionRational: PermissionRationale,
        downloadNotificationTextPrefix: String
    ) {

        debug("init()")

        this.player = player
        player.addServiceChangeListener(this)

        this.downloadManager = downloadManager
        this.permissionRational = permissionRational
        this.downloadNotificationTextPrefix = downloadNotificationTextPrefix

        playableItemVM.viewer = this

        val lCurrentService = Player.currentService

        val lAnalytics = Analytics
        val lAnalyticEvent = lAnalytics.newEvent(Event.PLAYER_EXPANDED)

        // isPodcast is set here, and that feeds seekControlsVisible through its mediator.
        isPodcast.value = lCurrentService is PodcastItem
        service.value = lCurrentService

        val lIsPodcast = isPodcast.value
        showPrevious.value = lIsPodcast != null && lIsPodcast && player.hasPrevious()
        showNext.value = lIsPodcast != null && lIsPodcast && player.hasNext()

        if (lCurrentService is PodcastItem) {

            debug("PodcastItem: " + lCurrentService)

            // The podcast is handed over as a DownloadContent so that the download-capable init
            // overload of playableItemVM is used.
            val lService = lCurrentService as DownloadContent

            val lServiceList = Player.serviceList

            val lTritonOnDemandManager: TritonOnDemandManager = TritonOnDemandManager
            playableItemVM.init(
                downloadNotificationTextPrefix,
                permissionRational,
                lService,
                lServiceList,
                player,
                downloadManager,
                lTritonOnDemandManager
            )

            downloadEnabled.value = true

            // Check if liked by user
            isLiked.value = LikeManager.isLiked(lCurrentService as BaseItem)
            debug("isLiked: " + isLiked.value)

            addValuesForEvent(lAnalyticEvent, lCurrentService as PodcastItem)

        } else if (lCurrentService is StreamItem) {

            debug("StreamItem: " + lCurrentService)

            downloadEnabled.value = false

            // Check if liked by user
            isLiked.value = LikeManager.isLiked(lCurrentService as BaseItem)

            addValuesForEvent(lAnalyticEvent, lCurrentService as StreamItem)

            lCurrentService.let {

                // The station is looked up by stationId converted to a string; if no station is
                // found, the colours and header image stay unchanged. The colour value gets a "#"
                // prefix, so "FF0000" becomes "#FF0000". parseColor throws
                // IllegalArgumentException on any value it cannot parse.
                StationRepo.getStation(it.stationId.toString())?.let { station ->

                    topBarBackgroundHex.value = station.brandAccent

                    buttonBackgroundColor.value =
                        Color.parseColor("#" + station.buttonBackgroundColor)

                    stationHeaderImageUrl.value = station.logos?.dial

                }

            }

        } else if (lCurrentService is TritonAudio) {

            val lTritonOnDemandManager: TritonOnDemandManager = TritonOnDemandManager
            playableItemVM.init(lCurrentService, null, player, tritonManager = lTritonOnDemandManager)

        }

        // The event is sent after the branch above fills in its values. A TritonAudio item, or any
        // other kind, sends it without content values.
        lAnalytics.sendAnalyticEvent(lAnalyticEvent)

        val lService = Player.currentService
        val lTritonOnDemandManager: TritonOnDemandManager = TritonOnDemandManager
        // This runs for every item type, after the type-specific setup above, again with the
        // current service.
        playableItemVM.init(lService, null, player, tritonManager = lTritonOnDemandManager)

        refreshNowPlaying()

        updateQueueInfo()

        debug("updateInfoButton()")

        // The info button is offered only for podcasts.
        showInfo.value = lService != null && lService is PodcastItem

        if (lService != null && lService is StreamItem) {

            // Check if liked by user
            LikeManager.isLiked(lService as BaseItem)

        }

        // Start timer task for updates
        handler.removeCallbacks(progressTimerTask)
        // Removing the callback before posting means that calling init() again cannot start a
        // second repeating chain.
        handler.postDelayed(progressTimerTask, 10000L)

        mediaRouterViewModel.init(player)

        (view as ShowDetailView?)?.initMediaRouter()
        (view as ShowDetailView?)?.bindData(this)

    }

    /**
     * The result comes back through a callback, and isLiked changes only when that callback runs.
     */
    fun like() {

        debug("like()")

        if (player == null) return

        Player.currentService?.let {

            LikeManager.likeUnlike(it as BaseItem, { lLiked ->

                isLiked.value = lLiked

            })

        }

    }

    /**
     * Works only for podcasts. The next item is the one after the current service in serviceList;
     * with [A, B, C] and B current, it is C. If the current service is missing from the list,
     * indexOf gives -1, so the first item is checked. A next item that cannot play opens the
     * subscribe prompt for the current item's series. Otherwise, including when there is no next
     * podcast, the player skips forward.
     */
    fun next() {

        debug("next()")

        if ((Player.currentService is PodcastItem)) {

            val lNextPodcastItem: PodcastItem? = Player.serviceList?.let {

                it.getOrNull(it.indexOf(Player.currentService) + 1) as? PodcastItem

            }

            if (lNextPodcastItem != null && !lNextPodcastItem.canPlay()) {

                (view as ShowDetailView?)?.showSubscribe(
                    SeriesRepo.getSeries(
                        (playableItemVM.getService() as PodcastItem).seriesId
                    )
                )

            } else {

                player?.skipForwardInternal(false)

            }

        }

    }

    /**
     * Unregisters from the player before dropping the reference, so the listener does not outlive
     * this view model. It also stops the refresh task, which would otherwise keep posting through
     * the handler.
     */
    public override fun onCleared() {

        player?.removeServiceChangeListener(this)
        player = null

        playableItemVM.onCleared()

        debug("stopProgressTimerTask()")
        handler.removeCallbacks(progressTimerTask)

    }

    /**
     * showInfo is based on the newService argument, while the other fields read
     * Player.currentService. If the two differ, they can disagree.
     */
    override fun onServiceChanged(newService: MediaService?) {

        debug("onServiceChanged()")

        debug("to: $newService")

        updateQueueInfo()

        debug("updateInfoButton()")

        showInfo.value = newService != null && newService is PodcastItem

        player?.let {

            val lCurrentService = Player.currentService
            val lIsPodcast =
                lCurrentService != null && lCurrentService is PodcastItem

            service.value = lCurrentService
            isPodcast.value = lIsPodcast

            // lIsPlaying holds the isPodcast flag that was just set, not whether playback is
            // active.
            val lIsPlaying = isPodcast.value
            showPrevious.value =
                lIsPlaying != null && lIsPlaying && it.hasPrevious()
            showNext.value =
                lIsPlaying != null && lIsPlaying && it.hasNext()

            // A podcast is re-initialised with full download support, as in init().
            if (lIsPodcast) {

                downloadEnabled.value = true

                val lServiceList = player?.serviceList

                val lTritonOnDemandManager: TritonOnDemandManager = TritonOnDemandManager
                playableItemVM.init(
                    downloadNotificationTextPrefix,
                    permissionRational,
                    lCurrentService as DownloadContent,
                    lServiceList,
                    it,
                    downloadManager,
                    lTritonOnDemandManager
                )

                isLiked.value = LikeManager.isLiked(lCurrentService as BaseItem)

            } else if (lCurrentService is StreamItem) {

                downloadEnabled.value = false

                // Check if liked by user
                isLiked.value = LikeManager.isLiked(lCurrentService as BaseItem)

            } else if (lCurrentService is TritonAudio) {

                val lTritonOnDemandManager: TritonOnDemandManager = TritonOnDemandManager
                playableItemVM.init(lCurrentService, null, it, tritonManager = lTritonOnDemandManager)

            }
        }

    }

    /**
     * Only logs the change; no state depends on the source.
     */
    override fun onSourceChanged(newSource: MediaPlayer2?) {

        debug("onSourceChanged()")

        debug("to: $newSource")

    }

    fun openQueue() {

        debug("openQueue()")

        (view as ShowDetailView?)?.openQueue()

    }

    fun previous() {

        debug("previous()")

        player?.skipBackward()

    }

    fun rewind() {

        debug("rewind()")

        player?.seekBackward()

    }

    /**
     * Only podcast and stream items are shared, through their own ShareManager overloads; any
     * other service is ignored.
     */
    fun share() {

        debug("share()")

        if (player == null) return

        Player.currentService?.let {

            if (it is PodcastItem) ShareManager.share(it)
            else if (it is StreamItem) ShareManager.share(it)

        }

    }

    fun sleep() {

        debug("sleep()")

        (view as ShowDetailView?)?.sleep()

    }

    /**
     * Downloads are started by the view, which receives the request unchanged.
     */
    override fun startDownload(request: DownloadRequest2) {

        debug("startDownload()")

        (view as ShowDetailView?)?.startDownload(request)

    }

    /**
     * QueueManager.size() is read twice, so the two values could disagree if the queue changes
     * between the calls.
     */
    fun updateQueueInfo() {

        QueueManager.size().let {

            queueSize.value = it.toString()

            queueEmpty.value = QueueManager.size() == 0

        }

    }

    /**
     * Live streams have no episode, series or duration, so those get fixed empty or "0" values.
     * Both SHOW and ONAIR_SHOW_NAME carry the on-air show name, and presenters come from the
     * schedule.
     */
    fun addValuesForEvent(
        event: AIMAnalyticEvent,
        stream: StreamItem
    ) {
        val lOnAirShowName: String = ScheduleRepo.onairShowName
        val theTitle = stream.theTitle
        event.putValue(
            PlaceHolder.CONTENT_TITLE,
            if (theTitle != null) theTitle else ""
        )
        event.putValue(PlaceHolder.CONTENT_TYPE, "Live Stream")
        event.putValue(PlaceHolder.EPISODE, "")
        event.putValue(PlaceHolder.ONAIR_SHOW_NAME, lOnAirShowName)
        event.putValue(PlaceHolder.PODCAST_TOTAL_DURATION, "0")
        event.putValue(PlaceHolder.PRESENTERS, ScheduleRepo.onairShowPresenters)
        event.putValue(PlaceHolder.SERIES_NAME, "")
        event.putValue(PlaceHolder.SHOW, lOnAirShowName)
        event.putValue(
            PlaceHolder.AUDIO_PLAYING,
            BellaVexAnalytics.isPlaying
        )
    }

}
