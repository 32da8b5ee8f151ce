/*
 * Draws one square artwork tile with an optional play, pause or stop badge and up to two text
 * lines below it, all read as LiveData from a SeriesItemViewModel. The image is loaded by Coil,
 * keyed by its URL, and only the artwork area reacts to clicks, forwarding them to the view model.
 * The badge and the texts are gated by separate flags on the view model, and the badge icon also
 * depends on the nested player view model's playback state and pause ability.
 */
package app.ui.thumbnail

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.renvolia.framework.base.player.AIMPlayerEvent
import app.stack.SeriesItemViewModel
import app.resources.DrawableIds
import app.resources.DimenIds
import app.theme.AppTypography

@Composable
fun ThumbnailStackItem(modifier: Modifier = Modifier, vm: SeriesItemViewModel) {
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // Each observeAsState starts as null until the LiveData emits, so every check below treats
        // null as not set.
        val imageUrl = vm.imageUrl.observeAsState()
        val title = vm.title.observeAsState()
        val subtitle = vm.subTitle.observeAsState()
        val moduleState = vm.playableItemVM.playerState.observeAsState()
        val isExtractMode = vm.playableItemVM.canPause.observeAsState()
        // Despite the local name, this holds hideTitles; the titles are drawn unless it is exactly
        // true.
        val isPlaying = vm.hideTitles.observeAsState()
        val isVisible = vm.showPlayButton.observeAsState()
        Box(modifier = Modifier.aspectRatio(1f)) {
            // Disk and memory cache keys are both the URL, so the same image URL reuses one cache
            // entry; a null URL makes Coil show the fallback painter.
            val request = ImageRequest.Builder(LocalContext.current)
                .data(imageUrl.value)
                .crossfade(true)
                .diskCacheKey(imageUrl.value)
                .memoryCacheKey(imageUrl.value)
                .build()
            val placeholder = painterResource(DrawableIds.gl_placeholder)
            val fallbackImage = painterResource(DrawableIds.gl_placeholder)
            val errorImage = painterResource(DrawableIds.gl_placeholder)
            val filter = ContentScale.Crop
            // This chain starts from a fresh Modifier, so the caller's modifier is applied only to
            // the outer column.
            val modifierAll =
                Modifier
                    .fillMaxSize()
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(8.dp))
                    .clickable(onClick = { vm.onClick() })
            AsyncImage(model = request, contentDescription = null, modifier = modifierAll, placeholder = placeholder, error = errorImage, fallback = fallbackImage, contentScale = filter)
            if (isVisible.value == true) {
                // Playing with canPause true shows pause, playing otherwise shows stop, and any
                // other state, including null, shows play.
                val img = if (moduleState.value == AIMPlayerEvent.PlaybackState.PLAYING) {
                    if (isExtractMode.value == true) painterResource(DrawableIds.ic_pause_stack) else painterResource(DrawableIds.ic_stop_stack)
                } else {
                    painterResource(DrawableIds.ic_play_stack)
                }
                // Size comes before padding, so the badge occupies 24 dp with the icon drawn in
                // the inner 16 dp, 4 dp in from the bottom-right corner.
                Image(painter = img, contentDescription = "", modifier = Modifier.size(24.dp).align(Alignment.BottomEnd).padding(4.dp))
            }
        }
        if (isPlaying.value != true) {
            // Setting both minLines and maxLines to 2 gives every tile the same title height, so a
            // one-line title still leaves room for a second line.
            Text(text = title.value ?: "", modifier = Modifier.padding(top = dimensionResource(id = DimenIds.medium_spacing)), style = AppTypography.title, overflow = TextOverflow.Ellipsis, maxLines = 2, minLines = 2)
            if (subtitle.value != null) {
                Text(text = subtitle.value ?: "", style = AppTypography.subtitle, overflow = TextOverflow.Ellipsis, maxLines = 1, minLines = 1)
            }
        }
    }
}
