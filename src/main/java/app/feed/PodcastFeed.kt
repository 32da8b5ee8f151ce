/*
 * Holds a list of podcasts and relays feed clicks to a PodcastFeedView. `init` stores the list and
 * then binds the view to this model. Podcast options, playback toggling, opening the player,
 * restriction intents and download requests are forwarded to the view, and the options call also
 * carries the stored list. Clicks on the other item types fall back to the FeedClickListener
 * defaults through `super`. Each call casts the view with `as PodcastFeedView?`. A null view skips
 * the call, while a non-null view of another type throws ClassCastException.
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
import ie.dalmetix.core.model.series.SeriesItem
import ie.dalmetix.core.model.shows.ShowItem
import ie.dalmetix.core.model.streams.StreamItem

class PodcastFeed : BaseViewModel(), FeedClickListener {

    /**
     * This is lateinit and assigned only in `init`, so `init` must run before `onPodcastOptions`,
     * which reads it.
     */
    lateinit var podcasts: List<PodcastItem>

    fun init(podcastItemList: List<PodcastItem>) {
        LogHelper.debug(this, "init()")
        // Stored before binding, so the list exists if the view reads it during `bindData`.
        podcasts = podcastItemList
        (view as PodcastFeedView?)?.bindData(this)
    }

    /**
     * Only logs; the podcast list reference stays held.
     */
    override fun onCleared() {
        LogHelper.debug(this, "onCleared()")
    }

    fun close() {
        (view as PodcastFeedView?)?.onClose()
    }

    /**
     * Event and banner clicks use the FeedClickListener defaults.
     */
    override fun onEvent(item: EventItem) {
        super.onEvent(item)
    }

    override fun onBanner(item: BannerItem) {
        super.onBanner(item)
    }

    /**
     * The view gets the whole stored list together with the tapped item, not an index, so it can
     * act on the item within its surrounding list.
     */
    override fun onPodcastOptions(podcastItem: PodcastItem) {
        (view as PodcastFeedView?)?.onPodcastOptions(podcasts, podcastItem)
    }

    /**
     * The item is forwarded unchanged; the view decides what toggling playback means.
     */
    override fun onPlaybackToggle(podcastItem: PodcastItem) {
        (view as PodcastFeedView?)?.onPlaybackToggle(podcastItem)
    }

    override fun onOpenPlayer(podcastItem: PodcastItem) {
        (view as PodcastFeedView?)?.onOpenPlayer(podcastItem)
    }

    override fun onMoreButton(buttonItem: ButtonItem) {
        super.onMoreButton(buttonItem)
    }

    override fun onVideo(articleItem: ArticleItem) {
        super.onVideo(articleItem)
    }

    override fun onFilterSort(titleItem: TitleItem) {
        super.onFilterSort(titleItem)
    }

    override fun onFilterByDate(titleItem: TitleItem) {
        super.onFilterByDate(titleItem)
    }

    /**
     * The restriction intent is passed through unchanged.
     */
    override fun showDigicelRestrict(intent: Intent) {
        (view as PodcastFeedView?)?.showDigicelRestrict(intent)
    }

    override fun showRestrictGuest() {
        (view as PodcastFeedView?)
    }

    override fun onSeries(item: SeriesItem) {
        super.onSeries(item)
    }

    override fun onShow(item: ShowItem) {
        super.onShow(item)
    }

    override fun onSeriesSubscription(item: SeriesItem) {
        super.onSeriesSubscription(item)
    }

    override fun showSubscribe(item: SeriesItem) {
        (view as PodcastFeedView?)
    }

    /**
     * The download request goes straight to the view without inspection.
     */
    override fun startDownload(request: DownloadRequest2) {
        (view as PodcastFeedView?)?.startDownload(request)
    }

    override fun onMood(item: MoodItem) {
        super.onMood(item)
    }

    override fun onPublisher(item: PublisherItem) {
        super.onPublisher(item)
    }

    override fun onCategory(item: CategoryItem) {
        super.onCategory(item)
    }

    override fun onStream(item: StreamItem) {
        super.onStream(item)
    }

    override fun onArticle(item: ArticleItem) {
        super.onArticle(item)
    }

    override fun onNotification(item: TitleItem) {
        super.onNotification(item)
    }
    override fun onLive(item: LiveItem) {
        super.onLive(item)
    }

}
