/*
 * Backs one tab of a show's detail pager. init picks which shared ShowDetailRepo LiveData the tab
 * shows, based on the tab position, then hands itself to the attached view through bindData. Feed
 * item clicks arrive through FeedClickListener. The ones this tab handles go to the view cast to
 * ShowDetailPageContract; the rest fall back to the listener's default implementations. Each
 * forward is skipped when no view is attached, so init must run after the view is set for binding
 * to happen. Paging is reported as absent.
 */
package app.showdetail

import android.content.Intent

import androidx.lifecycle.MutableLiveData

import app.base3.BaseViewModel
import app.download.DownloadRequest2
import app.log2.LogHelper
import app.showdetail.ShowDetailPageContract as ViewModelCallbacks

import ie.dalmetix.base.view.adapter.feed.FeedClickListener
import ie.dalmetix.base.view.adapter.show.ShowDetailPagerAdapter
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
import ie.dalmetix.core.model.showdetail.ShowDetailRepo
import ie.dalmetix.core.model.shows.ShowItem
import ie.dalmetix.core.model.streams.StreamItem

class ShowDetailTabViewModel : BaseViewModel(), FeedClickListener {
    var showItem: ShowItem? = null
    /**
     * Typed with a star projection so it can hold whichever repo LiveData init selects, which
     * means readers must cast its value, as onPodcastOptions does. Until init matches a tab, it
     * stays a fresh, empty MutableLiveData<List<PodcastItem>>.
     */
    var pageItems: MutableLiveData<*> = MutableLiveData<List<PodcastItem>>()

    fun init(showItem: ShowItem?, tabPosition: Int?) {
        LogHelper.debug(this, "init($showItem)")
        this.showItem = showItem
        // A null position is treated as 0 before the tab lookup. Any tab other than the three
        // matched leaves pageItems unchanged.
        when (ShowDetailPagerAdapter.ShowDetailTab.fromInt(tabPosition ?: 0)) {
            ShowDetailPagerAdapter.ShowDetailTab.PODCAST -> {
                pageItems = ShowDetailRepo.podcasts
            }
            ShowDetailPagerAdapter.ShowDetailTab.SERIES -> {
                pageItems = ShowDetailRepo.series
            }
            ShowDetailPagerAdapter.ShowDetailTab.LISTENBACK -> {
                pageItems = ShowDetailRepo.listenBack
            }
            else -> {}
        }
        // bindData runs after pageItems is replaced, so the view binds to the selected LiveData
        // rather than the placeholder. The cast to the nullable contract type gives null with no
        // view attached, which skips the call. A non-null view that does not implement the
        // contract throws ClassCastException.
        if (view as ViewModelCallbacks? != null) {
            (view as ViewModelCallbacks).bindData(this)
        }
    }

    /**
     * Always false, so a caller checking this never asks a tab for more pages.
     */
    fun hasNextPage(): Boolean {
        return false
    }

    fun loadNextPage() {}

    override fun onOpenPlayer(podcastItem: PodcastItem) {
        if (view as ViewModelCallbacks? != null) {
            (view as ViewModelCallbacks).onOpenPlayer(podcastItem)
        }
    }

    /**
     * Passes the whole current tab list together with the tapped item, so the view can act on the
     * item within its list; the LiveData value is cast to List<PodcastItem> for this.
     */
    override fun onPodcastOptions(podcastItem: PodcastItem) {
        if ((view as ViewModelCallbacks?) != null) {
            (view as ViewModelCallbacks).onPodcastOptions(pageItems.value as List<PodcastItem>, podcastItem)
        }
    }

    override fun onSeries(seriesItem: SeriesItem) {
        if (view as ViewModelCallbacks? != null) {
            (view as ViewModelCallbacks).onSeries(seriesItem)
        }
    }

    override fun onSeriesSubscription(item: SeriesItem) {
        // Events this tab does not route to the view use FeedClickListener's default. The
        // qualified super call names which supertype's implementation is meant.
        super<FeedClickListener>.onSeriesSubscription(item)
    }

    override fun onShow(item: ShowItem) {
        super<FeedClickListener>.onShow(item)
    }

    override fun onEvent(item: EventItem) {
        super<FeedClickListener>.onEvent(item)
    }

    override fun onCategory(item: CategoryItem) {
        super<FeedClickListener>.onCategory(item)
    }

    override fun onMoreButton(buttonItem: ButtonItem) {
        if (view as ViewModelCallbacks? != null) {
            (view as ViewModelCallbacks).onMoreButton(buttonItem)
        }
    }

    override fun onFilterSort(titleItem: TitleItem) {
        if (view as ViewModelCallbacks? != null) {
            (view as ViewModelCallbacks).onFilterSort(titleItem)
        }
    }

    override fun onFilterByDate(titleItem: TitleItem) {
        if (view as ViewModelCallbacks? != null) {
            (view as ViewModelCallbacks).onFilterByDate(titleItem)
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

    override fun onBanner(item: BannerItem) {
        super<FeedClickListener>.onBanner(item)
    }

    /**
     * Download requests go to the view unchanged and are dropped when no view is attached.
     */
    override fun startDownload(request: DownloadRequest2) {
        if (view as ViewModelCallbacks? != null) {
            (view as ViewModelCallbacks).startDownload(request)
        }
    }

    /**
     * Subscribe prompts have no effect in this tab.
     */
    override fun showSubscribe(item: SeriesItem) {
    }

    override fun showDigicelRestrict(intent: Intent) {
        super<FeedClickListener>.showDigicelRestrict(intent)
    }

    override fun showRestrictGuest() {
    }
}
