/*
 * Draws a 230dp-high backdrop for a playlist header from an optional image URL, built as layers
 * inside one Box that paint in declaration order, so each later child sits over the earlier ones.
 * From bottom to top it draws a faint full-size gradient, a 90dp band along the bottom edge, a
 * small blurred, mostly transparent copy of the playlist image, and a logo in the bottom-end
 * corner. The caller's modifier applies only to the outer Box, before its fixed height and full
 * width.
 */
package app.playlist3

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import app.resources.DimenIds
import app.resources.DrawableIds
import app.theme.getColor
import app.theme.gradientBackground

@Composable
fun PlaylistHeaderBackground(imageUrl: String?, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .height(230.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // Tinted vertical gradient at 30% opacity, drawn first so everything after sits above it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .gradientBackground(
                    colors = listOf("#000d2f".getColor(), "#28a5dc".getColor()),
                    endY = 315f
                )
                .alpha(0.3f)
        )
        // Bottom band drawn over the faint gradient; its two colours share the same last six hex
        // digits, and the first also has a leading 00 pair, with the gradient running over endY =
        // 270f.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(90.dp)
                .gradientBackground(
                    colors = listOf("#00232427".getColor(), "#232427".getColor()),
                    endY = 270f
                )
        )

        // The image request needs the current Context, so it is read from composition here.
        val context = LocalContext.current
        // The request is rebuilt on each recomposition from imageUrl; crossfade animates from the
        // placeholder to the loaded image.
        val imageRequest = ImageRequest.Builder(context)
            .data(imageUrl)
            .crossfade(true)
            .build()
        // The padding comes before size, so the Box centres a 167dp image plus the top spacing,
        // and the image ends up half that spacing below the true centre. The alpha of 0.2 and the
        // 4dp blur keep it a faint backdrop. The same drawable serves as placeholder, error and
        // fallback, so loading, a failed load and a null URL all look alike.
        AsyncImage(
            model = imageRequest,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .padding(top = dimensionResource(id = DimenIds.very_large_spacing))
                .size(167.dp)
                .clip(RoundedCornerShape(8.dp))
                .alpha(0.2f)
                .align(Alignment.Center)
                .blur(4.dp, BlurredEdgeTreatment.Unbounded),
            placeholder = painterResource(id = DrawableIds.gl_placeholder),
            error = painterResource(id = DrawableIds.gl_placeholder),
            fallback = painterResource(id = DrawableIds.gl_placeholder)
        )

        // Declared last, so the logo paints above every other layer, inset from the bottom-end
        // corner by the default spacing.
        Image(
            painter = painterResource(id = DrawableIds.ic_gl_logo),
            contentDescription = "",
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(dimensionResource(id = DimenIds.default_spacing))
        )
    }
}
