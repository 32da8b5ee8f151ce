/*
 * Supplies the Android Auto browse tree and playback actions: radio stations, latest episodes,
 * listen-back episodes, episodes of a chosen series, liked series, and station search. init starts
 * two HTTP feeds on the main thread that push episode lists into LiveData; startSeriesFeed does
 * the same for the series list and also reports back through a callback. The media-item getters
 * read the current LiveData values or repository lists and turn each entry into a
 * MediaMetadataCompat keyed by an id map plus music type. They then hand that map to
 * MediaItemFactory, and the map is also kept in podcastById or currentStationMediaItem. Until a
 * feed's first successful emission, its getter returns null, so callers must allow for an empty
 * tree after init.
 */
package ie.dalmetix.base.model.androidauto

import android.net.Uri
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.renvolia.framework.androidauto.MediaItemFactory
import com.renvolia.framework.base.player.SourceType
import app.feed2.FeedConfig
import app.http.FeedConfig as HttpFeedConfig
import app.http.HttpFeedProvider
import ie.dalmetix.base.service.BellaVexAndroidAutoService
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.feed.BellavexFeed
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.podcasts.PodcastRepo
import ie.dalmetix.core.model.podcasts.PodcastsFeed
import ie.dalmetix.core.model.revenuecat.RevenueCatManager
import ie.dalmetix.core.model.series.SeriesItem
import ie.dalmetix.core.model.series.SeriesRepo
import ie.dalmetix.core.model.stations.StationRepo
import ie.dalmetix.core.model.streams.StreamItem
import ie.dalmetix.core.model.streams.StreamRepo
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.log2.LogHelper
import app.media.MediaService

object AndroidAutoRepo {
    /**
     * Root category ids for the browse tree; MEDIA_ID_PODCASTS is also the parent of every
     * playable episode list and the prefix of each series folder id.
     */
    const val MEDIA_ID_LISTENBACK = "__LISTENBACK__"
    const val MEDIA_ID_LATEST_EPISODES = "__LATEST_EPISODES__"
    const val MEDIA_ID_RADIO = "__RADIO__"
    const val MEDIA_ID_PODCASTS = "__PODCASTS__"
    const val MEDIA_ID_YOUR_SERIES = "__YOUR_SERIES__"
    const val MEDIA_ID_SEARCH = "__SEARCH__"

    /**
     * Stored under "episodeType" in an item's id map, so its media id records which list it was
     * built from.
     */
    const val EPISODE_TYPE_PODCAST = "EPISODE_TYPE_PODCAST"
    const val EPISODE_TYPE_LATEST = "EPISODE_TYPE_LATEST"
    const val EPISODE_TYPE_LISTEN_BACK = "EPISODE_LISTEN_BACK"

    private const val premiumStar = "⭐"

    /**
     * clearDown resets both flags; nothing else in this object writes them.
     */
    var isInitialised = false
    var isInitialising = false

    /**
     * Holds the episodes of the series last loaded by startSeriesFeed; podcastsMediaItems,
     * playEpisode and hasLoadedPodcasts all read it.
     */
    var podcastItems: MutableLiveData<List<PodcastItem>?> = MutableLiveData()
    var latestFeed: PodcastsFeed? = null
        private set
    var listenBackFeed: PodcastsFeed? = null
        private set
    /**
     * Replaced whole by every createMediaMetaDataFromPodcasts call, so it holds whichever of the
     * latest, listen-back or series lists was built last.
     */
    var podcastById: LinkedHashMap<String, MediaMetadataCompat>? = null

    /**
     * Replaced by startSearch with the ranked stations of the latest query.
     */
    var currentStations = arrayListOf<StreamItem>()

    var currentStationMediaItem = LinkedHashMap<String, MediaMetadataCompat>()

    var searchListById = LinkedHashMap<String, MediaMetadataCompat>()

    /**
     * Written only by the listen-back feed collector; null after a failed load.
     */
    private var listenBackPodcasts: MutableLiveData<List<PodcastItem>?> = MutableLiveData()

    /**
     * Kept so a new startSeriesFeed call can cancel the previous series load.
     */
    private var seriesFeedJob: Job? = null

    /**
     * Both feeds load asynchronously, so the latest and listen-back getters return null until
     * their first successful result arrives.
     */
    fun init() {
        startLatestPodcastFeed()
        startListenBackFeed()
    }

    fun clearDown() {
        isInitialising = false
        isInitialised = false
    }

    /**
     * Written only by the latest-episodes feed collector; null after a failed load.
     */
    private var latestPodcasts: MutableLiveData<List<PodcastItem>?> = MutableLiveData()

    /**
     * The inner return exits the getter, so a loaded list is returned directly and an unloaded one
     * gives null.
     */
    val listenBackMediaItems: List<MediaBrowserCompat.MediaItem>?
        get() {
            LogHelper.debug(this, "getListenBackMediaItems()")
            return getListenBackPodcasts()?.let { it ->
                return createMediaMetaDataFromPodcasts(it, EPISODE_TYPE_LISTEN_BACK)
            }
        }

    val latestPodcastMediaItems: List<MediaBrowserCompat.MediaItem>?
        get() {
            LogHelper.debug(this, "getLatestPodcastMediaItems()")
            return getLatestPodcasts()?.let { it ->
                return createMediaMetaDataFromPodcasts(it, EPISODE_TYPE_LATEST)
            }
        }

    /**
     * Built from the series episodes in podcastItems, so it is null until startSeriesFeed has
     * succeeded once.
     */
    val podcastsMediaItems: List<MediaBrowserCompat.MediaItem>?
        get() = podcasts?.let { it ->
            return createMediaMetaDataFromPodcasts(it, EPISODE_TYPE_PODCAST)
        }

    /**
     * Returns an empty list for empty text; otherwise only stations scoring above zero are kept.
     */
    private fun searchForStream(searchText: String): ArrayList<Pair<Int, StreamItem>> {
        if (TextUtils.isEmpty(searchText)) return arrayListOf()
        val scoredList = arrayListOf<Pair<Int, StreamItem>>()
        allStations?.forEach { item ->
            val score =
                calculateSearchResultScore(
                    searchText,
                    item.theTitle,
                    item.theDescription
                )
            if (score > 0) {
                scoredList.add(score to item)
            }
        }

        // Sort descending score
        scoredList.sortByDescending { it.first }

        return scoredList
    }

    /**
     * Example: search "rock fm" against name "Rock FM!" with no description: punctuation is
     * stripped to "Rock FM", which equals the search ignoring case (+200), and each token "rock"
     * and "fm" is contained in the lowercased name (+5 each), giving 210.
     */
    private fun calculateSearchResultScore(
        searchText: String,
        name: String?,
        description: String?
    ): Int {
        val tokens = searchText.split("\\s+".toRegex())
        // Keeps only letters (including the accented ranges), digits and spaces, so punctuation
        // cannot block a match.
        val cleanName = name?.replace("[^A-ZÀ-Üa-zà-ü0-9 ]".toRegex(), "")
        val cleanDesc = description?.replace("[^A-ZÀ-Üa-zà-ü0-9 ]".toRegex(), "")
        var score = 0

        // Full match in name = highest score
        if (cleanName.equals(searchText, ignoreCase = true)) {
            score += 200
        } else if (cleanName?.lowercase(Locale.getDefault())?.contains(searchText) == true) {
            score += 100
        }

        // Token matches
        for (word in tokens) {
            if (cleanName.equals(word, ignoreCase = true)) {
                score += 10
            } else if (cleanName?.lowercase(Locale.getDefault())?.contains(
                    word.lowercase(Locale.getDefault())
                ) == true
            ) {
                score += 5
            }

            // cleanDesc is not lowercased, so description matches depend on the description using
            // the same lowercase form as the token.
            if (cleanDesc?.contains(word) == true) score += 2
        }

        // Description contains full search
        if (cleanDesc?.contains(searchText) == true) {
            score += 40
        }

        return score
    }

    /**
     * Delegates to StreamRepo; null when no stream has that id.
     */
    fun getStationFromId(id: String): StreamItem? {
        return StreamRepo.getStream(id)
    }

    /**
     * The stream at position 0 of StreamRepo is treated as the one playing.
     */
    val currentStation: StreamItem?
        get() = StreamRepo.getStreamAt(0)

    /**
     * Builds the station list and, as a side effect, replaces currentStationMediaItem.
     */
    val radioStationMediaItems: List<MediaBrowserCompat.MediaItem>?
        get() {
            LogHelper.debug(this, "getCurrentStationMediaItem()")
            return allStations?.let { it ->
                return createMediaMetaDataFromStationServices(it)
            }
        }

    /**
     * When the listen-back URL is null, no feed is created and listenBackPodcasts keeps its
     * previous value.
     */
    private fun startListenBackFeed() {
        LogHelper.debug(
            this,
            "startListenBackFeed()"
        )
        val url = Api.getListenBackFeedUrl()
        url?.let {
            val httpFeedConfig = HttpFeedConfig(
                "AAListenbackFeed",
                url,
                headerBuilder = BellavexFeed.headerBuilder
            )
            listenBackFeed = PodcastsFeed(FeedConfig(provider = HttpFeedProvider(httpFeedConfig)))

            // Runs on the main dispatcher because LiveData.value may only be set from the main
            // thread.
            CoroutineScope(Dispatchers.Main).launch {
                // collect keeps running for every emission, so each refresh of the feed replaces
                // the stored list.
                listenBackFeed?.startFeedAsync(this)?.collect {
                    if (it.successful == true) {
                        LogHelper.info(this, "Podcasts feed refreshed successfully")
                        listenBackPodcasts.value = it.data as List<PodcastItem>?
                    } else {
                        val exception = it.exception
                        if (exception != null) {
                            LogHelper.error(
                                exception,
                                exception,
                                "Problem loading Podcasts feed"
                            )
                            // Both failure branches clear the list, so listenBackMediaItems
                            // returns null until the next success.
                            listenBackPodcasts.value = null
                        } else {
                            LogHelper.error(this, "Problem loading Podcasts feed")
                            listenBackPodcasts.value = null
                        }
                    }
                }
            }
        }
    }

    /**
     * Same flow as startListenBackFeed, but writing latestPodcasts; a null URL leaves latestFeed
     * unset.
     */
    private fun startLatestPodcastFeed() {
        LogHelper.debug(this, "getLatestPodcastEpisode()")
        val url = Api.getPodcastsUserLatestFeedUrl()
        url?.let {
            val httpFeedConfig = HttpFeedConfig(
                "AAPodcastsFeed",
                url,
                headerBuilder = BellavexFeed.headerBuilder
            )
            latestFeed = PodcastsFeed(FeedConfig(provider = HttpFeedProvider(httpFeedConfig)))

            CoroutineScope(Dispatchers.Main).launch {
                latestFeed?.startFeedAsync(this)?.collect {
                    if (it.successful == true) {
                        LogHelper.info(this, "Podcasts feed refreshed successfully")
                        latestPodcasts.value = it.data as List<PodcastItem>?
                    } else {
                        val exception = it.exception
                        if (exception != null) {
                            LogHelper.error(
                                exception,
                                exception,
                                "Problem loading Podcasts feed"
                            )
                            latestPodcasts.value = null
                        } else {
                            LogHelper.error(this, "Problem loading Podcasts feed")
                            latestPodcasts.value = null
                        }
                    }
                }
            }
        }
    }

    /**
     * The series episodes loaded by startSeriesFeed, read from podcastItems.
     */
    private val podcasts: List<PodcastItem>?
        get() = podcastItems.value

    fun getLatestPodcasts(): List<PodcastItem>? = latestPodcasts.value

    fun getListenBackPodcasts(): List<PodcastItem>? = listenBackPodcasts.value

    val likedSeries: MutableList<SeriesItem>?
        get() = SeriesRepo.getLikedSeries()

    /**
     * Copies StationRepo.stationStreams into a new list on every read, so changes to the result do
     * not touch the repository.
     */
    val allStations: MutableList<StreamItem>?
        get() = StationRepo.stationStreams.toMutableList()

    /**
     * Duplicate ids produce the same key, so a later item overwrites the earlier entry while
     * keeping the earlier position in the LinkedHashMap.
     */
    private fun createMediaMetaDataFromPodcasts(
        podcasts: List<PodcastItem>,
        episodeType: String? = null
    ): List<MediaBrowserCompat.MediaItem>? {
        val metaDataItems = LinkedHashMap<String, MediaMetadataCompat>()
        for (item in podcasts) {
            // Paywalled episodes are only listed once purchased
            if (item.paywall == null || item.paywall == false ||
                (item.paywall == true && RevenueCatManager.isPurchased(item))
            ) {
                val idHash = hashMapOf<String, String?>()
                idHash["podcastId"] = item.id?.toString()
                idHash["episodeType"] = episodeType
                val musicType = getMusicTypeFor(item)
                // The key is the map's toString form plus the music type, e.g. entries
                // podcastId=12 and episodeType=EPISODE_TYPE_LATEST followed by "|null" when the
                // item has no source; it matches the media id built in
                // createMediaMetaDataFromService.
                val key = "$idHash|$musicType"
                metaDataItems[key] =
                    createMediaMetaDataFromService(item, idHash, RevenueCatManager.isPurchased(item))
            }
        }
        podcastById = metaDataItems
        return MediaItemFactory.createPlayableItemsList(
            metaDataItems,
            MEDIA_ID_PODCASTS
        )
    }

    /**
     * IP sources map to the live type and IP_OD to on-demand; any other type, or no source, gives
     * null, which shows up as the text "null" in keys.
     */
    private fun getMusicTypeFor(service: MediaService): String? {
        var musicType: String? = null
        val source = service.sourceForService
        source?.let {
            source.sourceType?.let {
                if (source.sourceType == SourceType.IP) {
                    musicType = MediaItemFactory.MUSIC_TYPE_LIVE
                } else if (source.sourceType == SourceType.IP_OD) {
                    musicType = MediaItemFactory.MUSIC_TYPE_OD
                }
            }
        }
        return musicType
    }

    /**
     * Matches by id text among the series episodes; an unknown id does nothing.
     */
    fun playEpisode(episodeId: String) {
        val item = podcastItems.value?.firstOrNull { it.id.toString() == episodeId }
        item?.play()
    }

    /**
     * Same lookup as playEpisode, but among the latest episodes.
     */
    fun playLatestEpisode(episodeId: String) {
        val item = latestPodcasts.value?.firstOrNull { it.id.toString() == episodeId }
        item?.play()
    }

    /**
     * Same lookup as playEpisode, but among the listen-back episodes.
     */
    fun playListenBackEpisode(episodeId: String) {
        val item = listenBackPodcasts.value?.firstOrNull { it.id.toString() == episodeId }
        item?.play()
    }

    /**
     * purchased defaults to null, so station and search items never get the star prefix.
     */
    private fun createMediaMetaDataFromService(
        service: MediaService,
        serviceIdHash: HashMap<String, String?>,
        purchased: Boolean? = null
    ): MediaMetadataCompat {
        val musicType = getMusicTypeFor(service)
        val title = if (purchased == true) "⭐ ${service.title}" else service.title
        // Media id is the id map followed by the music type
        val builder =
            MediaMetadataCompat.Builder().putString(
                MediaMetadataCompat.METADATA_KEY_MEDIA_ID,
                "$serviceIdHash|$musicType"
            )
                // Duration
                .putLong(
                    MediaMetadataCompat.METADATA_KEY_DURATION,
                    service.duration ?: 0
                )
                // Album Art
                .putString(
                    MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI,
                    service.imageUrl
                )
                // Title
                .putString(
                    MediaMetadataCompat.METADATA_KEY_TITLE,
                    title
                )

        return builder.build()
    }

    /**
     * Produces browsable folders rather than playable items; each id is MEDIA_ID_PODCASTS, a bar,
     * then the series id, e.g. "__PODCASTS__|42".
     */
    private fun createMediaMetaDataFromSeries(podcasts: List<SeriesItem>): List<MediaBrowserCompat.MediaItem> {
        val metaDataItems = arrayListOf<MediaBrowserCompat.MediaItem>()
        for (item in podcasts) {
            if (item.paywall == null ||
                item.paywall == false ||
                (item.paywall == true && RevenueCatManager.isPurchased(item))
            ) {
                metaDataItems.add(
                    generateBrowsableMediaItem(
                        "$MEDIA_ID_PODCASTS|${item.id}",
                        item.title,
                        Uri.parse(item.logoThumbnailUrl)
                    )
                )
            }
        }
        return metaDataItems
    }

    /**
     * FLAG_BROWSABLE makes Android Auto open the item as a folder instead of trying to play it.
     */
    fun generateBrowsableMediaItem(
        mediaId: String?,
        title: String?,
        iconUri: Uri?
    ): MediaBrowserCompat.MediaItem {
        val description =
            MediaDescriptionCompat.Builder()
                .apply {
                    setMediaId(mediaId)
                    setTitle(title)
                    this.setIconUri(iconUri)
                }
                .build()
        return MediaBrowserCompat.MediaItem(
            description,
            MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
        )
    }

    /**
     * Keys use "stationId" with an explicit null episodeType, so a station's media id always
     * contains episodeType=null.
     */
    private fun createMediaMetaDataFromStationServices(services: List<StreamItem>): List<MediaBrowserCompat.MediaItem>? {
        val metaDataItems = LinkedHashMap<String, MediaMetadataCompat>()
        for (item in services) {
            val idHash = hashMapOf<String, String?>()
            idHash["stationId"] = item.id
            idHash["episodeType"] = null
            val musicType = getMusicTypeFor(item)
            val key = "$idHash|$musicType"
            metaDataItems[key] = createMediaMetaDataFromService(item, idHash)
        }
        currentStationMediaItem = metaDataItems
        return MediaItemFactory.createPlayableItemsList(
            metaDataItems,
            MEDIA_ID_RADIO
        )
    }

    /**
     * An unknown station id is ignored.
     */
    fun switchStationTo(stationId: String) {
        val station = getStationFromId(stationId)
        station?.let {
            station.play()
        }
    }

    fun getStationIdx(station: StreamItem): Int {
        return StreamRepo.getStationIdx(station)
    }

    /**
     * Compares the first stream's streamId as text; with no streams loaded this returns false.
     */
    fun isCurrentStation(stationId: String?): Boolean {
        LogHelper.debug(this, "isCurrentStation($stationId)")
        val station = currentStation
        val isCurrent = station?.let {
            station.streamId.toString() == stationId
        } ?: false
        LogHelper.debug(this, "isCurrent ${isCurrent.toString()}")
        return isCurrent
    }

    /**
     * Ranks stations by searchForStream score, highest first, stores them in currentStations and
     * passes them to the service; an empty query yields an empty result list.
     */
    fun startSearch(
        query: String,
        autoLibService: BellaVexAndroidAutoService
    ) {
        // Lowercased with the default locale so the name "contains" check in
        // calculateSearchResultScore compares lowercase to lowercase; the service still receives
        // the original query.
        val searchTerm = query.lowercase(Locale.getDefault())
        val scoredList = searchForStream(searchTerm)
        val streamResults = ArrayList<StreamItem>()
        if (scoredList.isNotEmpty()) {
            scoredList.forEach {
                streamResults.add(it.second)
            }
        }
        this.currentStations = streamResults
        autoLibService.handleSearchResults(query, streamResults)
    }

    /**
     * Each result's id map holds only "id", so these keys differ from those of the station and
     * episode lists; the map is returned without being stored here.
     */
    fun createMediaMetaDataForSearchResults(items: List<MediaService>): LinkedHashMap<String, MediaMetadataCompat> {
        val metaDataItems = LinkedHashMap<String, MediaMetadataCompat>()
        items.forEach { searchResult ->
            val id = searchResult.id
            val idHash = hashMapOf<String, String?>()
            idHash["id"] = id
            val musicType = getMusicTypeFor(searchResult)
            val key = "${idHash}|$musicType"
            metaDataItems[key] = createMediaMetaDataFromService(searchResult, idHash)
        }
        return metaDataItems
    }

    /**
     * This returns true when the loaded list is empty. It returns false when nothing is loaded, or
     * when the first item's seriesId is null or differs from id. A non-numeric id never matches.
     */
    fun hasLoadedPodcasts(id: String): Boolean {
        val podcastItems = AndroidAutoRepo.podcastItems.value
        return podcastItems?.let {
            if (podcastItems.isNotEmpty()) {
                return podcastItems.get(0).seriesId != null &&
                        podcastItems.get(0).seriesId == id.toIntOrNull()
            } else {
                return true
            }
        } ?: false
    }

    /**
     * Null when SeriesRepo returns no liked series; otherwise one folder per series that is not
     * paywalled or is purchased.
     */
    val yourSeriesMediaItems: List<MediaBrowserCompat.MediaItem>?
        get() {
            LogHelper.debug(this, "getCurrentStationMediaItem()")
            return likedSeries?.let { it ->
                return createMediaMetaDataFromSeries(it)
            }
        }

    /**
     * seriesId must be numeric or null, since toInt throws on other text; an unknown series leaves
     * the previous job running.
     */
    fun startSeriesFeed(
        seriesId: String?,
        callback: (List<PodcastItem>?) -> Unit
    ) {
        LogHelper.debug(this, "startSeriesFeed()")
        val series = SeriesRepo.getSeries(seriesId?.toInt())
        series?.let {
            seriesFeedJob?.cancel()
            seriesFeedJob = CoroutineScope(Dispatchers.Main).launch {
                // The URL is built inside the coroutine, and a null URL ends the job without
                // touching podcastItems.
                val url = Api.getPodcastsBySeriesLatestFeedUrl(series)
                url?.let {
                    val httpFeedConfig = HttpFeedConfig(
                        "AAPodcastsFeed",
                        url,
                        headerBuilder = BellavexFeed.headerBuilder
                    )
                    // Each call creates a new feed, and a new call cancels the collector left by
                    // the previous one. Every success overwrites the shared
                    // podcastItems.
                    val podcastsFeed =
                        PodcastsFeed(FeedConfig(provider = HttpFeedProvider(httpFeedConfig)))
                    // Launched as a child of seriesFeedJob, so cancelling that job also stops this
                    // collector.
                    launch {
                        podcastsFeed.startFeedAsync(this)?.collect {
                            if (it.successful == true) {
                                LogHelper.info(this, "Podcasts feed refreshed successfully")
                                podcastItems.value = it.data as List<PodcastItem>?
                                callback.invoke(podcastItems.value)
                            } else {
                                val exception = it.exception
                                if (exception != null) {
                                    LogHelper.error(
                                        exception,
                                        exception,
                                        "Problem loading Podcasts feed"
                                    )
                                    podcastItems.value = null
                                } else {
                                    LogHelper.error(this, "Problem loading Podcasts feed")
                                    podcastItems.value = null
                                }
                            }
                        }
                    }
                }
            }
        }

    }
}
