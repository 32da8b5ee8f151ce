/*
 * Shows the notification held by a NotificationState as a fading overlay at the top centre of the
 * full screen and hides it again after a delay. The remember helpers keep one controller and one
 * state for each call site across recompositions.
 */
package ie.dalmetix.base.view.compose.notification

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import kotlinx.coroutines.delay

@Composable
fun BellavexNotificationLayout(state: NotificationState) {

    // Hide the notification again after a short delay
    LaunchedEffect(key1 = state.isVisible, block = {
        if (state.isVisible) {
            // The effect is keyed on isVisible, so the 4500 ms wait starts only when isVisible
            // turns true. A show() call while a notification is already visible leaves the key
            // unchanged, so the wait does not restart.
            delay(4500)
            // Changing the key relaunches the effect, and that new run does nothing because
            // isVisible is now false.
            state.isVisible = false
        }
    })

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        AnimatedVisibility(
            modifier = Modifier.align(Alignment.TopCenter),
            visible = state.isVisible,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            NotificationContent(notification = state.notification)
        }
    }

}

@Composable
fun rememberNotificationController(): NotificationController {
    return remember {
        NotificationController()
    }
}

@Composable
fun rememberNotificationState(): NotificationState {
    return remember {
        NotificationState()
    }
}
