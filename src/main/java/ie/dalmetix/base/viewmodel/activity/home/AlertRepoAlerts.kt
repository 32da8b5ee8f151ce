package ie.dalmetix.base.viewmodel.activity.home

import app.resources.AppInitializer
import ie.dalmetix.base.view.compose.alert.AlertAction
import ie.dalmetix.core.model.alert.AlertRepo

/**
 * Hands the alerts still to show (not expired and not shown before, by the app settings) to the
 * home screen's alert controller as one action; the alert marks each one shown when it is closed.
 * Nothing is sent when there is none or the home screen has no controller yet.
 */
suspend fun AlertRepo.showAlerts(homeVM: HomeActivityVM) {
    val alerts = getValidAlerts(AppInitializer.instance?.appSettings)
    if (alerts.isEmpty()) return
    homeVM.navigator.appController()?.sendAlert(AlertAction(alerts))
}
