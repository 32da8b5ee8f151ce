/*
 * Renders one page of a banner pager, mapping the pager's page index onto the banner list with a
 * modulo so page numbers beyond the list length wrap around. The banner image loads asynchronously
 * with a crossfade and a placeholder, and a scale effect driven by the shared pager state shrinks
 * the page as it moves away from the current position. Clicks pass the banner shown on that page
 * to the view model.
 */
package ie.dalmetix.base.view.compose.banner

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import ie.dalmetix.core.model.banners.BannerItem
import app.resources.DrawableIds
import ie.dalmetix.base.viewmodel.compose.banner.BannerVM

class BannerPageContent(
    private val itemCount: Int,
    private val bannersState: State<List<BannerItem>?>,
    private val pagerState: PagerState,
    private val onBannerClick: BannerVM
) {
    @Composable
    operator fun invoke(
        pagerScope: PagerScope,
        page: Int
    ) {
        // itemCount must be nonzero and no larger than the list size, because Int modulo by zero
        // throws and get() throws on an index past the end. For example, with itemCount 3, page 7
        // shows banner 1. A null list draws nothing for this page.
        val banner = bannersState.value?.get(page % itemCount) ?: return
        val imageModel = ImageRequest.Builder(LocalContext.current)
            .data(banner.imageUrl)
            .crossfade(true)
            .build()

        AsyncImage(
            model = imageModel,
            contentDescription = null,
            modifier = Modifier
                .fillMaxSize()
                .aspectRatio(16f / 9f)
                .graphicsLayer { graphicsLayer(pagerState = pagerState, page = page) }
                .clickable {
                    // The banner passed here is the one captured for this page, not the pager's
                    // current page.
                    onBannerClick.onClick(banner)
                }
                .clip(RoundedCornerShape(8.dp)),
            placeholder = painterResource(DrawableIds.gl_placeholder),
            contentScale = ContentScale.Crop
        )
    }
}
