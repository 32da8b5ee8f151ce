/*
 * Draws a 34dp circular playbar button whose icon follows the player view model's LiveData: pause
 * or stop while playing, a spinner while buffering, and play otherwise. The playback state and the
 * pause capability are observed as Compose state, so each change recomposes the icon. Every tap
 * goes to onPlaybackToggle, whatever the current state.
 */
package app.player2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.player6.PlayerViewModel
import app.resources.DrawableIds
import com.renvolia.framework.base.player.AIMPlayerEvent

/**
 * A null color falls back to red and a null borderColor to transparent, and the default border is
 * also transparent.
 */
@Composable
fun PlaybarButton(modifier: Modifier = Modifier,
                  color: Color? = null,
                  borderColor: Color? = Color.Transparent,
                  playableItemVM: PlayerViewModel) {

    val playerState = playableItemVM.playerState.observeAsState()
    val canPause = playableItemVM.canPause.observeAsState()

    Box(
            modifier = modifier
                    .clip(CircleShape)
                    .background(color = color ?: Color.Red)
                    .border(width = 1.dp, color = borderColor ?: Color.Transparent, shape = CircleShape)
                    .size(34.dp)
                    .clickable(onClick = remember(playableItemVM) {
                        // remember, keyed on the view model, keeps the same bound method reference
                        // across recompositions, so clickable gets a stable lambda until the view
                        // model instance changes.
                        playableItemVM::onPlaybackToggle
                    }),
            contentAlignment = Alignment.TopStart
    ) {
        // A null state, before the LiveData holds a value, falls to the else branch and shows the
        // play icon.
        when (playerState.value) {
            // While playing, only an explicit true from canPause shows pause; false or null shows
            // stop.
            AIMPlayerEvent.PlaybackState.PLAYING -> {
                // Pause
                if (canPause.value == true) {
                    Image(painter = painterResource(id = DrawableIds.player_button_pause),
                            contentDescription = null,
                            modifier = Modifier
                                    .align(alignment = Alignment.Center)
                                    .size(12.dp))
                } else { // Stop
                    Image(painter = painterResource(id = DrawableIds.player_button_stop),
                            contentDescription = null,
                            modifier = Modifier
                                    .align(alignment = Alignment.Center)
                                    .size(size = 12.dp))
                }
            }
            AIMPlayerEvent.PlaybackState.BUFFERING -> {
                // The spinner takes onSurface from the theme, not the button colour, and is 16dp
                // like the play icon.
                CircularProgressIndicator(
                        modifier = Modifier
                                .size(16.dp).align(alignment = Alignment.Center),
                        color = MaterialTheme.colorScheme.onSurface,
                        strokeWidth = 2.dp
                )
            }
            else -> { // Play
                Image(painter = painterResource(id = DrawableIds.player_button_play),
                        contentDescription = null,
                        modifier = Modifier
                                .align(alignment = Alignment.Center)
                                .size(16.dp))
            }

        }
    }
}
