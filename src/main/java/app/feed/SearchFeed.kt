/*
 * Serves search results, keeping no item list of its own and forwarding most feed clicks to a
 * SearchFeedView. `init` only logs and binds the view. Podcast options read the current results
 * from `SearchRepo.searchItems` at click time, so the view gets whatever results are current then.
 * Mood, show, series, publisher, category, more-button, filter, restriction and download actions
 * go to the view, while article, video, stream, banner, live and notification clicks use the
 * FeedClickListener defaults. Each call casts with `as SearchFeedView?`, so a null view skips it
 * and a view of another type throws ClassCastException.
 */
package app.feed

import android.content.Intent
import app.base3.BaseViewModel
import app.download.DownloadRequest2
import app.log2.LogHelper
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
import ie.dalmetix.core.model.search.SearchRepo
import ie.dalmetix.core.model.series.SeriesItem
import ie.dalmetix.core.model.shows.ShowItem
import ie.dalmetix.core.model.streams.StreamItem

class SearchFeed : BaseViewModel(), FeedClickListener {

    /**
     * No data is stored before binding; the results live in SearchRepo.
     */
    fun init() {
        LogHelper.debug(this, "init()")
        (view as SearchFeedView?)?.bindData(this)
    }

    override fun onCleared() {
        LogHelper.debug(this, "onCleared()")
    }

    fun close() {
        (view as SearchFeedView?)?.onClose()
    }

    override fun onOpenPlayer(podcastItem: PodcastItem) {
        (view as SearchFeedView?)?.onOpenPlayer(podcastItem)
    }

    /**
     * `filterIsInstance` keeps only PodcastItem entries in their original order. For example,
     * [show S, podcast P1, series R, podcast P2] becomes [P1, P2]. When `searchItems.value` is
     * null, `items` is null and the view receives null.
     */
    override fun onPodcastOptions(podcastItem: PodcastItem) {
        // Podcast items among the current search results
        val items = SearchRepo.searchItems.value?.filterIsInstance<PodcastItem>()
        (view as SearchFeedView?)?.onPodcastOptions(items, podcastItem)
    }

    override fun onPlaybackToggle(podcastItem: PodcastItem) {
        (view as SearchFeedView?)?.onPlaybackToggle(podcastItem)
    }

    /**
     * The button item is forwarded as is; any paging or navigation it triggers is up to the view.
     */
    override fun onMoreButton(buttonItem: ButtonItem) {
        (view as SearchFeedView?)?.onMoreButton(buttonItem)
    }

    override fun onMood(moodItem: MoodItem) {
        (view as SearchFeedView?)?.onMood(moodItem)
    }

    override fun onShow(showItem: ShowItem) {
        (view as SearchFeedView?)?.onShow(showItem)
    }

    override fun onSeries(seriesItem: SeriesItem) {
        (view as SearchFeedView?)?.onSeries(seriesItem)
    }

    /**
     * This override is empty, so event clicks here do not reach the FeedClickListener default.
     */
    override fun onEvent(eventItem: EventItem) {}

    /**
     * Video clicks fall back to the listener default.
     */
    override fun onVideo(item: ArticleItem) {
        super.onVideo(item)
    }

    /**
     * Series subscription clicks are likewise overridden with an empty body, so no default runs.
     */
    override fun onSeriesSubscription(seriesItem: SeriesItem) {}

    /**
     * The title item carrying the sort control is handed to the view unchanged.
     */
    override fun onFilterSort(titleItem: TitleItem) {
        (view as SearchFeedView?)?.onFilterSort(titleItem)
    }

    /**
     * Date filtering is also left to the view, with the same title item.
     */
    override fun onFilterByDate(titleItem: TitleItem) {
        (view as SearchFeedView?)?.onFilterByDate(titleItem)
    }

    /**
     * The restriction intent is forwarded without changes.
     */
    override fun showDigicelRestrict(intent: Intent) {
        (view as SearchFeedView?)?.showDigicelRestrict(intent)
    }

    override fun showRestrictGuest() {
        (view as SearchFeedView?)
    }

    override fun showSubscribe(item: SeriesItem) {
        (view as SearchFeedView?)
    }

    /**
     * The download request is passed straight to the view.
     */
    override fun startDownload(request: DownloadRequest2) {
        (view as SearchFeedView?)?.startDownload(request)
    }

    override fun onPublisher(publisherItem: PublisherItem) {
        (view as SearchFeedView?)?.onPublisher(publisherItem)
    }

    override fun onCategory(categoryItem: CategoryItem) {
        (view as SearchFeedView?)?.onCategory(categoryItem)
    }

    /**
     * Stream, article and banner clicks use the FeedClickListener defaults through `super`.
     */
    override fun onStream(item: StreamItem) {
        super.onStream(item)
    }

    override fun onArticle(item: ArticleItem) {
        super.onArticle(item)
    }

    override fun onBanner(item: BannerItem) {
        super.onBanner(item)
    }

    fun readMore() {

    }

    fun share() {

    }

    /**
     * Live and notification clicks also go to the listener defaults.
     */
    override fun onLive(item: LiveItem) {
        super.onLive(item)
    }

    override fun onNotification(item: TitleItem) {
        super.onNotification(item)
    }
}
