/*
 * View contract for a series episode list: it opens the player or options for an episode, applies
 * date filters and sort choices, refreshes the title, shows notices and toasts, and starts
 * downloads.
 */
package ie.dalmetix.base.viewmodel.fragment.home.podcasts.series;

import androidx.lifecycle.ViewModel;

import app.download.DownloadRequest2;

import ie.dalmetix.base.model.notification.BellavexNotification;
import ie.dalmetix.core.model.misc.TitleItem;
import ie.dalmetix.core.model.podcasts.PodcastItem;
import ie.dalmetix.core.model.podcasts.SeriesFilterSortInfo;

import java.util.List;

import app.base3.ViewBinder;

public interface SeriesView extends ViewBinder {
    @Override
    void bindData(ViewModel insets);
    void onClose();
    void onFilterByDate(TitleItem item);
    void onFilterSort(TitleItem item, SeriesFilterSortInfo info);
    void onOpenPlayer(PodcastItem item);
    void onPodcastOptions(List<? extends PodcastItem> list, PodcastItem item);
    void refreshTitle();
    /**
     * SeriesFollowHandler calls this after a follow or unfollow, passing the matching notice.
     */
    void showNotification(BellavexNotification item);
    void showNotificationToast(boolean isSubscribed);
    void startDownload(DownloadRequest2 request);
}
