/*
 * Drives a podcast series page. init copies a series into LiveData fields, builds a paged HTTP
 * feed for its latest episodes, and runs that feed on coroutines that all share feedJob. Pages the
 * feed parses reach podcastItems through the subscription opened in init, and startFeed,
 * updatePodcastItems and loadNextPage restart or page that same feed. podcastFeed is lateinit, so
 * those methods, hasNextPage and onPodcastOptions need init to have reached the feed setup first.
 * Follow, share, notification and click actions go to the view cast as SeriesView, to Navigator,
 * or to user and notification services, and onCleared cancels the job and stops the feed.
 */
package ie.dalmetix.base.viewmodel.fragment.home.podcasts.series

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

import androidx.lifecycle.MutableLiveData

import app.base3.BaseViewModel

import app.analytics4.newEvent

import app.download.DownloadRequest2 as DownloadRequest

import app.feed2.FeedConfig

import app.home.viewmodel.PodcastViewModel
import app.home.viewmodel.SubscribeListener
import app.home.viewmodel.SubscriptionViewModel

import app.http.FeedConfig as HttpFeedConfig
import app.http.HttpFeedProvider

import app.resources.StringResourceIds

import app.series2.SeriesDetailFragment

import app.log2.LogHelper

import co.AuthManager

import com.renvolia.framework.analytics.Analytics

import threading.CoroutineDispatchers

import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.base.model.share.ShareManager
import ie.dalmetix.core.model.analytics.BellaVexAnalytics
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.articles.ArticleItem
import ie.dalmetix.core.model.banners.BannerItem
import ie.dalmetix.core.model.categories.CategoryItem
import ie.dalmetix.core.model.events.EventItem
import ie.dalmetix.core.model.feed.BellavexFeed
import ie.dalmetix.core.model.live.LiveItem
import ie.dalmetix.core.model.misc.ButtonItem
import ie.dalmetix.core.model.misc.TitleItem
import ie.dalmetix.core.model.moods.MoodItem
import ie.dalmetix.core.model.notification.NotificationManager
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.podcasts.PodcastsFeed
import ie.dalmetix.core.model.podcasts.SeriesFilterSortInfo
import ie.dalmetix.core.model.publishers.PublisherItem
import ie.dalmetix.core.model.series.SeriesItem
import ie.dalmetix.core.model.series.SeriesRepo
import ie.dalmetix.core.model.shows.ShowItem
import ie.dalmetix.core.model.streams.StreamItem
import ie.dalmetix.core.model.user.BellavexUser
import ie.dalmetix.core.model.user.ReportingManager
import ie.dalmetix.core.model.user.User

import ie.dalmetix.base.view.adapter.feed.FeedClickListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class SeriesDetailViewModel: BaseViewModel(), SubscribeListener<SubscriptionViewModel>, FeedClickListener {
    override fun showSubscribe(item: SeriesItem?) {
        navigator.showSubscribe(item)
    }

    /**
     * The qualified super selects FeedClickListener's implementation of this member.
     */
    override fun showDigicelRestrict(intent: Intent?) {
        super<FeedClickListener>.showDigicelRestrict(intent)
    }

    override fun showRestrictGuest() {
    }

    var seriesItem: SeriesItem? = null
    private lateinit var podcastFeed: PodcastsFeed
    /**
     * Every feed coroutine is launched with this SupervisorJob. A failure in one launch does not
     * cancel the others, and onCleared can cancel them all at once.
     */
    private val feedJob = SupervisorJob()

    /**
     * Only onNotification reads this; when it is null, the per-series notification flag is not
     * stored.
     */
    private var sharedPreferences: SharedPreferences? = null
    val navigator = Navigator

    var podcastHeroPremiumVM: SubscriptionViewModel = SubscriptionViewModel()
    var podcastTrailerVM: PodcastViewModel = PodcastViewModel()

    val logoUrl = MutableLiveData<String?>()
    val title = MutableLiveData<String?>()
    val description = MutableLiveData<String?>()
    /**
     * Sets the maximum number of lines for the description: 2 when collapsed, 100 once readMore
     * expands it.
     */
    var descriptionLines = MutableLiveData<Int>()
    var descriptionExpanded = MutableLiveData<Boolean>()
    /**
     * init replaces this with the item's own selected LiveData, so it follows the item's follow
     * state. Anything bound to it must be bound after init, which bindData is.
     */
    var isFollowing = MutableLiveData<Boolean>()
    var podcastItems = MutableLiveData<List<PodcastItem>>()
    var showPaywall = MutableLiveData(false)
    var showTrailer = MutableLiveData(false)
    /**
     * Mirrors item.paywall and may be null if the item's flag is null.
     */
    var hasPaywall = MutableLiveData<Boolean?>(false)

    fun close() {
        (view as SeriesView?)?.onClose()
    }

    /**
     * If seriesItem is null, the series fields stay unset, but analytics and bindData still run.
     * The event then carries the series from an earlier init if there was one, since
     * this.seriesItem is left as it was.
     */
    fun init(sharedPreferences: SharedPreferences?, seriesItem: SeriesItem?) {
        this.sharedPreferences = sharedPreferences

        seriesItem?.let { item ->
            this.seriesItem = item

            logoUrl.value = item.logoThumbnailUrl
            title.value = item.title
            description.value = item.description
            descriptionLines.value = 2
            descriptionExpanded.value = false
            isFollowing = item.selected

            hasPaywall.value = item.paywall

            // Only an explicit true wires up the premium hero model, with this view model as its
            // listener.
            if (item.paywall == true) {
                podcastHeroPremiumVM.view = this
                podcastHeroPremiumVM.init(item)
            }

            // Without a feed URL the rest of the setup (analytics, binding) is skipped
            val url = Api.getPodcastsBySeriesLatestFeedUrl(item) ?: return

            LogHelper.info(this, "url: $url")
            podcastFeed = PodcastsFeed(
                FeedConfig(
                    provider = HttpFeedProvider(
                        HttpFeedConfig(
                            "SeriesDetailFeed",
                            url.replace("http://", "https://"),
                            headerBuilder = BellavexFeed.headerBuilder
                        )
                    )
                )
            )

            // This is the same SeriesFilterSortInfo instance that onFilterSort hands to the view.
            // Changes made there are therefore seen by the feed and by updatePodcastItems.
            podcastFeed.filterSortInfo = filterSortInfo
            // Each page the feed parses (first, next, resorted) is the list the page's adapter shows.
            CoroutineScope(CoroutineDispatchers.dispatcher + feedJob).launch(start = CoroutineStart.UNDISPATCHED) {
                // Because this is launched UNDISPATCHED, it runs on the caller's thread up to its
                // first suspension. The subscription is registered before the startFeedAsync
                // launch below is created.
                podcastFeed.openSubscription { result ->
                    @Suppress("UNCHECKED_CAST") val episodes = result.data as? List<PodcastItem>
                    // Only successful results are posted, so a failed load keeps the previous
                    // list. postValue is needed because this collector may run off the main
                    // thread.
                    if (result.successful == true) podcastItems.postValue(episodes?.toList())
                }
            }
            CoroutineScope(CoroutineDispatchers.dispatcher + feedJob).launch { podcastFeed.startFeedAsync(this) }
        }

        Analytics.sendAnalyticEvent(Analytics.newEvent(BellaVexAnalytics.Event.OPEN_PODCAST_SERIES).apply {
            page = SeriesDetailFragment::class.java
            this@SeriesDetailViewModel.seriesItem?.let { item -> BellaVexAnalytics.addSeriesValuesForEvent(this, item, false) }
        })

        (view as SeriesView?)?.bindData(this)
    }

    // Toggles the description between collapsed (2 lines) and expanded
    fun readMore() {
        // Lines that are null before init count as not 2 and collapse. For example, 2 → 100
        // expanded, and 100 → 2 collapsed.
        val lines = descriptionLines.value
        if (lines != 2) {
            descriptionLines.value = 2
            descriptionExpanded.value = false
        } else {
            descriptionLines.value = 100
            descriptionExpanded.value = true
        }
    }

    /**
     * A restricted series only opens the subscribe screen and changes nothing. Otherwise the
     * signed-in user must be a BellavexUser, or the cast below throws.
     */
    fun follow() {
        if (SeriesRepo.isRestricted(seriesItem)) {
            navigator.showSubscribe(seriesItem)
            return
        }

        seriesItem?.let { item ->
            val s = AuthManager.user as BellavexUser

            // A true selection unfollows and drops the notification preference. False or null
            // follows and adds it. The callbacks only log.
            if (item.selected?.value == true) {
                User.unfollowUserSeries(
                    s,
                    item
                ) {
                    LogHelper.debug(this, "unfollowUserSeries(${item.id})")
                }

                NotificationManager.removePreference(item)
            } else {
                User.followUserSeries(
                    s,
                    item
                ) {
                    LogHelper.debug(this, "followUserSeries(${item.id})")
                }

                NotificationManager.addPreference(item)
            }

            // Sent right after the request is issued, using whatever isFollowing holds at that
            // moment.
            Analytics.sendAnalyticEvent(Analytics.newEvent(BellaVexAnalytics.Event.SUBSCRIPTION_ACTION).apply {
                page = SeriesDetailFragment::class.java
                BellaVexAnalytics.addSeriesValuesForEvent(this, item,
                    isFollowing.value ?: false)
            })
        }
    }

    fun share() {
        seriesItem?.let {
            ShareManager.share(it)
        }
    }

    /**
     * These calls return Unit when no view is attached.
     */
    override fun onFilterByDate(titleItem: TitleItem) = (view as SeriesView?)?.onFilterByDate(titleItem) ?: Unit
    override fun onFilterSort(titleItem: TitleItem) = (view as SeriesView?)?.onFilterSort(titleItem, filterSortInfo) ?: Unit
    override fun onOpenPlayer(podcastItem: PodcastItem) = (view as SeriesView?)?.onOpenPlayer(podcastItem) ?: Unit

    /**
     * The options sheet receives the feed's current filtered items, not podcastItems.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onPodcastOptions(podcastItem: PodcastItem) =
        (view as SeriesView?)?.onPodcastOptions(podcastFeed.getFilteredItems() as List<PodcastItem>, podcastItem) ?: Unit

    override fun startDownload(request: DownloadRequest) {
        (view as SeriesView?)?.startDownload(request)
    }

    /**
     * The flag is stored under "SettingsNotificationSeries" plus the series id, and commit writes
     * it synchronously. A null id yields the suffix "null". A null flag skips storing and
     * reporting, yet the title still refreshes and the toast shows false.
     */
    override fun onNotification(titleItem: TitleItem) {
        LogHelper.debug(this, "onNotification()")

        var subscribe = titleItem.notificationEnabled.value as Boolean?

        subscribe?.let { subscribe ->
            sharedPreferences?.edit()
                ?.apply {
                    putBoolean("SettingsNotificationSeries${seriesItem?.id}", subscribe)
                    commit()
                }
            seriesItem?.let {
                ReportingManager.reportNotificationPreference(it, subscribe)
            }
        }

        (view as SeriesView?)?.refreshTitle()
        (view as SeriesView?)?.showNotificationToast(titleItem.notificationEnabled.value as Boolean? ?: false)
    }

    /**
     * This and the following overrides forward to the inherited implementation unchanged.
     */
    override fun onPublisher(item: PublisherItem?) {
        super.onPublisher(item)
    }

    override fun onSeriesSubscription(seriesItem: SeriesItem) {
        super.onSeriesSubscription(seriesItem)
    }

    override fun onSeries(seriesItem: SeriesItem) {
        super.onSeries(seriesItem)
    }

    override fun onShow(showItem: ShowItem) {
        super.onShow(showItem)
    }

    override fun onArticle(articleItem: ArticleItem) {
        super.onArticle(articleItem)
    }

    override fun onEvent(eventItem: EventItem) {
        super.onEvent(eventItem)
    }

    override fun onVideo(videoItem: ArticleItem) {
        super.onVideo(videoItem)
    }

    override fun onBanner(bannerItem: BannerItem) {
        super.onBanner(bannerItem)
    }

    override fun onCategory(categoryItem: CategoryItem) {
        super.onCategory(categoryItem)
    }

    override fun onMood(moodItem: MoodItem) {
        super.onMood(moodItem)
    }

    override fun onStream(streamItem: StreamItem) {
        super.onStream(streamItem)
    }

    override fun onLive(liveItem: LiveItem) {
        super.onLive(liveItem)
    }

    override fun onPlaybackToggle(podcastItem: PodcastItem) {
        super.onPlaybackToggle(podcastItem)
    }

    ///// FEED STUFF /////////

    val filterSortInfo = SeriesFilterSortInfo()

    /**
     * Points the existing provider at the new URL instead of building a new feed, so the
     * subscription opened in init keeps receiving pages. A null URL does nothing.
     */
    fun startFeed(url: String?) {
        LogHelper.info(this, "url: $url")

        url?.let {
            podcastFeed.feedConfig.provider.feedConfig.url = it

            // The finished run is stopped first, or the start would hand back its flow unasked.
            CoroutineScope(CoroutineDispatchers.dispatcher + feedJob).launch { podcastFeed.stopFeed(); podcastFeed.startFeedAsync(this) }
        }
    }

    fun hasNextPage() = podcastFeed.hasNextPage()

    override fun onMoreButton(buttonItem: ButtonItem) {
        loadNextPage()
    }

    /**
     * Does nothing until a first response exists and the feed reports another page. The stop and
     * the next-page call run synchronously on the caller's thread.
     */
    fun loadNextPage() {
        if (!podcastFeed.hasNextPage() || podcastFeed.podcastsResponse == null) {
            return
        }

        podcastFeed.stopFeed()
        podcastFeed.loadNextPage()
    }

    /**
     * The isInitialized check covers an init that never built the feed, because the item or its
     * URL was null.
     */
    override fun onCleared() {
        LogHelper.debug(this, "onCleared($seriesItem")
        feedJob.cancel()
        if (::podcastFeed.isInitialized) podcastFeed.stopFeed()
        super.onCleared()
    }

    /**
     * sortPopular picks the popular URL, otherwise the latest. With no seriesItem nothing happens,
     * and a null URL is ignored by startFeed.
     */
    fun updatePodcastItems() {
        LogHelper.debug(this, "updatePodcastItems()")
        LogHelper.debug(this, "filterSortInfo: $filterSortInfo")

        seriesItem?.let {
            if (filterSortInfo.sortPopular) {
                startFeed(Api.getPodcastsBySeriesPopularFeedUrl(it))
            } else {
                startFeed(Api.getPodcastsBySeriesLatestFeedUrl(it))
            }
        }
    }

    /**
     * Returns an empty string when context is null.
     */
    fun getTitle(context: Context?) = context?.getString(StringResourceIds.series_episodes) ?: ""
}
