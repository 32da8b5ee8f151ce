package app.media

import com.renvolia.framework.base.player.PlayerNotificationData

/**
 * Shows the player's media notification.
 */
interface MediaNotifier {

    fun postNotification(detail: PlayerNotificationData)

    /**
     * Shows the notification with the player service in the foreground.
     */
    fun pushToForeground(detail: PlayerNotificationData)

    fun cancel(notificationId: Int)

    fun cleanUp()
}
