/*
 * Holds a list of articles and passes feed clicks on to an ArticleFeedView. `init` stores the list
 * and then asks the attached view to bind to this model. `onArticle` looks up the tapped item's
 * position in that same list and hands the view both the list and the index. Because `articles` is
 * lateinit, `init` must run before any article click, and when `getView` returns null each
 * forwarded call is skipped.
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

class ArticleFeed2 : BaseViewModel(), FeedClickListener {

    /**
     * Only `init` assigns this. Reading it before `init` throws
     * UninitializedPropertyAccessException.
     */
    lateinit var articles: List<ArticleItem>

    /**
     * The list is assigned before `bindData`, so it is already in place if the view reads it while
     * binding.
     */
    fun init(articleItemList: List<ArticleItem>) {
        LogHelper.debug(this, "init()")
        articles = articleItemList
        getView<ArticleFeedView>()?.bindData(this)
    }

    override fun onCleared() {
        LogHelper.debug(this, "onCleared()")
    }

    fun close() {
        getView<ArticleFeedView>()?.onClose()
    }

    override fun onArticle(articleItem: ArticleItem) {
        // `indexOf` compares with equals and returns the first match. For example, with articles
        // [A, B, C], tapping B gives 1. A duplicate resolves to its first position, and an item
        // not in the list gives -1.
        getView<ArticleFeedView>()?.onArticle(articles, articles.indexOf(articleItem))
    }

    override fun onEvent(eventItem: EventItem) {}
    override fun onBanner(bannerItem: BannerItem) {}
    override fun onPodcastOptions(podcastItem: PodcastItem) {}
    override fun onPlaybackToggle(podcastItem: PodcastItem) {}
    override fun onOpenPlayer(podcastItem: PodcastItem) {}
    override fun onMoreButton(buttonItem: ButtonItem) {}
    override fun onVideo(articleItem: ArticleItem) {}
    override fun onFilterSort(titleItem: TitleItem) {}
    override fun onFilterByDate(titleItem: TitleItem) {}
    /**
     * Falls back to the FeedClickListener default.
     */
    override fun showDigicelRestrict(intent: Intent) {
        super.showDigicelRestrict(intent)
    }
    override fun showRestrictGuest() {}
    override fun onSeries(seriesItem: SeriesItem) {}
    override fun onShow(showItem: ShowItem) {}
    override fun onSeriesSubscription(seriesItem: SeriesItem) {}
    override fun showSubscribe(item: SeriesItem) {

    }
    override fun startDownload(request: DownloadRequest2) {

    }

    /**
     * Mood, publisher, category, notification, live and stream clicks all go to the
     * FeedClickListener defaults through `super`.
     */
    override fun onMood(item: MoodItem) {
        super.onMood(item)
    }

    override fun onPublisher(item: PublisherItem) {
        super.onPublisher(item)
    }

    override fun onCategory(item: CategoryItem) {
        super.onCategory(item)
    }

    override fun onNotification(item: TitleItem) {
        super.onNotification(item)
    }
    override fun onLive(item: LiveItem) {
        super.onLive(item)
    }

    override fun onStream(item: StreamItem) {
        super.onStream(item)
    }


}
