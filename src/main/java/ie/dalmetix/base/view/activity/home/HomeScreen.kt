/*
 * Composable entry for the home screen. Invoking it fills the screen with a box that aligns
 * content to the bottom centre. Inside that box it gets the nav controller from the app controller
 * and provides it through the given composition local. It then renders MainScreenContent with the
 * view model, notification and alert holders, and the three states passed through unchanged. Only
 * the content inside the provider block sees the supplied controller.
 */
package ie.dalmetix.base.view.activity.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import ie.dalmetix.base.model.controller.AppController
import ie.dalmetix.base.view.compose.alert.AlertState
import ie.dalmetix.base.view.compose.notification.NotificationState
import ie.dalmetix.base.viewmodel.activity.home.HomeActivityVM

class HomeScreen(
    val navControllerLocal: ProvidableCompositionLocal<NavController?>,
    val appController: AppController,
    val homeViewModel: HomeActivityVM,
    val notificationBanner: NotificationState,
    val alertDialogHost: AlertState,
    firstState: State<NavBackStackEntry?>,
    secondState: State<*>,
    thirdState: State<*>
) {
    /**
     * Copied from constructor parameters so invoke can hand the same State objects to
     * MainScreenContent on every composition.
     */
    val firstState: State<NavBackStackEntry?> = firstState
    val secondState: State<*> = secondState
    val thirdState: State<*> = thirdState
    @Composable
    operator fun invoke() {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
            // Read on each run of this box's content, so the provided value is whatever the app
            // controller returns at that moment.
            val navController = appController.navController()
            // navControllerLocal resolves to this controller only inside this block; composables
            // outside it read the local's default.
            CompositionLocalProvider(navControllerLocal.provides(navController)) {
                MainScreenContent(
                    appController = appController,
                    viewModel = homeViewModel,
                    notificationBanner = notificationBanner,
                    alertDialogHost = alertDialogHost,
                    firstState = firstState,
                    secondState = secondState,
                    thirdState = thirdState
                )
            }
        }
    }
}
