/*
 * Bundles the service, the target classes, colour, button provider and dismiss setting that the
 * notification controller reads on each build.
 */
package notification

import android.app.Service
import app.callbacks.AppController2
import app.media.MediaButtonProvider

class NotificationConfig(
    val context: Service,
    val playerClass: Class<out Any>,
    val pendingIntentClass: Class<out Any>?,
    val notifColorStr: String?,
    val mediaButtonConfig: MediaButtonProvider?,
    val dismissibleNotifications: Boolean = false,
    val lifecycleManager: AppController2?
){
    fun hasCustomMediaButtons(): Boolean {
        // False when there is no provider, when it returns null, or when its list is empty.
        return mediaButtonConfig?.getButtons()?.isNotEmpty() == true
    }
}
