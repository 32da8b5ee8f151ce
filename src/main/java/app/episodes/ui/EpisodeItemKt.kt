/*
 * Renders one podcast episode as a 90dp row driven by a PodcastViewModel: it subscribes to the
 * model's LiveData fields, lays out artwork, text, a progress bar and a trailing action icon, and
 * sends taps back to the model. Each field is read through observeAsState, so any LiveData
 * emission recomposes the row. The trailing slot is picked in order: the caller's loading content
 * when isPlaying is true, else a playback toggle when showPlay is true, else a more-menu icon that
 * asks the hosting activity to show options.
 */
package app.episodes.ui

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.renvolia.framework.base.player.AIMPlayerEvent
import app.podcast.PodcastViewModel
import app.resources.ColorResources
import app.resources.DimenIds
import app.resources.DrawableIds
import app.resources.StringResourceIds
import app.theme.AppTypography
import app.host.HostActivity
import ie.dalmetix.core.model.DateTimeManager

@Composable
fun EpisodeItem(
    modifier: Modifier = Modifier,
    viewModel: PodcastViewModel,
    isPlaying: Boolean = false,
    loadingContent: @Composable () -> Unit = {}
) {
    // Walk the ContextWrapper chain up to the hosting activity, if any
    val context: HostActivity? = run {
        var current: Context = LocalContext.current
        while (current !is HostActivity) {
            // Reaching a context that is neither the host activity nor a wrapper ends the walk
            // with null, so the more-menu tap further down then does nothing.
            if (current !is ContextWrapper) return@run null
            current = current.baseContext
        }
        current
    }
    // observeAsState yields null until each LiveData has a value, so every field below is nullable
    // and the UI falls back to empty text, zero progress or a hidden badge.
    val imageUrl by viewModel.imageUrl.observeAsState()
    val title by viewModel.title.observeAsState()
    val desc by viewModel.description.observeAsState()
    val series by viewModel.series.observeAsState()
    val playState by viewModel.playableItemVM.playbackState.observeAsState()
    // canPause only decides between the pause and stop icons while playback is in the PLAYING
    // state.
    val isPlayingRemote by viewModel.playableItemVM.canPause.observeAsState()
    val progress by viewModel.progress.observeAsState()
    val explicit by viewModel.explicit.observeAsState()
    val date by viewModel.date.observeAsState()
    val showPlayButton by viewModel.showPlay.observeAsState()

    Box(
        modifier = modifier
            .height(90.dp)
            .clickable {
                // The whole row is clickable, but taps on the trailing icon are consumed by that
                // icon's own clickable and do not reach onClick.
                viewModel.onClick()
            }
    ) {
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The URL serves as both the disk and memory cache key; fillMaxHeight with a 1:1
            // aspect ratio makes the artwork a square as tall as the row.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(imageUrl)
                    .crossfade(true)
                    .diskCacheKey(imageUrl)
                    .memoryCacheKey(imageUrl)
                    .build(),
                contentDescription = null,
                placeholder = painterResource(id = DrawableIds.gl_placeholder),
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .fillMaxHeight()
                    .aspectRatio(1f)
            )
            // weight(1f) gives the text column all width left after the artwork and the 24dp
            // trailing icon.
            Column(
                modifier = Modifier
                    .padding(start = dimensionResource(id = DimenIds.medium_spacing))
                    .weight(1f)
            ) {
                Text(
                    text = title ?: "",
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTypography.titleStyle,
                )
                Text(
                    text = desc ?: "",
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = AppTypography.bodyStyle,
                )
                // The weighted spacer pushes series, date and progress bar to the bottom of the
                // fixed-height row, leaving title and description at the top.
                Spacer(modifier = Modifier.weight(weight = 1f))
                Text(
                    text = series ?: "",
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTypography.bodyStyle,
                )
                Row(verticalAlignment = Alignment.Top) {
                    // The date is formatted only when present; a null date shows as empty text
                    // instead of calling getFuzzyDate.
                    Text(
                        text = date?.let { DateTimeManager.getFuzzyDate(it) } ?: "",
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTypography.captionStyle,
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    // explicit is a nullable Boolean, so comparing to true treats both null and
                    // false as not explicit.
                    if (explicit == true) {
                        Text(
                            text = stringResource(id = StringResourceIds.explicit),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = AppTypography.captionStyle,
                        )
                    }
                }
                // Progress is read as a percentage and scaled to the 0..1 fraction the indicator
                // expects, e.g. 45 becomes 0.45 and null becomes 0.
                LinearProgressIndicator(
                    progress = { (progress ?: 0) / 100f },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = dimensionResource(id = DimenIds.small_spacing)),
                    color = colorResource(id = ColorResources.shuffle_coral),
                    trackColor = colorResource(id = ColorResources.episode_progress_track),
                    strokeCap = StrokeCap.Round,
                )
            }
            // The isPlaying parameter, not the model's playback state, decides whether the loading
            // content replaces the action icon.
            if (isPlaying) {
                loadingContent.invoke()
            } else {
                if (showPlayButton == true) {
                    // PLAYING with canPause true shows pause, PLAYING with canPause false or null
                    // shows stop, and every other state shows play.
                    val playIcon = if (playState == AIMPlayerEvent.PlaybackState.PLAYING) {
                        if (isPlayingRemote == true) {
                            painterResource(id = DrawableIds.ic_pause_stack)
                        } else {
                            painterResource(id = DrawableIds.ic_stop_stack)
                        }
                    } else {
                        painterResource(id = DrawableIds.ic_play_stack)
                    }
                    // Clip and clickable come after the start padding, so the circular clip and
                    // the touch area cover only the inset part of the 24dp box.
                    Image(
                        painter = playIcon,
                        contentDescription = "",
                        modifier = Modifier
                            .size(24.dp)
                            .padding(start = dimensionResource(id = DimenIds.small_spacing))
                            .clip(CircleShape)
                            .clickable {
                                // Toggling goes through the playable item's model rather than the
                                // episode model's onClick.
                                viewModel.playableItemVM.onPlaybackToggle()
                            }

                    )
                } else {
                    Image(
                        painter = painterResource(id = DrawableIds.button_moremenu),
                        contentDescription = "",
                        modifier = Modifier
                            .size(24.dp)
                            .padding(start = dimensionResource(id = DimenIds.small_spacing))
                            .clip(CircleShape)
                            .clickable {
                                // context is null when no HostActivity was found, so the safe call
                                // turns the tap into a no-op.
                                context?.showOptions(viewModel.podcast, viewModel.playlist)
                            }
                    )
                }
            }
        }
    }
}
