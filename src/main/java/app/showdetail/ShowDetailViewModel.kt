/*
 * Drives the show detail screen header. init seeds the shared ShowDetailRepo with the chosen show,
 * publishes the show's logo, title and trimmed description through LiveData, then binds itself to
 * the attached view. readMore toggles the description between a collapsed and an expanded line
 * count, keeping descriptionExpanded in step. Feed clicks the screen handles are forwarded to the
 * view as ShowDetailContract; others are ignored or use FeedClickListener defaults. Paging
 * delegates to a podcast feed only once that feed is initialized.
 */
package app.showdetail

import android.content.Intent

import androidx.lifecycle.MutableLiveData

import app.base3.BaseViewModel
import app.download.DownloadRequest2
import app.log2.LogHelper
import app.showdetail.ShowDetailContract as ListenerViewModel

import ie.dalmetix.base.view.adapter.feed.FeedClickListener
import ie.dalmetix.core.model.articles.ArticleItem
import ie.dalmetix.core.model.banners.BannerItem
import ie.dalmetix.core.model.categories.CategoryItem
import ie.dalmetix.core.model.events.EventItem
import ie.dalmetix.core.model.live.LiveItem
import ie.dalmetix.core.model.misc.ButtonItem
import ie.dalmetix.core.model.misc.TitleItem
import ie.dalmetix.core.model.moods.MoodItem
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.publishers.PublisherItem
import ie.dalmetix.core.model.schedules.ScheduleItem
import ie.dalmetix.core.model.series.SeriesItem
import ie.dalmetix.core.model.showdetail.ShowDetailRepo
import ie.dalmetix.core.model.shows.ShowItem
import ie.dalmetix.core.model.streams.StreamItem

class ShowDetailViewModel : BaseViewModel(), FeedClickListener {
    var showItem: ShowItem? = null
    var scheduleItem: ScheduleItem? = null
    /**
     * Has no initial value, so hasNextPage and loadNextPage check isInitialized first and never
     * read it while unset.
     */
    private lateinit var podcastsFeed: ShowDetailFeed<PodcastItem>
    val logoUrl = MutableLiveData<String>()
    val title = MutableLiveData<String>()
    val description = MutableLiveData<String>()
    /**
     * Maximum lines shown for the description: 2 when collapsed, 100 when expanded. readMore
     * switches between them.
     */
    var descriptionLines = MutableLiveData<Int>()
    var descriptionExpanded = MutableLiveData<Boolean>()
    var pageItems = MutableLiveData<List<PodcastItem>>()

    fun init(showItem: ShowItem?) {
        LogHelper.debug(this, "init($showItem)")
        this.showItem = showItem
        // With a null show, the repo is not seeded and none of the header LiveData is set, but the
        // view is still bound below.
        if (showItem != null) {
            // Seeds the shared repo with this show; the tab view models read their podcast, series
            // and listen-back lists from this same repo.
            ShowDetailRepo.init(showItem)
            logoUrl.value = showItem.logoThumbnailUrl
            title.value = showItem.title
            // Surrounding whitespace is trimmed, and a null description stays null.
            description.value = showItem.description?.trim()
            descriptionLines.value = 2
            descriptionExpanded.value = false
        }
        if (view as ListenerViewModel? != null) {
            (view as ListenerViewModel).bindData(this)
        }
    }

    /**
     * Asks the view to close; does nothing when no view is attached.
     */
    fun close() {
        if (view as ListenerViewModel? != null) {
            (view as ListenerViewModel).onClose()
        }
    }

    /**
     * Only logs when the view model is cleared.
     */
    override fun onCleared() {
        LogHelper.debug(this, "onCleared($showItem")
    }

    fun hasNextPage(): Boolean {
        // The isInitialized check comes first, so an unset feed returns false instead of throwing
        // UninitializedPropertyAccessException.
        return ::podcastsFeed.isInitialized && podcastsFeed.hasNextPage()
    }

    fun loadNextPage() {
        if (::podcastsFeed.isInitialized) {
            podcastsFeed.loadNextPage()
        }
    }

    fun share() {
    }

    fun readMore() {
        // Any value other than 2, including null when init had no show, collapses to 2 lines.
        // Example: after init, lines is 2, so a first call expands to 100 with expanded set to
        // true, and a second call returns to 2 with false.
        if (descriptionLines.value != 2) {
            descriptionLines.value = 2
            descriptionExpanded.value = false
        } else {
            descriptionLines.value = 100
            descriptionExpanded.value = true
        }
    }

    override fun onOpenPlayer(podcastItem: PodcastItem) {
        if (view as ListenerViewModel? != null) {
            (view as ListenerViewModel).onOpenPlayer(podcastItem)
        }
    }

    /**
     * Unlike the tab view model, only the tapped item is passed, not the surrounding list.
     */
    override fun onPodcastOptions(podcastItem: PodcastItem) {
        if (view as ListenerViewModel? != null) {
            (view as ListenerViewModel).onOptions(podcastItem)
        }
    }

    /**
     * Show and event taps are ignored on this screen.
     */
    override fun onShow(showItem: ShowItem) {}
    override fun onEvent(eventItem: EventItem) {}
    /**
     * Category, stream, video, live, article, mood, publisher, playback and notification events
     * use FeedClickListener's default, selected by the qualified super call.
     */
    override fun onCategory(item: CategoryItem) {
        super<FeedClickListener>.onCategory(item)
    }

    override fun onMoreButton(buttonItem: ButtonItem) {
        if (view as ListenerViewModel? != null) {
            (view as ListenerViewModel).onMoreButton(buttonItem)
        }
    }

    override fun onFilterSort(titleItem: TitleItem) {
        if (view as ListenerViewModel? != null) {
            (view as ListenerViewModel).onFilterSort(titleItem)
        }
    }

    override fun onFilterByDate(titleItem: TitleItem) {
        if (view as ListenerViewModel? != null) {
            (view as ListenerViewModel).onFilterByDate(titleItem)
        }
    }

    override fun onStream(item: StreamItem) {
        super<FeedClickListener>.onStream(item)
    }

    override fun onVideo(item: ArticleItem) {
        super<FeedClickListener>.onVideo(item)
    }

    override fun onLive(item: LiveItem) {
        super<FeedClickListener>.onLive(item)
    }

    override fun onArticle(item: ArticleItem) {
        super<FeedClickListener>.onArticle(item)
    }

    override fun onMood(item: MoodItem) {
        super<FeedClickListener>.onMood(item)
    }

    override fun onPublisher(item: PublisherItem) {
        super<FeedClickListener>.onPublisher(item)
    }

    override fun onPlaybackToggle(item: PodcastItem) {
        super<FeedClickListener>.onPlaybackToggle(item)
    }

    override fun onNotification(item: TitleItem) {
        super<FeedClickListener>.onNotification(item)
    }

    /**
     * Download requests go to the view unchanged.
     */
    override fun startDownload(request: DownloadRequest2) {
        if (view as ListenerViewModel? != null) {
            (view as ListenerViewModel).startDownload(request)
        }
    }

    override fun showSubscribe(item: SeriesItem) {
    }

    override fun showDigicelRestrict(intent: Intent) {
        super<FeedClickListener>.showDigicelRestrict(intent)
    }

    override fun showRestrictGuest() {
    }

    /**
     * Series, series subscription and banner taps have no effect here.
     */
    override fun onSeries(seriesItem: SeriesItem) {}
    override fun onSeriesSubscription(seriesItem: SeriesItem) {}
    override fun onBanner(bannerItem: BannerItem) {}
}
