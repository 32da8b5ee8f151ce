/*
 * Sets up the app's analytics and enriches the events that pass through it. init registers three
 * providers (Firebase GTM, a console log provider and a Serendipity provider), loads event
 * mappings from a bundled resource, and hands Analytics a hook that writes shared values into the
 * events it is given. For podcast, stream and page-view events the hook also renames podcast
 * types, fills values from Player and the repos, and starts or stops ReportingManager's progress
 * timer. One shared "starts unique" event is refilled on non-listenback podcast events and sent 30
 * seconds after the latest start, pause or resume, unless a stop or error cancels it first. init
 * has to run first: before it, the handler and context are null, so the timer does nothing and the
 * connection and network values read "Unknown".
 */
package ie.dalmetix.core.model.analytics

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.os.Handler
import android.telephony.TelephonyManager
import com.renvolia.framework.analytics.Analytics
import com.renvolia.framework.analytics.AnalyticsConfig
import com.renvolia.framework.base.analytics.AIMAnalyticEvent
import com.renvolia.framework.base.feed.LoadingStrategy
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.player.Player
import com.renvolia.framework.utils.connectivity.isWifiOrEthernet
import app.feed2.FeedConfig
import gtm.AnalyticsProviderFirebaseGTM
import gtm.AnalyticsProviderFirebaseGTMConfig
import app.http.FeedConfig as HttpFeedConfig
import app.http.HttpFeedProvider
import ie.dalmetix.core.model.BaseItem
import ie.dalmetix.core.model.articles.ArticleItem
import ie.dalmetix.core.model.download.PodcastDownloadRepo
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.publishers.PublisherRepo
import ie.dalmetix.core.model.revenuecat.RevenueCatManager
import ie.dalmetix.core.model.schedules.ScheduleRepo
import ie.dalmetix.core.model.series.SeriesItem
import ie.dalmetix.core.model.shows.ShowRepo
import ie.dalmetix.core.model.stations.StationItem
import ie.dalmetix.core.model.streams.StreamItem
import ie.dalmetix.core.model.streams.StreamRepo
import ie.dalmetix.core.model.user.ReportingManager
import app.lifecycle.ActivityLifecycleTracker
import app.log2.LogHelper
import app.res2.XmlIds
import app.analytics4.ActivityLifecycleHook
import app.analytics4.AnalyticEventType
import app.analytics4.AnalyticPlaceHolder
import app.analytics4.AnalyticsProvider

/**
 * The object keeps a Context in a static field; init stores the Application passed to it, which
 * lives as long as the process.
 */
@SuppressLint("StaticFieldLeak")
object BellaVexAnalytics {
    /**
     * Null until init runs; cellWifi and getNetwork return "Unknown" while it is null.
     */
    var context: Context? = null
    /**
     * Each call to init appends three more providers, and the whole list is passed to
     * Analytics.setConfig.
     */
    val analyticsProviders = ArrayList<AnalyticsProvider>()
    /**
     * Set on every PAGE_VIEW from the pages map, and null when the page class has no entry;
     * podcast and stream events copy it into STREAM_SCREEN_NAME.
     */
    var currentScreenName: String? = null
    /**
     * Maps a page class to its screen name; init replaces it with the provider's map before
     * passing it to the config.
     */
    var pages: HashMap<Class<*>, String> = hashMapOf()
    /**
     * Created by init. Every timer call goes through ?., so before init they do nothing.
     */
    var handler: Handler? = null
    /**
     * A single event instance that is reused for every send. Each non-listenback podcast event
     * overwrites its values, so a timer send reports the podcast that was filled in last.
     */
    val podcastStartsUniqueEvent = Analytics.newEvent(Event.BELLAVEX_PODCAST_STARTS_UNIQUE)

    /**
     * Each entry's token is the string used in the mapping feed; NETWORK_NAME's token is
     * "#MOBILE_NETWORK_NAME#", which does not match the enum name.
     */
    enum class PlaceHolder(override val placeHolderName: String) : AnalyticPlaceHolder {
        CONTENT_ID("#CONTENT_ID#"),
        CONTENT_TITLE("#CONTENT_TITLE#"),
        CONTENT_TYPE("#CONTENT_TYPE#"),
        EPISODE("#EPISODE#"),
        ONAIR_SHOW_NAME("#ONAIR_SHOW_NAME#"),
        PUBLISHED_DATE("#PUBLISHED_DATE#"),
        PODCAST_TOTAL_DURATION("#PODCAST_TOTAL_DURATION#"),
        PRESENTERS("#PRESENTERS#"),
        SERIES_NAME("#SERIES_NAME#"),
        SHOW("#SHOW#"),
        STREAM_TYPE("#STREAM_TYPE#"),
        SUBSCRIBED("#SUBSCRIBED#"),
        CELL_WIFI("#CELL_WIFI#"),
        NETWORK_NAME("#MOBILE_NETWORK_NAME#"),
        SOURCE("#SOURCE#"),
        PUSH_LINK("#PUSH_LINK#"),
        BANNER_TITLE("#BANNER_TITLE#"),
        DATA_USAGE_STATUS("#DATA_USAGE_STATUS#"),
        CONTACT_TYPE("#CONTACT_TYPE#"),
        AUDIO_PLAYING("#AUDIO_PLAYING#"),
        SEARCH_STRING("#SEARCH_STRING#"),
        SHARE_PLATFORM("#SHARE_PLATFORM#"),
        TIMER_DURATION("#TIMER_DURATION#"),
        STATION("#STATION#"),
        ACTION("#ACTION#"),
        CATEGORY("#CATEGORY#"),
        TITLE("#TITLE#"),
        ARTICLE_TYPE("#ARTICLE_TYPE#"),
        SPONSORED("#SPONSORED#"),
        AUTHOR("#AUTHOR#"),
        LENGTH_OF_READ("#LENGTH_OF_READ#"),
        VIEW_SOURCE_SCREEN("#VIEW_SOURCE_SCREEN#"),
        DWELL("#DWELL#"),
        URL("#URL#"),
        DURATION("#DURATION#"),
        VIDEO_TOTAL_DURATION("#VIDEO_TOTAL_DURATION#"),
        EVENT_STATUS("#EVENT_STATUS#"),
        PRICE("#PRICE#"),
        REASON_FOR_STOP("#REASON_FOR_STOP#"),
        STREAM_SCREEN_NAME("#STREAM_SCREEN_NAME#"),
        PUBLISHER("#PUBLISHER#"),
        REGISTERED("#REGISTERED#"),
        PLAYLIST("#PLAYLIST#"),
        DESCRIPTION("#DESCRIPTION#"),
        SUMMARY("#SUMMARY#"),
        IS_EXPLICIT("#IS_EXPLICIT#"),
        SERIES_TITLE("#SERIES_TITLE#"),
        IS_RESTRICTED("#IS_RESTRICTED#"),
        PAYWALL_STATUS("#PAYWALL_STATUS#"),
        OFFER_ID("#OFFER_ID#"),
        ENTITLEMENT_ID("#ENTITLEMENT_ID#"),
        IS_DOWNLOADED("#IS_DOWNLOADED#"),
        PLAYHEAD_POSITION("#PLAYHEAD_POSITION#"),
    }

    /**
     * The network name is read when this map is built on first use of the object, and read again
     * once init sets the context. A later change of carrier is not picked up.
     */
    private val globalStaticValues = hashMapOf<AnalyticPlaceHolder, String>(
        PlaceHolder.NETWORK_NAME to networkName,
    )

    // Placeholders registered with the analytics config
    private val placeholders = arrayOf<AnalyticPlaceHolder>(
        PlaceHolder.CONTENT_ID,
        PlaceHolder.CONTENT_TITLE,
        PlaceHolder.CONTENT_TYPE,
        PlaceHolder.EPISODE,
        PlaceHolder.ONAIR_SHOW_NAME,
        PlaceHolder.PUBLISHED_DATE,
        PlaceHolder.PODCAST_TOTAL_DURATION,
        PlaceHolder.PRESENTERS,
        PlaceHolder.SERIES_NAME,
        PlaceHolder.SHOW,
        PlaceHolder.STREAM_TYPE,
        PlaceHolder.SUBSCRIBED,
        PlaceHolder.CELL_WIFI,
        PlaceHolder.NETWORK_NAME,
        PlaceHolder.SOURCE,
        PlaceHolder.PUSH_LINK,
        PlaceHolder.BANNER_TITLE,
        PlaceHolder.DATA_USAGE_STATUS,
        PlaceHolder.CONTACT_TYPE,
        PlaceHolder.AUDIO_PLAYING,
        PlaceHolder.SEARCH_STRING,
        PlaceHolder.SHARE_PLATFORM,
        PlaceHolder.TIMER_DURATION,
        PlaceHolder.STATION,
        PlaceHolder.ACTION,
        PlaceHolder.CATEGORY,
        PlaceHolder.TITLE,
        PlaceHolder.ARTICLE_TYPE,
        PlaceHolder.SPONSORED,
        PlaceHolder.AUTHOR,
        PlaceHolder.LENGTH_OF_READ,
        PlaceHolder.VIEW_SOURCE_SCREEN,
        PlaceHolder.DWELL,
        PlaceHolder.URL,
        PlaceHolder.DURATION,
        PlaceHolder.VIDEO_TOTAL_DURATION,
        PlaceHolder.EVENT_STATUS,
        PlaceHolder.PRICE,
        PlaceHolder.REASON_FOR_STOP,
        PlaceHolder.STREAM_SCREEN_NAME,
        PlaceHolder.REGISTERED,
        PlaceHolder.PLAYLIST,
    )

    /**
     * Computed on every read, because the hook sets CELL_WIFI on each event and the connection can
     * change between events.
     */
    val cellWifi: String
        get() {
            // The return inside let leaves the getter, so the elvis branch runs only when context
            // is null.
            context?.let {
                return if (isWifiOrEthernet(it)) "WiFi" else "Cell"
            } ?: return "Unknown"
        }

    val isRegistered get() = "YES"

    /**
     * Gives "YES" only when the playback state equals PLAYING; every other state gives "NO".
     */
    val isPlaying get() = if (Player.getPlaybackState() == AIMPlayerEvent.PlaybackState.PLAYING) "YES" else "NO"

    val networkName: String get() = getNetwork()

    fun init(context: Application?, analyticsPages: AnalyticsPageProvider) {
        LogHelper.info(this, "init()")
        handler = Handler()
        this.context = context
        // When the object was first loaded, context was still null, so the map was built holding
        // "Unknown". This line overwrites that entry with the carrier name now that a context
        // exists.
        globalStaticValues[PlaceHolder.NETWORK_NAME] = networkName

        // Link the analyticsPages
        pages = analyticsPages.pages

        // The GTM provider is created with its default config and added first.
        val gtm =
            AnalyticsProviderFirebaseGTM().apply { config = AnalyticsProviderFirebaseGTMConfig() }
        analyticsProviders.add(gtm)

        // Log data to the console
        val log = AnalyticsProviderLog().apply { config = AnalyticsProviderLogConfig() }
        analyticsProviders.add(log)

        // Serendipity
        val serendipity =
            AnalyticsProviderSerendipity().apply {
                config = AnalyticsProviderSerendipityConfig(this@BellaVexAnalytics.context)
            }
        analyticsProviders.add(serendipity)

        // The mappings are loaded from the bundled resource only
        val mappingsConfig = HttpFeedConfig(
            feedName = "AnalyticsMappingFeed",
            res = XmlIds.analytics_mappings,
        )
        // The feed is named "AnalyticsMappingFeed" and reads XmlIds.analytics_mappings; with
        // DISK_ONLY on the next line it is loaded from disk only.
        val mappingsProvider = HttpFeedProvider(mappingsConfig)
        val mappingsFeedConfig = FeedConfig(
            loadingStrategy = LoadingStrategy.DISK_ONLY,
            provider = mappingsProvider,
        )

        // Hands the mapping feed, providers, lifecycle tracker, placeholder list, static values,
        // page map and the value hook to the analytics library in one call.
        Analytics.setConfig(AnalyticsConfig(
            analyticsFeedConfig = mappingsFeedConfig,
            analyticsProviders = analyticsProviders,
            lifecycleManager = ActivityLifecycleTracker,
            placeholderTypes = placeholders,
            globalStaticValues = globalStaticValues,
            pages = pages,
            globalEventValueProducer = object : ActivityLifecycleHook {
                // Sets CELL_WIFI and PAYWALL_STATUS, then runs two when blocks. The first block
                // handles timers and runs on the event's original type. It has to come first
                // because the second block may rename podcast types to this object's Event values,
                // which would then no longer match the library's events.
                override fun addValuesForEvent(event: AIMAnalyticEvent) {
                    event.values[PlaceHolder.CELL_WIFI] = cellWifi
                    // Stores the string form of RevenueCatManager.isPremium's current value.
                    event.values[PlaceHolder.PAYWALL_STATUS] = RevenueCatManager.isPremium.value.toString()
                    when (event.eventType) {
                        // The progress timer started here supplies the seconds that
                        // addStreamValuesForEvent writes to DURATION.
                        AIMAnalyticEvent.Event.STREAM_START, AIMAnalyticEvent.Event.PODCAST_START -> ReportingManager.startProgressTimerTask()
                        AIMAnalyticEvent.Event.STREAM_STOP, AIMAnalyticEvent.Event.STREAM_ERROR,
                        AIMAnalyticEvent.Event.PODCAST_STOP, AIMAnalyticEvent.Event.PODCAST_ERROR,
                        -> {
                            // A stop or an error ends both timers. PODCAST_PAUSE is not in this
                            // list, so a pause leaves the progress timer running.
                            ReportingManager.stopProgressTimerTask()
                            stopPodcastStartsUniqueTimerTask()
                        }

                        else -> {}
                    }
                    when (event.eventType) {
                        AIMAnalyticEvent.Event.PAGE_VIEW -> {
                            event.values[PlaceHolder.ONAIR_SHOW_NAME] = ScheduleRepo.onairShowName
                            event.values[PlaceHolder.AUDIO_PLAYING] = isPlaying
                            // A page with no entry in pages leaves currentScreenName null, and
                            // null is also what gets reported as the screen view.
                            currentScreenName = pages[event.page]
                            // Reports id 0 when nothing is loaded and the item's id for a podcast
                            // or stream; any other service type reports no screen view.
                            when (val service = Player.currentService) {
                                null -> ReportingManager.reportScreenView(pages[event.page], 0)
                                is PodcastItem -> ReportingManager.reportScreenView(pages[event.page], service.id)
                                is StreamItem -> ReportingManager.reportScreenView(pages[event.page], service.id)
                                else -> {}
                            }
                        }

                        // Stream values are added only while a StreamItem is current; otherwise
                        // the event carries just the shared values.
                        AIMAnalyticEvent.Event.STREAM_START, AIMAnalyticEvent.Event.STREAM_STOP,
                        AIMAnalyticEvent.Event.STREAM_ERROR,
                        -> {
                            (Player.currentService as? StreamItem)?.let {
                                addStreamValuesForEvent(event, it)
                            }
                        }

                        AIMAnalyticEvent.Event.PODCAST_START, AIMAnalyticEvent.Event.PODCAST_STOP,
                        AIMAnalyticEvent.Event.PODCAST_PAUSE, AIMAnalyticEvent.Event.PODCAST_RESUME,
                        AIMAnalyticEvent.Event.PODCAST_ERROR,
                        -> {
                            (Player.currentService as? PodcastItem)?.let {
                                // The library type becomes this object's Event type. For example,
                                // PODCAST_PAUSE on a listenback item becomes LISTENBACK_PAUSE, and
                                // on any other podcast it becomes BELLAVEX_PODCAST_PAUSE.
                                getPodcastEventType(event.eventType, it.isListenBack())?.let { eventType ->
                                    event.eventType = eventType
                                }
                                // Listenback items never feed or schedule the shared starts-unique
                                // event.
                                if (!it.isListenBack()) {
                                    addPodcastValuesForEvent(podcastStartsUniqueEvent, it)
                                    // This compares against the renamed type. Start, pause and
                                    // resume all restart the 30-second countdown: a start at 0 s
                                    // followed by a pause at 20 s sends the event at 50 s. A stop
                                    // or error was already cancelled by the first when block and
                                    // is not rescheduled.
                                    if (event.eventType != Event.BELLAVEX_PODCAST_STOP && event.eventType != Event.BELLAVEX_PODCAST_ERROR) {
                                        startPodcastStartsUniqueTimerTask()
                                    }
                                }
                                // The current event gets the same podcast values as the shared
                                // starts-unique event.
                                addPodcastValuesForEvent(event, it)
                            }
                        }

                        // SUBSCRIPTION_ACTION is this object's own Event type, so it matches only
                        // events created with it, not the library's types.
                        Event.SUBSCRIPTION_ACTION -> {
                            // An empty string when StreamRepo has no current publisher name.
                            event.values[PlaceHolder.PUBLISHER] = StreamRepo.getCurrentPublisherName() ?: ""

                            event.values[PlaceHolder.REGISTERED] = isRegistered
                        }
                    }
                }
            },
        ))
    }

    /**
     * Returns the operator name from the telephony service, or "Unknown" when context is null.
     */
    private fun getNetwork(): String {
        context?.let {
            val telephonyManager = it.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            return telephonyManager.networkOperatorName
        } ?: return "Unknown"
    }

    /**
     * Builds and sends a LIKED_ACTION event straight away. Podcasts, streams and stations add
     * their own fields; any other BaseItem is sent with only ACTION and REGISTERED.
     */
    fun sendLikeContent(liked: Boolean, content: BaseItem) {
        val event = Analytics.newEvent(Event.LIKED_ACTION)
        event.values[PlaceHolder.ACTION] = if (liked) "Like" else "Unlike"
        when (content) {
            is PodcastItem -> {
                event.values[PlaceHolder.TITLE] = content.theTitle ?: ""
                event.values[PlaceHolder.CONTENT_TYPE] = "podcast"
                event.values[PlaceHolder.SHOW] = content.getShowName()
            }

            is StreamItem -> {
                event.values[PlaceHolder.CONTENT_TYPE] = "stream"
                // Looks up the publisher by the stream's publisherId and uses an empty title when
                // the repo returns null.
                event.values[PlaceHolder.PUBLISHER] = PublisherRepo.getItem(content.publisherId)?.title ?: ""
                event.values[PlaceHolder.STATION] = content.theTitle ?: ""
            }

            is StationItem -> {
                event.values[PlaceHolder.CONTENT_TYPE] = "station"
                // A null publisherId is looked up as -1, and the title falls back to empty when
                // the repo returns nothing.
                event.values[PlaceHolder.PUBLISHER] = PublisherRepo.getItem(content.publisherId ?: -1)?.title ?: ""
                event.values[PlaceHolder.STATION] = content.title ?: ""
            }
        }

        event.values[PlaceHolder.REGISTERED] = isRegistered
        Analytics.sendAnalyticEvent(event)
    }

    /**
     * Called first by addVideoValuesForEvent and leaves the event unchanged.
     */
    @Suppress("UNUSED_PARAMETER")
    fun addArticleValuesForEvent(
        event: AIMAnalyticEvent,
        article: ArticleItem,
        timeSpent: Int? = null,
        reason: String? = null,
    ) {
        // No article values are reported
    }

    /**
     * The two counts are written as decimal strings; for example, timeWatched 42 and videoDuration
     * 120 become "42" and "120".
     */
    fun addVideoValuesForEvent(
        event: AIMAnalyticEvent,
        article: ArticleItem,
        timeSpent: Int? = null,
        timeWatched: Int,
        videoDuration: Int,
    ) {
        addArticleValuesForEvent(event, article, timeSpent)
        event.putValue(PlaceHolder.DURATION, timeWatched.toString())
        event.putValue(PlaceHolder.VIDEO_TOTAL_DURATION, videoDuration.toString())
    }

    fun addLiveVideoValuesForEvent(
        event: AIMAnalyticEvent,
        timeSpent: Int? = null,
        timeWatched: Int,
        videoDuration: Int,
    ) {
        // A null timeSpent is written as the string "null", because Kotlin's toString on a null
        // value gives that text.
        event.putValue(PlaceHolder.DWELL, timeSpent.toString())
        event.putValue(PlaceHolder.DURATION, timeWatched.toString())
        // take(100) keeps at most the first 100 characters of the on-air show name.
        event.putValue(PlaceHolder.ONAIR_SHOW_NAME, ScheduleRepo.onairShowName.take(100))
        event.putValue(PlaceHolder.VIDEO_TOTAL_DURATION, videoDuration.toString())
        event.putValue(PlaceHolder.STREAM_TYPE, "Primary")
    }

    /**
     * Null fields become "" or "false". CONTENT_TITLE, EPISODE, PRESENTERS, SERIES_NAME, SHOW and
     * ONAIR_SHOW_NAME are cut to 100 characters, while TITLE keeps the full title. The hook calls
     * this for both the shared starts-unique event and the current event.
     */
    fun addPodcastValuesForEvent(event: AIMAnalyticEvent, podcast: PodcastItem) {
        event.putValue(PlaceHolder.CONTENT_ID, podcast.id?.toString() ?: "")
        event.putValue(PlaceHolder.DESCRIPTION, podcast.description ?: "")
        event.putValue(PlaceHolder.CATEGORY, podcast.categoryId?.toString() ?: "")
        event.putValue(PlaceHolder.TITLE, podcast.theTitle ?: "")
        event.putValue(PlaceHolder.DURATION, podcast.durationText ?: "")
        event.putValue(PlaceHolder.ENTITLEMENT_ID, podcast.entitlement?.id?.toString() ?: "")
        event.putValue(PlaceHolder.STATION, podcast.stationId ?: "")
        event.putValue(PlaceHolder.IS_EXPLICIT, podcast.isExplicit?.toString() ?: "false")
        event.putValue(PlaceHolder.OFFER_ID, podcast.offerId ?: "")
        event.putValue(PlaceHolder.IS_RESTRICTED, podcast.paywall?.toString() ?: "false")
        event.putValue(PlaceHolder.SUMMARY, podcast.summary ?: "")
        event.putValue(PlaceHolder.SERIES_TITLE, podcast.getSeriesName())
        event.putValue(PlaceHolder.AUDIO_PLAYING, isPlaying)
        event.putValue(PlaceHolder.CONTENT_TITLE, podcast.theTitle?.take(100) ?: "")
        event.putValue(PlaceHolder.CONTENT_TYPE, podcast.getContentType())
        event.putValue(PlaceHolder.EPISODE, podcast.theTitle?.take(100) ?: "")
        event.putValue(PlaceHolder.ONAIR_SHOW_NAME, ScheduleRepo.onairShowName.take(100))
        event.putValue(PlaceHolder.PODCAST_TOTAL_DURATION, podcast.getPodcastTotalDuration().toString())
        event.putValue(PlaceHolder.PRESENTERS, podcast.getPresenters().orEmpty().take(100))
        event.putValue(PlaceHolder.PUBLISHED_DATE, podcast.publishedAt ?: "")
        event.putValue(PlaceHolder.SERIES_NAME, podcast.getSeriesName().take(100))
        event.putValue(PlaceHolder.SHOW, podcast.getShowName().take(100))
        event.putValue(PlaceHolder.STREAM_TYPE, "Primary")
        event.putValue(PlaceHolder.SUBSCRIBED, podcast.getSubscribed())
        event.putValue(PlaceHolder.STREAM_SCREEN_NAME, currentScreenName ?: "")
        // The playhead comes from Player, not from the podcast argument, so it reflects whatever
        // is currently playing.
        event.putValue(PlaceHolder.PLAYHEAD_POSITION, Player.getPositionMs().toString())
        event.values[PlaceHolder.PUBLISHER] = StreamRepo.getCurrentPublisherName() ?: ""
        event.values[PlaceHolder.REGISTERED] = isRegistered
        // Written as "true" or "false" from PodcastDownloadRepo for this podcast.
        event.values[PlaceHolder.IS_DOWNLOADED] = PodcastDownloadRepo.isDownloaded(podcast).toString()

        // Report the station by the title of the stream of the podcast being played
        (Player.currentService as? PodcastItem)?.let {
            // This replaces the stationId written above. It uses the current player item, not the
            // podcast argument; when no podcast is playing, STATION keeps the stationId.
            event.values[PlaceHolder.STATION] = StreamRepo.getStream(it.stationId)?.theTitle ?: ""
        }
    }

    /**
     * subbed picks both SUBSCRIBED ("YES"/"NO") and ACTION ("Subscribe"/"UnSubscribe").
     */
    fun addSeriesValuesForEvent(event: AIMAnalyticEvent, series: SeriesItem, subbed: Boolean) {
        event.putValue(PlaceHolder.SERIES_NAME, series.title?.take(100) ?: "")
        event.putValue(PlaceHolder.SUBSCRIBED, if (subbed) "YES" else "NO")
        event.putValue(PlaceHolder.ACTION, if (subbed) "Subscribe" else "UnSubscribe")
        // When ShowRepo has no show for series.showId, both PRESENTERS and SHOW are written as
        // empty strings, replacing any earlier values.
        ShowRepo.getShow(series.showId)?.let {
            event.putValue(PlaceHolder.PRESENTERS, it.presentersText())
            event.putValue(PlaceHolder.SHOW, it.title?.take(100) ?: "")
        } ?: run {
            event.putValue(PlaceHolder.PRESENTERS, "")
            event.putValue(PlaceHolder.SHOW, "")
        }
    }

    /**
     * Writes directly into event.values; for a key assigned more than once, the last write wins.
     */
    fun addStreamValuesForEvent(event: AIMAnalyticEvent, streamItem: StreamItem) {
        event.values[PlaceHolder.STREAM_TYPE] = "Primary"
        event.values[PlaceHolder.ONAIR_SHOW_NAME] = ScheduleRepo.onairShowName
        event.values[PlaceHolder.AUDIO_PLAYING] = isPlaying
        // Seconds counted by ReportingManager's progress timer, which the hook starts on
        // STREAM_START.
        event.values[PlaceHolder.DURATION] = ReportingManager.getProgressSecs()
        event.values[PlaceHolder.REASON_FOR_STOP] = "STOP"
        event.values[PlaceHolder.STREAM_SCREEN_NAME] = currentScreenName ?: ""
        event.values[PlaceHolder.PUBLISHER] = StreamRepo.getCurrentPublisherName() ?: ""
        event.values[PlaceHolder.REGISTERED] = isRegistered
        event.values[PlaceHolder.TITLE] = streamItem.theTitle ?: ""
        event.values[PlaceHolder.STATION] = streamItem.theTitle ?: ""
        event.values[PlaceHolder.DESCRIPTION] = streamItem.description ?: ""
        event.values[PlaceHolder.PUBLISHER] = StreamRepo.getCurrentPublisherName() ?: ""
        event.values[PlaceHolder.STATION] = streamItem.id
        event.values[PlaceHolder.CATEGORY] = streamItem.categoryId.toString()
        event.values[PlaceHolder.CONTENT_ID] = streamItem.id
    }

    /**
     * Cancels a pending starts-unique send without logging.
     */
    fun clearDown() {
        handler?.removeCallbacks(onPodcastStartsUniqueTimerTask)
    }

    /**
     * Only Serendipity providers receive the call; the other providers are skipped.
     */
    fun updateUserAnalytics() {
        analyticsProviders.forEach { provider ->
            when (provider) {
                is AnalyticsProviderSerendipity -> {
                    provider.updateUserAnalytics()
                }
            }
        }
    }

    /**
     * eventName is the name sent to providers. LISTENBACK_MORE_INFO_PAGE sends
     * "listenback_player_more_info", which differs from its enum name.
     */
    enum class Event(override val eventName: String) : AnalyticEventType {
        ADD_TO_QUEUE("add_to_queue"),
        REMOVE_FROM_QUEUE("remove_from_queue"),
        APP_LAUNCH("app_launch"),
        APP_LAUNCH_FROM_PUSH("app_launch_from_push"),
        PRESS_BANNER_BUTTON("press_banner_button"),
        DATA_USAGE_SWITCHED_STATUS("data_usage_switched_status"),
        DOWNLOAD_CONTENT("download_content"),
        CONTACT_THE_SHOW("contact_the_show"),
        PLAYER_EXPANDED("player_expanded"),
        SEARCH_REQUEST("search_request"),
        SHARE_ITEM("share_item"),
        SLEEP_TIMER_ACTIVATED("sleep_timer_activated"),
        STATION_SCHEDULE_OPENED("station_schedule_opened"),
        PODCAST_MORE_INFO_PAGE("podcast_more_info_page"),
        BELLAVEX_PODCAST_START("bellavex_podcast_start"),
        BELLAVEX_PODCAST_STARTS_UNIQUE("bellavex_podcast_starts_unique"),
        BELLAVEX_PODCAST_STOP("bellavex_podcast_stop"),
        BELLAVEX_PODCAST_PAUSE("bellavex_podcast_pause"),
        BELLAVEX_PODCAST_RESUME("bellavex_podcast_resume"),
        BELLAVEX_PODCAST_ERROR("bellavex_podcast_error"),
        LISTENBACK_MORE_INFO_PAGE("listenback_player_more_info"),
        LISTENBACK_START("listenback_start"),
        LISTENBACK_STOP("listenback_stop"),
        LISTENBACK_PAUSE("listenback_pause"),
        LISTENBACK_RESUME("listenback_resume"),
        LISTENBACK_ERROR("listenback_error"),
        OPEN_PODCAST_SERIES("open_podcast_series"),
        SUBSCRIPTION_ACTION("subscription_action"),
        ARTICLE_VIEW("article_view"),
        ARTICLE_COMPLETED("article_completed"),
        ARTICLE_LEFT("article_left"),
        ARTICLE_LINK_CLICKED("article_link_clicked"),
        VIDEO_PLAY("video_play"),
        VIDEO_PAUSED("video_paused"),
        VIDEO_COMPLETED("video_completed"),
        LIVE_VIDEO_START("live_video_start"),
        LIVE_VIDEO_STOP("live_video_stop"),
        EVENT_ITEM_VIEW("event_item_view"),
        EVENT_BUY_TICKETS("event_buy_tickets"),
        LIKED_ACTION("liked_action"),
        VIDEO_VIEW("video_view"),
    }

    /**
     * Cancels the pending starts-unique send, if one exists.
     */
    fun stopPodcastStartsUniqueTimerTask() {
        LogHelper.debug(this, "stopPodcastStartsUniqueTimerTask()")
        handler?.removeCallbacks(onPodcastStartsUniqueTimerTask)
    }

    /**
     * Clears any pending send before posting, so at most one is queued; 1000 × 30 gives a delay of
     * 30000 ms.
     */
    fun startPodcastStartsUniqueTimerTask() {
        LogHelper.debug(this, "startPodcastStartsUniqueTimerTask()")
        handler?.removeCallbacks(onPodcastStartsUniqueTimerTask)
        handler?.postDelayed(onPodcastStartsUniqueTimerTask, 1000L * 30L)
    }

    /**
     * Sends the shared event with whatever values were last written into it.
     */
    private val onPodcastStartsUniqueTimerTask = Runnable {
        LogHelper.debug(this, "onPodcastStartsUniqueTimerTask()")
        Analytics.sendAnalyticEvent(podcastStartsUniqueEvent)
    }

    /**
     * Maps each of the library's five podcast types to its listenback or bellavex counterpart and
     * returns null for any other type, in which case the caller keeps the type unchanged.
     */
    private fun getPodcastEventType(aimEventType: AnalyticEventType, isListenBack: Boolean): AnalyticEventType? {
        if (aimEventType == AIMAnalyticEvent.Event.PODCAST_START) {
            return if (isListenBack) Event.LISTENBACK_START else Event.BELLAVEX_PODCAST_START
        } else if (aimEventType == AIMAnalyticEvent.Event.PODCAST_STOP) {
            return if (isListenBack) Event.LISTENBACK_STOP else Event.BELLAVEX_PODCAST_STOP
        } else if (aimEventType == AIMAnalyticEvent.Event.PODCAST_PAUSE) {
            return if (isListenBack) Event.LISTENBACK_PAUSE else Event.BELLAVEX_PODCAST_PAUSE
        } else if (aimEventType == AIMAnalyticEvent.Event.PODCAST_RESUME) {
            return if (isListenBack) Event.LISTENBACK_RESUME else Event.BELLAVEX_PODCAST_RESUME
        } else if (aimEventType == AIMAnalyticEvent.Event.PODCAST_ERROR) {
            return if (isListenBack) Event.LISTENBACK_ERROR else Event.BELLAVEX_PODCAST_ERROR
        }
        return null
    }
}
