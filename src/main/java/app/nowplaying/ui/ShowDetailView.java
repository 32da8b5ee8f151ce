/*
 * View contract for the now-playing screen. It receives a NowPlayingViewModel through bindData and
 * exposes the actions that screen can trigger, such as closing, showing a notification, opening
 * the queue, subscribing to a series, starting a download or contacting about a show.
 */
package app.nowplaying.ui;

import androidx.lifecycle.ViewModel;

import app.base3.ViewBinder;
import app.download.DownloadRequest2;

import ie.dalmetix.base.model.notification.BellavexNotification;
import ie.dalmetix.core.model.series.SeriesItem;
import ie.dalmetix.core.model.shows.ShowItem;

public interface ShowDetailView extends ViewBinder<NowPlayingViewModel> {

    void close();

    void showNotification(BellavexNotification bellavexNotification);

    void info();

    void sleep();

    void showSubscribe(SeriesItem seriesItem);

    void initMediaRouter();

    void openQueue();

    void startDownload(DownloadRequest2 request);

    void contact(ShowItem showItem);

    @Override
    void bindData(NowPlayingViewModel layoutManager);
}
