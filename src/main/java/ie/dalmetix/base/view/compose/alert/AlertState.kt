/*
 * Holds the visibility and the current action of the alert overlay as Compose state, so
 * composables that read them recompose when show or close changes them.
 */
package ie.dalmetix.base.view.compose.alert

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.resources.AppInitializer

@Stable
class AlertState {
	var isVisible: Boolean by mutableStateOf(false)
	var alertAction: AlertAction? by mutableStateOf(null)

	fun close() {
		isVisible = false
	}

	fun show(alert: AlertAction) {
		isVisible = true
		alertAction = alert
		//Save preferences if not delete playlist alert
		when (alertAction) {
			is PlaylistDeleteAlert -> {} //do nothing
			else -> {
				// Only the first alert's id is recorded. If the initializer or its settings are
				// null, the chained null checks skip the write.
				val alert = alertAction?.alerts?.firstOrNull()
				if (alert != null) {
					AppInitializer.instance?.appSettings?.edit()?.putBoolean(
						"settings_alert_shown" + alert.id, true
					)?.apply()
				}
			}
		}
	}
}
