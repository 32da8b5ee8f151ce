/*
 * Builds the home screen's root composable. It gathers navigation, player-visibility and
 * free-listen state, turns the app-wide notification and alert streams into on-screen messages,
 * and hands all of it to HomeScreen inside BellavexTheme. The stream effects are keyed on the
 * constant true, so they start when this composable enters composition and are not restarted on
 * recomposition.
 */
package ie.dalmetix.base.view.activity.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import app.theme.BellavexTheme
import ie.dalmetix.base.model.controller.AppController
import ie.dalmetix.base.model.notification.FreeListenSpentNotification
import ie.dalmetix.base.model.notification.BellavexNotification
import ie.dalmetix.base.view.compose.alert.rememberAlertState
import ie.dalmetix.base.view.compose.notification.rememberNotificationState
import ie.dalmetix.base.viewmodel.activity.home.HomeActivityVM

@Composable
fun HomeActivityLayout(viewModel: HomeActivityVM, appController: AppController) {

    // Hooks - Setup
    val navControllerLocal = staticCompositionLocalOf<NavController?> { null }
    val notificationState = rememberNotificationState()
    val alertState = rememberAlertState()
    val navBackState = appController.navController().currentBackStackEntryAsState()
    val contentAlpha = appController.playerController().playerVisible.observeAsState(false)
    val playerStateVisible = appController.playerController().queueVisible.observeAsState(false)
    val freeListens by viewModel.freeListens.observeAsState()

    // Hooks - Effects

    LaunchedEffect(true) {
        appController.notifications().collect {
            notificationState.show(notification = it)
        }
    }

    // collect suspends while the stream is open, so alerts get their own effect and run alongside
    // notifications instead of waiting behind them.
    LaunchedEffect(true) {
        appController.alerts().collect {
            alertState.show(alert = it)
        }
    }

    // Re-runs whenever freeListens changes. For example, 3 shows FreeListenSpentNotification(3),
    // while 0 shows the warning instead.
    LaunchedEffect(key1 = freeListens) {
        freeListens?.let { freeListens ->
            if (freeListens == 0) {
                notificationState.show(notification = BellavexNotification.FREE_LISTEN_WARNING)
            } else {
                notificationState.show(FreeListenSpentNotification(freeListens))
            }

            // Clearing the value to null makes each count show only once, and the re-run this
            // triggers skips the let block.
            viewModel.freeListens.postValue(null)
        }
    }

    // Content
    BellavexTheme {
        // The trailing () invokes whatever HomeScreen returns.
        HomeScreen(
            navControllerLocal,
            appController,
            viewModel,
            notificationState,
            alertState,
            navBackState,
            contentAlpha,
            playerStateVisible
        )()
    }
}
