package ie.dalmetix.base.model.notification

import app.resources.AppInitializer
import app.resources.StringResourceIds

/**
 * A listener without a subscription has used a free listen: an info banner with the number of
 * free listens left.
 */
class FreeListenSpentNotification(freeListens: Int) : BellavexNotification(
    text = AppInitializer.instance?.getString(StringResourceIds.notification_free_listens_info)?.format(freeListens) ?: "",
    type = NotificationType.INFO
)
