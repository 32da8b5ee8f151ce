/*
 * Posts and cancels notifications by integer id, starts the foreground with a service id,
 * notification id and notification, and offers stop.
 */
package app.foreground;

import android.app.Notification;

public interface NotificationController {

    void notify(final int id, final Notification notification);

    void cancelNotification(final int id);

    void startForeground(final int serviceId, final int notificationId, final Notification notification);

    void stop();

}
