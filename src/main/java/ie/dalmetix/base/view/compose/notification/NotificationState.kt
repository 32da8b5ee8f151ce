/*
 * Holds the Compose state that BellavexNotificationLayout reads, namely whether a notification is
 * visible and which one; show() sets both values, and the layout's timer later clears isVisible.
 */
package ie.dalmetix.base.view.compose.notification

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import ie.dalmetix.base.model.notification.BellavexNotification

class NotificationState {

    var isVisible by mutableStateOf(false)

    var notification by mutableStateOf(BellavexNotification(""))

    fun show(notification: BellavexNotification) {
        isVisible = true
        this.notification = notification
    }
}
