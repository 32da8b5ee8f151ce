/*
 * A callable object that moves a pager one page back or forward when invoked, by launching an
 * animated scroll in the given scope.
 */
package ie.dalmetix.base.view.compose.alert

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AlertScrollLambda(
    val kind: Int,
    val pagerState: PagerState,
    val scope: CoroutineScope
) : () -> Unit {
    override fun invoke() {
        // 0 scrolls to the previous alert, anything else to the next one
        when (kind) {
            // invoke returns at once, and each scroll runs as its own coroutine.
            0 -> scope.launch {
                pagerState.animateScrollToPage(pagerState.currentPage - 1)
            }
            else -> scope.launch {
                pagerState.animateScrollToPage(pagerState.currentPage + 1)
            }
        }
    }
}
