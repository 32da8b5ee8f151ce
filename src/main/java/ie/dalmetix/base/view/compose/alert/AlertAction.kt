/*
 * Holds the alerts to show and the callback their action control runs.
 */
package ie.dalmetix.base.view.compose.alert

import ie.dalmetix.core.model.alert.AlertItem

open class AlertAction(
    alerts: List<AlertItem>,
    onAction: () -> Unit = {},
) {
    var alerts = alerts
    open var onAction = onAction
}
