/*
 * Slides the full-screen player up from the bottom edge while playerVisible is true. A system back
 * press then calls onClose. The remember helpers keep one state holder for as long as the
 * composition lives.
 */
package app.player3

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun PlayerLayout(
    playerVisible: Boolean,
    queueVisible: Boolean,
    onClose: () -> Unit
) {
    // Enabled only while the player shows, so at other times back presses fall through to the
    // screen beneath.
    BackHandler(enabled = playerVisible, onBack = onClose)
    AnimatedVisibility(
        visible = playerVisible,
        enter = slideInVertically(
            initialOffsetY = { it }
        ),
        exit = slideOutVertically(targetOffsetY = { it })
    ) {
        // The player shows while the queue is hidden; the queue takes its place when opened.
        PlayerLayoutContent(!queueVisible).apply { invoke() }
    }
}

@Composable
fun rememberPlayerController(): PlayerVisibilityState {
    return remember { PlayerVisibilityState() }
}

@Composable
fun rememberPlayerState(): VisibilityToggle {
    return remember { VisibilityToggle() }
}
