/*
 * Groups the alert, notification, player-visibility and navigation controllers behind one object.
 * Alerts and notifications pass straight through: the send methods suspend on the underlying
 * controller, and the matching methods expose them as flows for a collector. The navigation
 * controller's context is also used to locate the hosting activity.
 */
package ie.dalmetix.base.model.controller

import android.content.Context
import android.content.ContextWrapper
import app.host.HostActivity
import androidx.navigation.NavHostController as NavigationController
import app.player3.PlayerVisibilityState
import ie.dalmetix.base.model.notification.BellavexNotification
import ie.dalmetix.base.model.routes.Routes
import ie.dalmetix.base.view.compose.alert.AlertAction
import ie.dalmetix.base.view.compose.alert.AlertController
import ie.dalmetix.base.view.compose.notification.NotificationController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class AppController(
    private var alertController: AlertController,
    private var notificationController: NotificationController,
    private var playerController: PlayerVisibilityState,
    private var navController: NavigationController
) {

    fun navController(): NavigationController = navController

    fun playerController(): PlayerVisibilityState = playerController

    fun openOverlays(page: Routes.TabPage) {
        // Walk up the context wrappers to find the hosting activity
        var context: Context = navController().context
        // Unwraps ContextWrapper layers one at a time until a HostActivity is found; a context
        // that is neither ends the method early.
        while (context !is HostActivity) {
            if (context !is ContextWrapper) return
            context = context.baseContext
        }
        val host: HostActivity = context
    }


    suspend fun sendAlert(alert: AlertAction) {
        alertController.sendAlert(alert)
    }


    fun alerts(): Flow<AlertAction> = alertController.alerts()

    suspend fun sendNotification(notification: BellavexNotification) {
        notificationController.sendNotification(notification)
    }

    /**
     * receiveAsFlow hands each notification to only one collector.
     */
    fun notifications(): Flow<BellavexNotification> = notificationController.channel.receiveAsFlow()
}
