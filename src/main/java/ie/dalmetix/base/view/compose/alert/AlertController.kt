/*
 * Passes AlertAction values from senders to a collecting flow. The channel has no buffer, so
 * sendAlert suspends until a collector takes the value.
 */
package ie.dalmetix.base.view.compose.alert

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class AlertController {

    private val alertChannel = Channel<AlertAction>()
    fun alerts(): Flow<AlertAction> = alertChannel.receiveAsFlow()

    suspend fun sendAlert(alerts: AlertAction) {
        alertChannel.send(alerts)
    }
}
