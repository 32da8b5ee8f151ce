/*
 * Auto-scrolls a list while an item is dragged. Each round launches a 100 ms linear scroll by the
 * signed offset. Alongside it, the round tries to move the dragged item onto the reorderable item
 * at the leading edge of the fully visible area. It then waits 100 ms and asks the scroller again
 * whether to continue. Any Exception thrown inside the try, including cancellation of the scope,
 * ends the loop with no further action.
 */
package ie.dalmetix.base.view.compose.list

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListItemInfo
import ie.dalmetix.base.view.compose.list.ProgrammaticScroller.ProgrammaticScrollDirection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * @param scroller スクロール対象の[ProgrammaticScroller]。
 * @param direction スクロールする方向。
 * @param multipliedScrollOffset スクロールするオフセット。
 * @param draggingItemProvider ドラッグしているアイテム。nullの場合、ドラッグ更新は行わない。
 */
internal suspend fun CoroutineScope.scrollWhileDragging(
    scroller: ProgrammaticScroller,
    direction: ProgrammaticScrollDirection,
    multipliedScrollOffset: Float,
    draggingItemProvider: () -> LazyListItemInfo?,
) = try {
    val scrollAnimationDuration = 100
    // The wait equals the animation length, so each scroll animation runs for about one full round
    // before the next one is launched.
    val scrollDelayPerRound = scrollAnimationDuration.toLong()

    while (scroller.shouldContinueScrolling(direction)) {
        // BACKWARD negates the offset, so an offset of 30f scrolls by -30f toward the start of the
        // list.
        val scrollOffset = when (direction) {
            ProgrammaticScrollDirection.BACKWARD -> {
                -multipliedScrollOffset
            }
            ProgrammaticScrollDirection.FORWARD -> {
                multipliedScrollOffset
            }
        }

        // This is launched as a child coroutine, so the loop does not wait for the animation to
        // finish before it continues.
        launch {
            scroller.scrollableState.animateScrollBy(
                value = scrollOffset,
                animationSpec = tween(
                    durationMillis = scrollAnimationDuration,
                    easing = LinearEasing
                ),
            )
        }

        // ドラッグ更新
        launch launch2@{
            // When no dragged item is available, this round only scrolls.
            val draggingItem = draggingItemProvider() ?: return@launch2
            val layoutInfo = scroller.scrollableState.layoutInfo
            val (startOffset, endOffset) =
                getContentOffset(layoutInfo, scroller.contentPadding, scroller.isVertical)
            // Keeps only items that lie wholly inside the padded content bounds. For example, with
            // bounds 0..1000, an item at offset 950 with size 100 is dropped.
            val visibleItemsInfo =
                layoutInfo.visibleItemsInfo.filter { item -> item.offset >= startOffset && item.size + item.offset <= endOffset }
            // This is null when no item is fully visible. It is true when the dragged item's index
            // lies beyond the visible range in the scroll direction.
            val isDraggingItemOutside = when (direction) {
                ProgrammaticScrollDirection.BACKWARD -> {
                    visibleItemsInfo.firstOrNull()?.let { firstVisibleItemInfo ->
                        draggingItem.index < firstVisibleItemInfo.index
                    }
                }
                ProgrammaticScrollDirection.FORWARD -> {
                    visibleItemsInfo.lastOrNull()?.let { lastVisibleItemInfo ->
                        draggingItem.index > lastVisibleItemInfo.index
                    }
                }
            }
            // Both null and false continue, so the move is skipped only when the dragged item is
            // known to lie past the visible edge.
            if (isDraggingItemOutside != true) {
                val targetDragItemInfo = when (direction) {
                    ProgrammaticScrollDirection.BACKWARD -> {
                        // Scrolling backward targets the first fully visible item whose key is in
                        // reorderableKeys.
                        val candidate = visibleItemsInfo.firstOrNull { item ->
                            scroller.reorderableKeys.contains(
                                item.key
                            )
                        }
                        candidate
                    }
                    ProgrammaticScrollDirection.FORWARD -> {
                        // Scrolling forward searches from the end and takes the last fully visible
                        // reorderable item.
                        val candidate = visibleItemsInfo.asReversed().firstOrNull { item ->
                            scroller.reorderableKeys.contains(
                                item.key
                            )
                        }
                        candidate
                    }
                }
                // No move happens when the target is the dragged item itself, for example when it
                // already sits at the leading edge.
                if (targetDragItemInfo != null && targetDragItemInfo.index != draggingItem.index) {
                    scroller.onMove(
                        draggingItem,
                        targetDragItemInfo,
                    )
                }
            }
        }

        // shouldContinueScrolling is checked again only after this wait, so a finish() call takes
        // effect within one round.
        delay(scrollDelayPerRound)
    }
} catch (exception: Exception) {
    // 例外発生時はスクロールを終了する
}
