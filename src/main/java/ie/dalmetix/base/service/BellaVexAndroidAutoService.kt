/*
 * Runs the app's Android Auto media browser service: it builds the browse tree from
 * AndroidAutoRepo, turns a chosen media id into a playback queue and starts playback of stations
 * or podcast episodes. A browse request goes to resolveChildren, a play request goes to
 * playFromMediaId, which fills AndroidAutoPlayback.currentList and the queue and then hands off to
 * playQueue. The AndroidAutoRepo and AndroidAutoPlayback singletons hold the shared state: the
 * loaded lists, the current queue and index, and the initialising flags. onCreate must set up
 * Player and the playback config before the base service is created. Voice searches go from
 * onNoResultsFound to the repo, and handleSearchResults takes matched services.
 */
package ie.dalmetix.base.service

import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.PlaybackStateCompat
import session.MediaResult

import com.renvolia.framework.androidauto.AndroidAutoConfig
import com.renvolia.framework.androidauto.AndroidAutoPlayback
import com.renvolia.framework.androidauto.AndroidAutoService
import com.renvolia.framework.androidauto.MediaIdHelper
import com.renvolia.framework.androidauto.MediaQueueConverter
import com.renvolia.framework.androidauto.PlaybackQueueState
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.PlayerNotificationData
import com.renvolia.framework.core.Core
import com.renvolia.framework.player.Player
import com.renvolia.framework.player.common.mediasession.MediaSessionHandler
import com.renvolia.framework.utils.androidauto.asResourceContentURI

import ie.dalmetix.base.model.androidauto.AndroidAutoRepo
import ie.dalmetix.base.model.startup.StartupHelper
import ie.dalmetix.core.model.streams.StreamItem

import log.debug
import app.logging.AppLogger
import app.media.MediaService
import app.playback.play
import app.resources.AppInitializer
import app.resources.DrawableIds
import app.resources.StringResourceIds

import scheduling.BackgroundDispatchers
import imageloading.RequestFactory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Extends AndroidAutoService by overriding its hooks; the string ids "__ROOT__", "__RADIO__",
 * "__PODCASTS__" and the others must agree between the browse, play and queue methods.
 */
class BellaVexAndroidAutoService : AndroidAutoService() {

    private val startupHelper = StartupHelper()

    companion object {
        // Custom action ids, registered in addCustomActions and matched again in onCustomAction,
        // so changing one string breaks both ends.
        const val REWIND = ".action.REWIND"
        const val FORWARD = ".action.FORWARD"
    }

    /**
     * Adds the 15-second rewind and skip buttons to each playback state the base builds; the
     * labels are fixed English strings, not resources.
     */
    override fun addCustomActions(stateBuilder: PlaybackStateCompat.Builder) {
        debug(this, "addCustomActions()")
        stateBuilder.addCustomAction(
                REWIND, "Rewind",
                DrawableIds.ic_player_rewind_15
        )
        stateBuilder.addCustomAction(
                FORWARD, "Forward",
                DrawableIds.ic_player_skip_15
        )
    }

    /**
     * Returns a pair of (postpone, items); a true postpone means the list is still empty and will
     * be filled once a series feed loads, then notifyChildrenChanged tells the host to ask again.
     */
    override fun resolveChildren(parentMediaId: String): Pair<Boolean, java.util.ArrayList<MediaBrowserCompat.MediaItem>> {
        debug(this, "getChildren($parentMediaId)")

        var postpone = false
        val mediaItems = java.util.ArrayList<MediaBrowserCompat.MediaItem>()

        // add the root items
        val rootMenu = AndroidAutoRepo
        // The root gives exactly four browsable folders, and their ids must match the else-if
        // branches below or the folder opens empty.
        if ("__ROOT__" == parentMediaId) {

            mediaItems.add(
                    rootMenu.generateBrowsableMediaItem(
                            "__RADIO__",
                            getString(StringResourceIds.aa_menu_radio),
                            DrawableIds.ic_carplay_radio.asResourceContentURI(this)
                    )
            )

            mediaItems.add(
                    rootMenu.generateBrowsableMediaItem(
                            "__LATEST_EPISODES__",
                            getString(StringResourceIds.aa_menu_my_episodes),
                            DrawableIds.ic_carplay_episodes.asResourceContentURI(this))
            )

            mediaItems.add(
                    rootMenu.generateBrowsableMediaItem(
                            "__LISTENBACK__",
                            getString(StringResourceIds.aa_menu_listenback),
                            DrawableIds.ic_carplay_calendar.asResourceContentURI(this))
            )

            mediaItems.add(
                    rootMenu.generateBrowsableMediaItem(
                            "__YOUR_SERIES__",
                            getString(StringResourceIds.aa_menu_your_series),
                            DrawableIds.ic_carplay_podcasts.asResourceContentURI(this))
            )

        } else if ("__RADIO__" == parentMediaId) {

            // A null list from the repo yields an empty folder rather than an error, and this
            // holds for every category branch.
            val radio = AndroidAutoRepo.radioStationMediaItems
            if (radio != null) {
                mediaItems.addAll(radio)
            }
        } else if ("__YOUR_SERIES__" == parentMediaId) {

            val series = AndroidAutoRepo.yourSeriesMediaItems
            if (series != null) {
                mediaItems.addAll(series)
            }
        } else if ("__LATEST_EPISODES__" == parentMediaId) {

            val latestEpisodes = AndroidAutoRepo.latestPodcastMediaItems
            if (latestEpisodes != null) {
                mediaItems.addAll(latestEpisodes)
            }
        } else if ("__LISTENBACK__" == parentMediaId) {

            val listenbackEpisodes = AndroidAutoRepo.listenBackMediaItems
            if (listenbackEpisodes != null) {
                mediaItems.addAll(listenbackEpisodes)
            }
        } else if (parentMediaId.startsWith("__PODCASTS__")) {

            // For example "__PODCASTS__|42" splits into ["__PODCASTS__", "42"]; any other count of
            // parts returns an empty list with postpone left false.
            val categoryAndId = parentMediaId.split("\\|".toRegex()).toTypedArray()
            if (categoryAndId.isNotEmpty() && categoryAndId.size == 2) {

                // Once the series with this id has loaded, the cached podcast items are returned
                // at once.
                if (AndroidAutoRepo.hasLoadedPodcasts(categoryAndId[1])) {

                    val podcasts = AndroidAutoRepo.podcastsMediaItems
                    if (podcasts != null) {
                        mediaItems.addAll(podcasts)
                    }
                } else {

                    // The callback adds to a list that has already been returned, so the host sees
                    // the items only after notifyChildrenChanged makes it request the children
                    // again.
                    AndroidAutoRepo.startSeriesFeed(categoryAndId[1]) {

                        mediaItems.addAll(AndroidAutoRepo.podcastsMediaItems as MutableList<MediaBrowserCompat.MediaItem>)
                        this.notifyChildrenChanged(parentMediaId)
                    }
                    // Tells the base that the result is pending and should not be sent as final
                    // yet.
                    postpone = true
                }
            }
        }
        debug(this, "postpone: $postpone")
        return Pair(postpone, mediaItems)
    }

    override fun onChildrenLoaded(parentId: String) {
    }

    /**
     * Root hints declare that content styling is not supported, so the host falls back to its
     * default layout.
     */
    override fun getRootExtras(): Bundle {
        return Bundle().apply {
            putBoolean(
                    "android.media.browse.CONTENT_STYLE_SUPPORTED",
                    false
            )
        }
    }

    /**
     * Works in two steps: when the id carries a category it rebuilds the queue from that
     * category's items, and then it finds the chosen item in whichever queue is current and plays
     * it.
     */
    override fun playFromMediaId(mediaId: String?, extras: Bundle?) {
        debug(this, "playFromMediaId($mediaId, $extras)")
        mediaId?.let {

            // Needs at least two parts; ids with fewer parts skip the rebuild and fall through to
            // the existing queue.
            val splitMediaId = MediaIdHelper.extractBrowseCategoryFromMediaID(it)

            if (splitMediaId.size >= 2) {

                val splitMediaCategory = splitMediaId[0].split("|").toTypedArray()

                if ("__RADIO__" == splitMediaId[0]) {

                    // Radio plays from the current station's items, keyed map whose values become
                    // the queue.
                    AndroidAutoPlayback.currentList = AndroidAutoRepo.currentStationMediaItem

                    AndroidAutoPlayback.currentList?.let {

                        updateMediaQueue(
                                splitMediaId[0],
                                MediaQueueConverter.convertToQueue(ArrayList(it.values))
                        )
                    }
                } else if (splitMediaId[0].startsWith("__PODCASTS__")) {

                    // Podcast categories take their queue from podcastById, whatever series id
                    // follows the bar.
                    AndroidAutoPlayback.currentList = AndroidAutoRepo.podcastById

                    AndroidAutoPlayback.currentList?.let {

                        updateMediaQueue(
                                splitMediaId[0],
                                MediaQueueConverter.convertToQueue(ArrayList(it.values))
                        )
                    }
                }
            }

            AppLogger.debug("Android Auto : startPlayingQueue")

            // Uses the now-playing queue even when no branch above matched, so an unknown category
            // plays against the previous queue.
            val queue = AndroidAutoPlayback.nowPlayingQueue.playingQueue
            queue?.let {

                if (queue.isEmpty()) {
                    return
                }

                // The queue is shown in the session only when it has two or more entries; a single
                // item clears it.
                AndroidAutoPlayback.setMediaSessionQueue(if (it.size >= 2) it else null)

                val mediaIdToSearch = MediaIdHelper.extractMusicIDFromMediaID(mediaId)
                val mediaTypeToSearch = MediaIdHelper.extractMusicTypeFromMediaID(mediaId)

                // Items are found by an "id|type" key, for example "abc|podcast"; this index sets
                // the position before playQueue starts.
                AndroidAutoPlayback.currentIndexOnQueue =
                        MediaQueueConverter.getMusicIndexOnQueue(it, "$mediaIdToSearch|$mediaTypeToSearch")

                // Nothing is played when either part cannot be pulled from the media id.
                if (mediaIdToSearch != null && mediaTypeToSearch != null) {
                    playQueue(mediaIdToSearch, AndroidAutoPlayback.nowPlayingQueue, mediaTypeToSearch)
                }
            }
        }
    }

    /**
     * Chooses the action from the queue's media id rather than from the item: radio queues switch
     * station, and podcast queues play by episode type.
     */
    override fun playQueue(uniqueMusicID: String, nowPlayingQueue: PlaybackQueueState, musicType: String) {

        val musicIDs = uniqueMusicID.toStringMap()

        if ("__RADIO__" == nowPlayingQueue.mediaId) {

            val stationId = musicIDs["stationId"]
            // Switches only when the station differs, so choosing the one already tuned does not
            // restart it.
            if (stationId != null && !AndroidAutoRepo.isCurrentStation(stationId)) {
                AndroidAutoRepo.switchStationTo(stationId)
            }
        } else if (nowPlayingQueue.mediaId?.startsWith("__PODCASTS__") == true) {

            // An unknown episodeType or a missing podcastId does nothing.
            when (musicIDs["episodeType"]) {

                "EPISODE_TYPE_PODCAST" -> musicIDs["podcastId"]?.let {
                    AndroidAutoRepo.playEpisode(it)
                }

                "EPISODE_TYPE_LATEST" -> musicIDs["podcastId"]?.let {
                    AndroidAutoRepo.playLatestEpisode(it)
                }

                "EPISODE_LISTEN_BACK" -> musicIDs["podcastId"]?.let {
                    AndroidAutoRepo.playListenBackEpisode(it)
                }
            }
        }
    }

    override fun initialiseApp() {

        debug(this, "initialiseApp()")

        // Set before startup begins so that isAppInitialising reports true while the callback is
        // pending; when AppInitializer.instance is null no startup runs and the flag keeps its
        // value.
        AndroidAutoRepo.isInitialising = true

        val app = AppInitializer.instance

        app?.let {

            val listener = AndroidAutoStartupCallback(this)
            // the app's start: its sign-in set-up gives the signed-in user's token to the feeds
            app.startup(
                    listener,
                    Core,
                    Player)
        }
    }

    override fun isAppInitialised(): Boolean {

        // Both flags are read straight from the repo, which the startup callback and clearDown
        // update.
        return AndroidAutoRepo.isInitialised
    }

    override fun isAppInitialising(): Boolean {

        return AndroidAutoRepo.isInitialising
    }

    override fun preLoadQueue() {

        // Runs only when there is no queue or no queue media id, so an existing queue is never
        // replaced here.
        if (AndroidAutoPlayback.nowPlayingQueue.playingQueue == null || AndroidAutoPlayback.nowPlayingQueue.mediaId == null) {

            val station = AndroidAutoRepo.currentStation
            station?.let {
                // Builds on a background dispatcher; AndroidAutoPlayback.init is posted to Main
                // and not awaited, so the currentSource read below may still be the earlier value.
                CoroutineScope(BackgroundDispatchers).launch {
                    AndroidAutoPlayback.currentList = AndroidAutoRepo.currentStationMediaItem

                    val queue = ArrayList(AndroidAutoRepo.currentStationMediaItem.values)
                    it.sourceForService?.let { source ->
                        CoroutineScope(Dispatchers.Main).launch {
                            AndroidAutoPlayback.init(
                                    station,
                                    source
                            )
                        }
                    }

                    val currentSource = AndroidAutoPlayback.currentSource
                    if (currentSource != null) {
                        AndroidAutoPlayback.currentService?.let { service ->
                            // Set the meta data for the current source & service
                            AndroidAutoPlayback.setMediaSessionMetadata(
                                    PlayerNotificationData(
                                            icon = DrawableIds.status,
                                            largeImageUrl = service.imageUrl,
                                            tickerText = service.title,
                                            messageTitle = service.title,
                                            messageText = service.description
                                    )
                            )
                        }

                        // Publishes a stopped state at position 0 with speed 1f so the car shows
                        // the station ready to play.
                        AndroidAutoPlayback.setMediaSessionPlaybackState(
                                AIMPlayerEvent.PlaybackState.STOPPED,
                                currentSource,
                                0L,
                                1f,
                                true,
                                false,
                                false
                        )
                    }

                    // Filed under "__RADIO__", so a later playQueue takes the station-switch
                    // branch.
                    updateMediaQueue(
                            "__RADIO__",
                            MediaQueueConverter.convertToQueue(queue)
                    )

                    // A negative index leaves the current queue index as it was.
                    val stationIdx = AndroidAutoRepo.getStationIdx(it)
                    if (stationIdx >= 0) {
                        AndroidAutoPlayback.currentIndexOnQueue = stationIdx
                    }
                }
            }
        }
    }

    override fun onNoResultsFound(query: String?) {
        debug(this, "search(${query})")
        // A null or empty query is answered by speech alone; otherwise this service is handed to
        // the repo's search.
        if (query != null && query.isNotEmpty())
            AndroidAutoRepo.startSearch(query, this)
        else speak("No results were found")
    }

    /**
     * With no services it speaks and returns; otherwise it puts the results in a "__SEARCH__"
     * queue and plays the first result at index 0.
     */
    fun handleSearchResults(query: String, services: List<MediaService>) {
        if(services.isEmpty())
        {
            speak("No results found for $query")
            return
        }

        CoroutineScope(BackgroundDispatchers).launch {
            // Results go into searchListById before the queue and currentList are built from it,
            // so these steps all see the same map.
            AndroidAutoRepo.searchListById =
                    AndroidAutoRepo.createMediaMetaDataForSearchResults(services)

            val metaData = AndroidAutoRepo.searchListById
            val queue = ArrayList(MediaQueueConverter.convertToQueue(metaData.values))
            AndroidAutoPlayback.currentList = AndroidAutoRepo.searchListById


            updateMediaQueue(
                    "__SEARCH__",
                    queue
            )

            AndroidAutoPlayback.currentIndexOnQueue = 0
            CoroutineScope(Dispatchers.Main).launch {

                // Only a first result that is a StreamItem is played: a different station is
                // switched to, and the current one is played from index 0 of the list.
                services[0].let { item ->
                    if (item is StreamItem) {
                        val stationId = item.id
                        if (!AndroidAutoRepo.isCurrentStation(stationId))
                            AndroidAutoRepo.switchStationTo(stationId)
                        else services.play(0)
                    }
                }

            }

        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return super.onBind(intent)
    }

    override fun onCreate() {

        // Player and the Android Auto config are set up before super.onCreate is called.
        Player.init(this)
        AndroidAutoPlayback.config =
                AndroidAutoConfig(Player, MediaSessionHandler, RequestFactory(0), null, null)
        super.onCreate()
    }

    override fun onCustomAction(action: String, extras: Bundle?, result: MediaResult) {
        debug(this, "onCustomAction($action)")

        // Any action other than these two ids is ignored.
        when (action) {
            REWIND -> Player.seekBackward()
            FORWARD -> Player.seekForward()
        }

        // The same sendError(null) reply is sent for every action, whether or not it matched.
        result.sendError(null)
    }

    override fun onUnbind(intent: Intent): Boolean {

        // Drops the repo's state when the host unbinds, before the base unbind runs.
        AndroidAutoRepo.clearDown()

        return super.onUnbind(intent)
    }
}
