package feed

import app.base3.BaseViewModel
import app.feed.ArticleFeedView
import app.log2.LogHelper
import ie.dalmetix.base.view.adapter.feed.FeedClickListener
import ie.dalmetix.core.model.articles.ArticleItem
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.series.SeriesItem

/**
 * The article search results' view model: holds the articles it was given and binds its page; the
 * list's other clicks take the feed listener's defaults (an article opens through the navigator).
 */
class ArticleFeed : BaseViewModel(), FeedClickListener {

    lateinit var articles: List<ArticleItem>

    fun init(articleItemList: List<ArticleItem>) {
        LogHelper.debug(this, "init()")
        articles = articleItemList
        (view as ArticleFeedView?)?.bindData(this)
    }

    fun close() {
        (view as ArticleFeedView?)?.onClose()
    }

    // Articles carry no podcast options, guest restriction or subscription
    override fun onPodcastOptions(podcastItem: PodcastItem) {}

    override fun showRestrictGuest() {}

    override fun showSubscribe(item: SeriesItem) {}
}
