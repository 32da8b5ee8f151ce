/*
 * Copies each non-null field of the given detail onto this receiver and returns the receiver, so
 * the result is the same object that was modified.
 */
package notification

import com.renvolia.framework.base.player.PlayerNotificationData

fun PlayerNotificationData.merge(notificationDetail: PlayerNotificationData): PlayerNotificationData {
    notificationDetail.messageTitle?.let { messageTitle = it }
    notificationDetail.messageText?.let { messageText = it }
    notificationDetail.largeImage?.let { largeImage = it }
    notificationDetail.largeImageUrl?.let {
        // This runs after the bitmap copy, so a bitmap that arrives together with a changed URL is
        // cleared again here.
        if (it != largeImageUrl) largeImage = null
        largeImageUrl = notificationDetail.largeImageUrl
        largeImageErrorUrl = notificationDetail.largeImageErrorUrl
        largeImageErrorRes = notificationDetail.largeImageErrorRes
    }
    return this
}
