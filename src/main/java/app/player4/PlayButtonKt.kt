/*
 * Draws a 34dp circular play control for a playable item view-model, observing its playback state
 * and pause ability as LiveData so the icon recomposes when either changes. A tap anywhere on the
 * circle goes to onPlaybackToggle. The centre shows pause or stop while playing, a spinner while
 * buffering, and play for every other state, including a null state before the first emission.
 */
package app.player4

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
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.livedata.observeAsState
import app.resources.DrawableIds
import com.renvolia.framework.base.player.AIMPlayerEvent
import ie.dalmetix.base.viewmodel.BellaVexPlayableItemVM

/**
 * View to play an item
 *
 * @param color Background color for button
 * @param borderColor Border color of button
 */
@Composable
fun PlayButton(
    modifier: Modifier = Modifier,
    color: Color? = null,
    borderColor: Color? = Color.Transparent,
    playableItemVM: BellaVexPlayableItemVM
) {

    // observeAsState yields null until the LiveData emits, so the first frame falls to the else
    // branch and shows play.
    val playbackState by playableItemVM.playbackState.observeAsState()
    // Only an explicit true counts as playing here, so a null canPause shows the stop icon rather
    // than pause.
    val isPlaying by playableItemVM.canPause.observeAsState()

    // Clipping before background keeps the fill inside the circle, and the border is drawn with
    // the same CircleShape so it follows that edge.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .background(color ?: Color.Red)
            .border(
                width = 1.dp,
                color = borderColor ?: Color.Transparent,
                shape = CircleShape
            )
            .size(34.dp)
            .clickable {
                playableItemVM.onPlaybackToggle()
            },
        contentAlignment = Alignment.TopStart
    ) {

        val state = playbackState

        // Matching on the local copy reads the delegated state once per composition.
        when (state) {

            // Player is initialised...

            AIMPlayerEvent.PlaybackState.PLAYING -> {

                // Display Pause or Stop button image, depending on player isPlaying status...

                val res = if (isPlaying == true)
                    // For example, PLAYING with canPause false shows the stop image.
                    DrawableIds.player_button_pause
                else
                    DrawableIds.player_button_stop

                Image(
                    painter = painterResource(res),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(12.dp)
                )

            }

            // While preparing, show a loading spinner...

            AIMPlayerEvent.PlaybackState.BUFFERING -> {

                CircularProgressIndicator(
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.Center),
                    color = MaterialTheme.colorScheme.primary,
                    strokeWidth = 2.dp
                )

            }

            // Otherwise, display Play button...

            else -> {

                // The play image is drawn at 16dp, larger than the 12dp pause or stop image.
                Image(
                    painter = painterResource(DrawableIds.player_button_play),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(16.dp)
                )

            }

        }

    }

}
