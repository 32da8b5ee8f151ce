/*
 * Animates the pager to the page before the current one.
 */
package ie.dalmetix.base.view.compose.alert

import androidx.compose.foundation.pager.PagerState

suspend fun PagerState.scrollToPreviousPage() {
    animateScrollToPage(currentPage - 1)
}
