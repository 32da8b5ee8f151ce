/*
 * Renders one tappable category tile: a rounded, coloured row with a title on the left and a 42dp
 * remote thumbnail on the right. Title, image URL and background colour come from the view model's
 * LiveData, so the tile recomposes whenever any of them changes, and a tap is forwarded to the
 * view model's onClick.
 */
package app.category

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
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
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.resources.DimenIds
import app.resources.DrawableIds
import app.theme.AppTypography
import app.lazy.CategoryItemViewModel

@Composable
fun CategoryItem(modifier: Modifier = Modifier, vm: CategoryItemViewModel) {
    // observeAsState starts as null until the LiveData emits, so each of these three values is
    // nullable and handled below.
    val title by vm.title.observeAsState()
    val imageUrl by vm.imageUrl.observeAsState()
    val backgroundColor by vm.backgroundColor.observeAsState()
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
        modifier = modifier
            .height(55.dp)
            .fillMaxWidth()
            .clickable { vm.onClick() }
            .clip(shape = RoundedCornerShape(4.dp))
            .background(backgroundColor ?: Color.Red)
    ) {
        // A null title shows as empty text rather than the text "null".
        val textTitle = title ?: ""

        // The fixed 100dp width with two lines and ellipsis caps long titles, leaving the
        // SpaceBetween arrangement room for the image.
        Text(
            textTitle,
            modifier = Modifier
                .padding(start = dimensionResource(DimenIds.medium_spacing))
                .width(100.dp),
            fontWeight = FontWeight.SemiBold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppTypography.itemTitle
        )
        // The URL is both the disk and the memory cache key, so the same URL reuses one cached
        // image across tiles. The placeholder shows while loading.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(imageUrl)
                .crossfade(true)
                .diskCacheKey(imageUrl)
                .memoryCacheKey(imageUrl)
                .build(),
            placeholder = painterResource(DrawableIds.gl_placeholder),
            contentScale = ContentScale.Crop, contentDescription = null,
            modifier = Modifier.size(42.dp)
        )
    }
}
