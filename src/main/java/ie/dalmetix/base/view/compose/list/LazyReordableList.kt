/*
 * Provides the item composable and the remember helpers for a lazy list whose items can be dragged
 * to reorder. The column and row helpers only fix the orientation and pass everything else to
 * rememberReorderableLazyListState. That function builds one ReorderableLazyListState from the
 * list's scroll state, a composition coroutine scope and the latest onMove callback. Each
 * ReorderableItem reads that shared state to decide whether it is the item being dragged, the item
 * just released, or an ordinary item. It then records its main-axis size for its content scope and
 * registers or unregisters its key as draggable.
 */
package ie.dalmetix.base.view.compose.list

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

/**
 * Must be called for each item inside a LazyColumn or LazyRow that uses the same state. The key
 * should match the lazy item key so that the dragging-key comparisons find the right item.
 */
@Composable
fun LazyItemScope.ReorderableItem(
    reorderableLazyListState: ReorderableLazyListState,
    key: Any,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable (ReorderableItemScopeImpl.(isDragging: Boolean) -> Unit),
) {
    // Reading .value in the branches below makes this item recompose when it starts or stops being
    // dragged.
    val isDraggingItem = reorderableLazyListState.isItemDragging(key)
    val orientation = reorderableLazyListState.orientation
    // This is a remembered plain holder, not state. It is written after layout and read through
    // the lambda passed to the scope.
    val offset = remember { FloatArray(1) }

    // The dragged item is drawn above its neighbours with zIndex 1. Its translation is read inside
    // the layer block, so it is taken when the layer is drawn rather than when the modifier is
    // built.
    val modifierWithNoDragging = if (isDraggingItem.value) {
        Modifier
            .zIndex(1f)
            .then(
                when (orientation) {
                    Orientation.Vertical -> Modifier.graphicsLayer {
                        translationY = reorderableLazyListState.draggingItemOffset.y
                    }

                    Orientation.Horizontal -> Modifier.graphicsLayer {
                        translationX = reorderableLazyListState.draggingItemOffset.x
                    }
                }
            )
    } else {
        (if (key == reorderableLazyListState.draggingKey.value) {
            // This item still holds the dragging key but is no longer being dragged. It keeps its
            // raised z-order and uses the offset stored for the previous drag.
            Modifier
                .zIndex(1f)
                .then(
                    when (orientation) {
                        Orientation.Vertical -> Modifier.graphicsLayer {
                            translationY = reorderableLazyListState.previousDraggingItemOffset.value.y
                        }

                        Orientation.Horizontal -> Modifier.graphicsLayer {
                            translationX = reorderableLazyListState.previousDraggingItemOffset.value.x
                        }
                    }
                )
        } else {
            // Items that are not involved in the drag animate their placement when the list order
            // changes.
            Modifier.animateItem()
        }).onGloballyPositioned {
            // Item size along the list's main axis
            offset[0] = when (orientation) {
                Orientation.Vertical -> it.size.height.toFloat()
                Orientation.Horizontal -> it.size.width.toFloat()
            }
        }
    }
    // The caller's modifier comes first, followed by the drag-dependent modifiers.
    val surfaceModifier = modifier.then(modifierWithNoDragging)
    Column(modifier = surfaceModifier) {
        // The lambda reads the array each time it is called, so the scope always sees the latest
        // measured size. It reads 0 before the first layout. The size is measured only outside the
        // dragging branch, so during a drag it keeps the last value measured before the drag
        // began.
        ReorderableItemScopeImpl(reorderableLazyListState, key, orientation, { offset[0] })
            .content(isDraggingItem.value)
    }
    // The effect re-runs whenever enabled changes, adding the key to draggableKeys or removing it.
    LaunchedEffect(enabled) {
        if (enabled) reorderableLazyListState.draggableKeys+=key else reorderableLazyListState.draggableKeys-=key
    }
}

// Start and end of the visible content along the main axis
private fun LazyListLayoutInfo.getContentOffset(
    orientation: Orientation,
    ignoreContentPadding: Boolean,
): Pair<Int, Int> {
    // For example, with 16 px of padding before, 8 px after and a height of 800, the result is (0,
    // 792). When padding is ignored, the result is (0, 800). The start is always 0.
    val contentPadding = if (!ignoreContentPadding) beforeContentPadding - afterContentPadding else 0
    val viewportLength = when (orientation) {
        Orientation.Vertical -> viewportSize.height
        Orientation.Horizontal -> viewportSize.width
    }
    return Pair(0, viewportLength - contentPadding)
}

/**
 * Fixes the orientation to Vertical. Dragging defaults to disabled.
 */
@Composable
fun rememberReorderableLazyColumnState(
    lazyListState: LazyListState,
    autoScrollThreshold: Dp = ListScrollConfig.scrollThreshold.dp,
    autoScrollMaxVelocity: Float = 0.05f,
    enabled: Boolean = false,
    onMove: suspend (Int, Int) -> Unit,
): ReorderableLazyListState =
    rememberReorderableLazyListState(
        lazyListState,
        autoScrollThreshold,
        autoScrollMaxVelocity,
        Orientation.Vertical,
        enabled,
        onMove
    )

/**
 * Fixes the orientation to Horizontal. The other defaults match the column variant.
 */
@Composable
fun rememberReorderableLazyRowState(
    lazyListState: LazyListState,
    autoScrollThreshold: Dp = ListScrollConfig.scrollThreshold.dp,
    autoScrollMaxVelocity: Float = 0.05f,
    enabled: Boolean = false,
    onMove: suspend (Int, Int) -> Unit
): ReorderableLazyListState =
    rememberReorderableLazyListState(
        lazyListState,
        autoScrollThreshold,
        autoScrollMaxVelocity,
        Orientation.Horizontal,
        enabled,
        onMove
    )

@Composable
fun rememberReorderableLazyListState(
    lazyListState: LazyListState,
    autoScrollThreshold: Dp,
    autoScrollMaxVelocity: Float,
    orientation: Orientation,
    enabled: Boolean,
    onMove: suspend (Int, Int) -> Unit,
): ReorderableLazyListState {
    // The threshold is converted to pixels with the density in effect at this point in
    // composition.
    val autoScrollThresholdPx = with(LocalDensity.current) { autoScrollThreshold.toPx() }
    val scope = rememberCoroutineScope()
    // The state object holds this State rather than the lambda itself, so it always calls the
    // newest onMove without being rebuilt.
    val onMoveState = rememberUpdatedState(onMove)
    // A new state instance is created only when the scope, list state, threshold in dp, maximum
    // velocity or enabled flag changes.
    return remember(
        scope, lazyListState, autoScrollThreshold, autoScrollMaxVelocity, enabled
    ) {
        ReorderableLazyListState(
            lazyListState,
            scope,
            onMoveState,
            orientation,
            enabled,
            autoScrollThresholdPx,
            autoScrollMaxVelocity
        )
    }
}
