/*
 * Shows a pill-shaped play/pause button whose icon and label follow the playback state observed
 * from the player view model. The state is read once per composition, and both the icon and the
 * text branch on the same value, so they always agree. A tap only invokes the caller's lambda;
 * nothing here changes the player state. Only PLAYING shows the pause icon and label, and any
 * other state, including null before the LiveData first emits, shows play.
 */
package app.playlist3

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.player6.PlayerViewModel
import com.renvolia.framework.base.player.AIMPlayerEvent
import app.resources.ColorResources
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.theme.AppTypography

@Composable
fun PlaylistHeaderPlayPause(
    modifier: Modifier = Modifier,
    playableItemVM: PlayerViewModel,
    clickable: () -> Unit
) {
    // observeAsState without an initial value gives null until the LiveData has a value, then
    // recomposes on each change.
    val playerState by playableItemVM.playerState.observeAsState()
    // The clip comes before the background, so the coral fill takes the rounded shape. The
    // clickable comes before the padding, so the whole 100dp pill, padding included, reacts to
    // taps.
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(100.dp))
            .width(100.dp)
            .background(colorResource(id = ColorResources.shuffle_coral))
            .clickable { clickable() }
            .padding(dimensionResource(id = DimenIds.small_spacing)),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is drawn at a fixed 24dp height, with default spacing on its end side to
        // separate it from the label.
        Image(
            painter =
            if (playerState == AIMPlayerEvent.PlaybackState.PLAYING) {
                painterResource(id = DrawableIds.ic_playlist_pause)
            } else {
                painterResource(id = DrawableIds.ic_playllist_play)
            },
            contentDescription = "",
            modifier = Modifier
                .height(24.dp)
                .padding(end = dimensionResource(id = DimenIds.default_spacing))
        )
        // weight(1f) gives the label all the row width the icon leaves, and the text is centred
        // within that space.
        Text(
            text =
            if (playerState == AIMPlayerEvent.PlaybackState.PLAYING) {
                stringResource(id = StringResourceIds.misc_pause)
            } else {
                stringResource(id = StringResourceIds.misc_play)
            },
            modifier = Modifier.padding(end = dimensionResource(id = DimenIds.default_spacing)).weight(1f),
            style = AppTypography.labelStyle,
            textAlign = TextAlign.Center
        )
    }
}
