/*
 * Shows alerts in a full-width dialog with a swipeable pager, previous and next controls, and an
 * action control for the alert on screen. The alerts and their callback come from the state's
 * alertAction, read on each composition, and the state's isVisible flag decides whether the dialog
 * is shown. As pages settle, the shown alert's id is saved as seen in app settings.
 * rememberAlertState and rememberAlertController keep one instance across recompositions.
 */
package ie.dalmetix.base.view.compose.alert

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import app.resources.AppInitializer
import app.resources.StringResourceIds
import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.base.viewmodel.compose.alert.AlertVM
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AlertLayout(state: AlertState) {

    // With no alertAction the pager has zero pages and the controls find no alert to act on.
    val alerts = state.alertAction?.alerts ?: ArrayList()
    val onAlertAction = state.alertAction?.onAction

    val pagerState = rememberPagerState(initialPage = 0,
                                        initialPageOffsetFraction = 0f,
                                        pageCount = { alerts.size })

    // This scope runs the animated page scrolls started from click handlers, which cannot suspend
    // themselves.
    val scope = rememberCoroutineScope()
    // The action control runs the shown alert through its view model: its action URL as a deep
    // link, else the action, and then the alert closes.
    val alertVM = hiltViewModel<AlertVM>().apply { navigator = Navigator }

    // Marks the alert on the settled page as shown
    LaunchedEffect(pagerState.settledPage, state.alertAction) {
        // This reruns when the settled page or the alert action changes. It writes nothing when
        // the page has no alert, the alert has no id, or no app settings can be reached. For
        // example, id 7 sets settings_alert_shown7 to true.
        alerts.getOrNull(pagerState.currentPage)?.let { currentAlert ->
            currentAlert.id?.let { id ->
                AppInitializer.instance
                    ?.appSettings?.edit()?.putBoolean("settings_alert_shown$id", true)?.apply()
            }
        }
    }

    if (state.isVisible) {
        // A back press or a tap outside only clears isVisible, and the dialog leaves on the next
        // composition.
        Dialog(onDismissRequest = { state.isVisible = false },
            properties = DialogProperties(
                usePlatformDefaultWidth = false)) {
            Column {
                HorizontalPager(state = pagerState, pageContent = alertPageContent(alerts, onAlertAction, state))
                Row {
                    Box(Modifier.clickable { scope.launch { pagerState.scrollToPreviousPage() } }.padding(16.dp)) {
                        Text(stringResource(StringResourceIds.talkback_previous))
                    }
                    Box(Modifier.clickable { scope.launch { pagerState.scrollToNextPage() } }.padding(16.dp)) {
                        Text(stringResource(StringResourceIds.next))
                    }
                    Box(Modifier.clickable {
                        // The view model is set up again on each click with the alert now shown,
                        // so it acts on the current page. A missing onAction becomes a no-op.
                        alerts.getOrNull(pagerState.currentPage)?.let { alertVM.init(it, onAlertAction ?: {}, { state.close() }); alertVM.onClick() }
                    }.padding(16.dp)) {
                        // The label is empty when the current page has no alert.
                        Text(alerts.getOrNull(pagerState.currentPage)?.actionTitle ?: "")
                    }
                }
            }
        }
    }
}

/**
 * The controller, and with it its channel, outlives recomposition, so senders and the collector
 * share one instance.
 */
@Composable
fun rememberAlertController(): AlertController = remember { AlertController() }

@Composable
fun rememberAlertState(): AlertState = remember { AlertState() }
