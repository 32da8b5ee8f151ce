/*
 * Shrinks a pager page as it moves away from the current position, from full size at the current
 * page to 93% one page away.
 */
package ie.dalmetix.base.view.compose.banner

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.util.lerp
import kotlin.math.abs

fun GraphicsLayerScope.graphicsLayer(
    pagerState: PagerState,
    page: Int,
) {
    // For example, with currentPage 2, page 3 and fraction 0.5, the offset is -0.5, which gives a
    // scale of 0.965.
    val pageOffset = (pagerState.currentPage - page) + pagerState.currentPageOffsetFraction

    // lerp does not clamp its fraction, so an offset of 2 gives a scale of 0.86.
    val scale = lerp(
        start = 1f,
        stop = 0.93f,
        fraction = abs(pageOffset)
    )
    scaleX = scale
    scaleY = scale
}
