/*
 * Animates the pager to the page after the current one.
 */
package ie.dalmetix.base.view.compose.alert

import androidx.compose.foundation.pager.PagerState

suspend fun PagerState.scrollToNextPage() {
    animateScrollToPage(currentPage + 1)
}
