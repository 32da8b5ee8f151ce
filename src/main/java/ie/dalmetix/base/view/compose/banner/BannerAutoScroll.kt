/*
 * Advances the pager one page from its current page with a 350 ms ease-out animation, suspending
 * until the scroll ends.
 */
package ie.dalmetix.base.view.compose.banner

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.pager.PagerState

internal class BannerAutoScroll(
	val pagerState: PagerState
) {
	suspend fun run() {
		with(pagerState) {
			val next = currentPage + 1
			animateScrollToPage(next, animationSpec = tween(350, easing = FastOutSlowInEasing))
		}
	}
}
