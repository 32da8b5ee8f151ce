/*
 * Picks a drawable for the notification's type and draws the text beside it in a rounded, padded
 * card, with the icon and text centred on one row.
 */
package ie.dalmetix.base.view.compose.notification

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.resources.DrawableIds
import ie.dalmetix.base.model.notification.BellavexNotification
import ie.dalmetix.base.model.notification.NotificationType

/**
 * The banner the notification layout fades in: the notification's text behind the icon of its
 * type.
 */
@Composable
fun NotificationContent(notification: BellavexNotification) {
    // A when with no else branch, so adding a notification type stops this compiling until it gets
    // an icon.
    val icon = when (notification.type) {
        NotificationType.SUCCESS -> DrawableIds.ic_notification_success
        NotificationType.ALERT -> DrawableIds.ic_notification_warning
        NotificationType.INFO -> DrawableIds.ic_notification_info
    }
    Surface(modifier = Modifier.padding(16.dp), shape = androidx.compose.foundation.shape.RoundedCornerShape(8.dp)) {
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // The unspecified tint keeps the drawable's own colours, and the null description
            // leaves the text to speak for the banner.
            Icon(painterResource(icon), contentDescription = null, tint = Color.Unspecified)
            Text(notification.text, modifier = Modifier.padding(start = 8.dp))
        }
    }
}
