/*
 * Passes notifications from senders to collectors through a rendezvous Channel, so
 * sendNotification suspends until a collector of notifications() takes the value.
 */
package ie.dalmetix.base.view.compose.notification

import ie.dalmetix.base.model.notification.BellavexNotification
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class NotificationController {

    val channel = Channel<BellavexNotification>()

    fun notifications(): Flow<BellavexNotification> =  channel.receiveAsFlow()

    suspend fun sendNotification(notification: BellavexNotification) {
        channel.send(notification)
    }
}
