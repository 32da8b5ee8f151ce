/*
 * Fills the screen with the theme background and animates between the player and the queue
 * whenever its flag changes. invoke is an extension on AnimatedVisibilityScope, so it can only run
 * inside AnimatedVisibility content, as in PlayerLayout.
 */
package app.player3

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class PlayerLayoutContent(private val playerVisible: Boolean) {

    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
            contentAlignment = Alignment.TopStart,
        ) {
            // targetState is the constructor flag. While it changes, the old screen stays composed
            // as the new one animates in. The lambda's own playerVisible is the state being drawn,
            // not the field, so each screen keeps its content through the transition.
            AnimatedContent(
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding()
                    .navigationBarsPadding()
                    .statusBarsPadding()
                    .systemBarsPadding(), targetState = playerVisible
            ) { playerVisible ->
                when (playerVisible) {
                    true -> {
                        PlayerContent()
                    }

                    false -> {
                        QueueContent()
                    }
                }
            }
        }
    }
}
