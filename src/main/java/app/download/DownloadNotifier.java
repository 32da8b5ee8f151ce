/*
 * Contract for posting, cancelling and summarising download notifications. It can also move a
 * Service to the foreground given the request queue and an update interval.
 */
package app.download;

import android.app.Service;
import android.content.Context;

import java.util.List;

/**
 * Posts and manages download notifications.
 */
public interface DownloadNotifier {

    /**
     * The boolean result lets callers learn whether the foreground push happened.
     */
    boolean pushServiceToForeground(Service service, List<DownloadRequest2> qs, long updateInterval);

    void clearDown();

    void postNotification(DownloadNotificationDetail notificationDetail);

    void cancel(int notificationId);

    void updateNotificationSummary(Context context, List<DownloadRequest2> qs, long updateInterval);
}
