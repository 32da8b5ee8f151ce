/*
 * Renders one publisher row in Compose: a fixed-height rounded bar with a title on the left and a
 * round remote image on the right, over a background color. The title, image URL and color come
 * from three LiveData streams on the view model, observed as Compose state so each new value
 * redraws the row, and a tap is passed back to the view model's onClick.
 */
package publisher2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.livedata.observeAsState
import app.publisher.PublisherViewModel
import app.resources.DimenIds
import app.resources.DrawableIds
import app.theme.AppTypography
import coil.compose.AsyncImage
import coil.request.ImageRequest

@Composable
fun PublisherItem(modifier: Modifier = Modifier, vm: PublisherViewModel) {
    // Each value is null until its LiveData has emitted, which is why every use below supplies a
    // fallback.
    val title = vm.title.observeAsState()
    val imageUrl = vm.imageUrl.observeAsState()
    val color = vm.backgroundColor.observeAsState()

    // The whole 55dp row takes the tap, and red is only a fallback until a color has been emitted.
    Row(
        modifier = modifier
            .height(55.dp)
            .fillMaxWidth()
            .clickable { vm.onClick() }
            .clip(RoundedCornerShape(4.dp))
            .background(color.value ?: Color.Red),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With softWrap off, the title breaks only at explicit newlines, up to two lines, and text
        // wider than 100dp is cut with an ellipsis.
        Text(
            text = title.value ?: "",
            modifier = Modifier
                .padding(start = dimensionResource(id = DimenIds.medium_spacing))
                .width(100.dp),
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 2,
            style = AppTypography.titleStyle
        )
        val context = LocalContext.current

        // Both cache keys are the URL itself, so rows with the same URL share one disk and memory
        // entry; the request is rebuilt on every recomposition.
        val request = ImageRequest.Builder(context).data(imageUrl.value)
            .crossfade(true)
            .diskCacheKey(imageUrl.value)
            .memoryCacheKey(imageUrl.value)
            .build()

        // The placeholder shows while loading, and the null content description means
        // accessibility services skip the image.
        AsyncImage(
            modifier = Modifier
                .padding(end = dimensionResource(id = DimenIds.medium_spacing))
                .size(42.dp)
                .clip(CircleShape),
            model = request,
            contentDescription = null,
            placeholder = painterResource(id = DrawableIds.gl_placeholder),
            contentScale = ContentScale.Crop
        )
    }
}
