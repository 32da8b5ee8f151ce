/*
 * Lets every feed screen share one set of row-click handlers. Each screen implements only the
 * three abstract methods and overrides whichever defaults it needs. The defaults reach the
 * app-wide Navigator singleton at call time, so they act on whatever activity it holds then.
 * Notification, more-button and filter clicks do nothing unless a screen overrides them.
 */
package ie.dalmetix.base.view.adapter.feed;

import android.app.Activity;
import android.content.Intent;

import app.download.DownloadRequest2;
import com.renvolia.framework.download.DownloadManager2;
import ie.dalmetix.base.model.navigator.Navigator;
import ie.dalmetix.core.model.articles.ArticleItem;
import ie.dalmetix.core.model.banners.BannerItem;
import ie.dalmetix.core.model.categories.CategoryItem;
import ie.dalmetix.core.model.events.EventItem;
import ie.dalmetix.core.model.live.LiveItem;
import ie.dalmetix.core.model.misc.ButtonItem;
import ie.dalmetix.core.model.misc.TitleItem;
import ie.dalmetix.core.model.moods.MoodItem;
import ie.dalmetix.core.model.podcasts.PodcastItem;
import ie.dalmetix.core.model.publishers.PublisherItem;
import ie.dalmetix.core.model.series.SeriesItem;
import ie.dalmetix.core.model.shows.ShowItem;
import ie.dalmetix.core.model.streams.StreamItem;

/**
 * Clicks on the rows of a feed. By default a tapped item is handed to the Navigator, which opens
 * its page (or plays it, for a stream); the podcast options, the guest restriction and the
 * subscribe prompt are left to each screen.
 */
public interface FeedClickListener {

    /**
     * Each screen supplies its own handling for a podcast's options; there is no default.
     */
    void onPodcastOptions(PodcastItem podcastItem);

    void showRestrictGuest();

    void showSubscribe(SeriesItem item);

    default void onOpenPlayer(PodcastItem podcastItem) {
        // Ignores the podcast passed in and opens the player as it stands.
        Navigator.INSTANCE.openPlayer();
    }

    // The row has already toggled playback when this is called.
    default void onPlaybackToggle(PodcastItem podcastItem) {
    }

    default void onShow(ShowItem item) {
        Navigator.INSTANCE.navigateTo(item);
    }

    default void onSeries(SeriesItem item) {
        Navigator.INSTANCE.navigateTo(item);
    }

    default void onCategory(CategoryItem item) {
        Navigator.INSTANCE.navigateTo(item);
    }

    default void onPublisher(PublisherItem item) {
        Navigator.INSTANCE.navigateTo(item);
    }

    default void onMood(MoodItem item) {
        Navigator.INSTANCE.navigateTo(item);
    }

    default void onStream(StreamItem item) {
        Navigator.INSTANCE.navigateTo(item);
    }

    default void onArticle(ArticleItem item) {
        Navigator.INSTANCE.navigateTo(item);
    }

    /**
     * Video rows arrive as articles and take the same route as onArticle.
     */
    default void onVideo(ArticleItem item) {
        Navigator.INSTANCE.navigateTo(item);
    }

    default void onBanner(BannerItem item) {
        Navigator.INSTANCE.navigateTo(item);
    }

    default void onLive(LiveItem item) {
        Navigator.INSTANCE.navigateTo(item);
    }

    default void onEvent(EventItem item) {
        Navigator.INSTANCE.navigateTo(item);
    }

    default void onSeriesSubscription(SeriesItem item) {
        // Unlike the abstract showSubscribe, this default hands the series to the Navigator's own
        // subscribe prompt.
        Navigator.INSTANCE.showSubscribe(item);
    }

    default void onNotification(TitleItem item) {
    }

    default void onMoreButton(ButtonItem item) {
    }

    default void onFilterByDate(TitleItem item) {
    }

    default void onFilterSort(TitleItem item) {
    }

    default void startDownload(DownloadRequest2 request) {
        // Passes whatever activity the Navigator holds at that moment, which can be null, as
        // showDigicelRestrict's check shows.
        DownloadManager2.INSTANCE.startDownload(request, Navigator.INSTANCE.getActivity());
    }

    default void showDigicelRestrict(Intent intent) {
        Activity activity = Navigator.INSTANCE.getActivity();
        // With no current activity the intent is dropped without notice.
        if (activity != null) {
            activity.startActivity(intent);
        }
    }
}
