package ie.dalmetix.base.view.compose.list

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.VectorConverter
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Drag-to-reorder state of a lazy list. A drag starts on an item's handle; while it runs the
 * dragged item follows the pointer, passing the middle of another draggable item moves it there
 * through onMove, and near either edge the list scrolls by itself. On release the item settles
 * back into its slot.
 */
class ReorderableLazyListState(
    private val listState: LazyListState,
    private val scope: CoroutineScope,
    private val onMoveState: State<suspend (Int, Int) -> Unit>,
    val orientation: Orientation,
    private val enabled: Boolean,
    private val scrollThresholdPx: Float,
    private val scrollMaxVelocity: Float,
) {
    /** Keys of the items that may be dragged and that a dragged item may pass. */
    val draggableKeys = HashSet<Any>()

    private var draggingItemKey by mutableStateOf<Any?>(null)
    private var draggingItemInitialOffset by mutableStateOf(0)
    private var draggingItemDelta by mutableStateOf(Offset.Zero)
    private val moveMutex = Mutex()

    /** Key of the item dragged last; it stays set while that item settles after the drop. */
    val draggingKey = mutableStateOf<Any?>(null)

    /** Offset of the settling item, animated back to zero after the drop. */
    val previousDraggingItemOffset = Animatable(Offset.Zero, Offset.VectorConverter)

    val draggingItem: State<LazyListItemInfo?> = derivedStateOf {
        draggingItemKey?.let { key -> listState.layoutInfo.visibleItemsInfo.firstOrNull { it.key == key } }
    }

    private val isVertical get() = orientation == Orientation.Vertical

    private val scroller = ProgrammaticScroller(
        listState, scope, PaddingValues(), isVertical, draggableKeys,
    ) { dragging, target -> moveItem(dragging, target) }

    /** How far the dragged item is drawn from the slot the list gives it. */
    val draggingItemOffset: Offset
        get() {
            val item = draggingItem.value ?: return Offset.Zero
            val shift = draggingItemInitialOffset + mainAxis(draggingItemDelta) - item.offset
            return if (isVertical) Offset(0f, shift) else Offset(shift, 0f)
        }

    fun isItemDragging(key: Any): State<Boolean> = derivedStateOf { key == draggingItemKey }

    fun canAutoScroll(): Boolean =
        draggingItemKey != null && (listState.canScrollBackward || listState.canScrollForward)

    internal fun onDragStart(key: Any) {
        if (!enabled || key !in draggableKeys) return
        val item = listState.layoutInfo.visibleItemsInfo.firstOrNull { it.key == key } ?: return
        scope.launch { previousDraggingItemOffset.snapTo(Offset.Zero) }
        draggingKey.value = key
        draggingItemKey = key
        draggingItemInitialOffset = item.offset
        draggingItemDelta = Offset.Zero
    }

    internal fun onDrag(delta: Offset) {
        if (draggingItemKey == null) return
        draggingItemDelta += delta
        val dragging = draggingItem.value ?: return
        val start = draggingItemInitialOffset + mainAxis(draggingItemDelta)
        val middle = start + dragging.size / 2f
        listState.layoutInfo.visibleItemsInfo.firstOrNull { item ->
            item.key != dragging.key && item.key in draggableKeys &&
                middle >= item.offset && middle <= item.offset + item.size
        }?.let { target -> moveItem(dragging, target) }

        val (contentStart, contentEnd) = getContentOffset(listState.layoutInfo, PaddingValues(), isVertical)
        val step = (contentEnd - contentStart) * scrollMaxVelocity
        when {
            start < contentStart + scrollThresholdPx ->
                scroller.start(ProgrammaticScroller.ProgrammaticScrollDirection.BACKWARD, step) { draggingItem.value }
            start + dragging.size > contentEnd - scrollThresholdPx ->
                scroller.start(ProgrammaticScroller.ProgrammaticScrollDirection.FORWARD, step) { draggingItem.value }
            else -> scroller.finish()
        }
    }

    internal fun onDragStop() {
        scroller.finish()
        if (draggingItemKey == null) return
        val offset = draggingItemOffset
        draggingItemKey = null
        scope.launch {
            previousDraggingItemOffset.snapTo(offset)
            previousDraggingItemOffset.animateTo(Offset.Zero)
            if (draggingItemKey == null) draggingKey.value = null
        }
    }

    private fun moveItem(dragging: LazyListItemInfo, target: LazyListItemInfo) {
        if (moveMutex.isLocked) return
        scope.launch {
            moveMutex.withLock {
                // Keeps the first visible item in place when it takes part in the move, so the
                // list does not jump to follow it.
                val first = listState.firstVisibleItemIndex
                val firstOffset = listState.firstVisibleItemScrollOffset
                onMoveState.value(dragging.index, target.index)
                if (dragging.index == first || target.index == first) {
                    listState.scrollToItem(first, firstOffset)
                }
            }
        }
    }

    private fun mainAxis(offset: Offset) = if (isVertical) offset.y else offset.x
}

/**
 * Start and end of the part of the viewport that shows items, in the coordinates of the items'
 * offsets; the layout info already holds the content padding in pixels.
 */
internal fun getContentOffset(
    layoutInfo: LazyListLayoutInfo,
    contentPadding: PaddingValues,
    isVertical: Boolean,
): Pair<Int, Int> = Pair(0, layoutInfo.viewportEndOffset - layoutInfo.afterContentPadding)

/** The scope an item's content runs in: it hands out the modifiers that start a drag. */
interface ReorderableItemScope {
    fun Modifier.draggableHandle(
        enabled: Boolean = true,
        interactionSource: MutableInteractionSource? = null,
        onDragStarted: (Offset) -> Unit = {},
        onDragStopped: () -> Unit = {},
    ): Modifier

    fun Modifier.longPressDraggableHandle(
        enabled: Boolean = true,
        interactionSource: MutableInteractionSource? = null,
        onDragStarted: (Offset) -> Unit = {},
        onDragStopped: () -> Unit = {},
    ): Modifier
}

class ReorderableItemScopeImpl(
    private val state: ReorderableLazyListState,
    private val key: Any,
    private val orientation: Orientation,
    private val itemSizeProvider: () -> Float,
) : ReorderableItemScope {

    override fun Modifier.draggableHandle(
        enabled: Boolean,
        interactionSource: MutableInteractionSource?,
        onDragStarted: (Offset) -> Unit,
        onDragStopped: () -> Unit,
    ): Modifier = handle(enabled, interactionSource, onDragStarted, onDragStopped, longPress = false)

    override fun Modifier.longPressDraggableHandle(
        enabled: Boolean,
        interactionSource: MutableInteractionSource?,
        onDragStarted: (Offset) -> Unit,
        onDragStopped: () -> Unit,
    ): Modifier = handle(enabled, interactionSource, onDragStarted, onDragStopped, longPress = true)

    private fun Modifier.handle(
        enabled: Boolean,
        interactionSource: MutableInteractionSource?,
        onDragStarted: (Offset) -> Unit,
        onDragStopped: () -> Unit,
        longPress: Boolean,
    ): Modifier {
        if (!enabled) return this
        return pointerInput(key, state, longPress) {
            coroutineScope {
                var interaction: DragInteraction.Start? = null
                val start = { offset: Offset ->
                    state.onDragStart(key)
                    interaction = DragInteraction.Start().also { launch { emitDragStart(interactionSource, it) } }
                    onDragStarted(offset)
                }
                val end = { cancelled: Boolean ->
                    state.onDragStop()
                    interaction?.let {
                        launch { if (cancelled) emitDragCancel(interactionSource, it) else emitDragStop(interactionSource, it) }
                    }
                    interaction = null
                    onDragStopped()
                }
                if (longPress) {
                    detectDragGesturesAfterLongPress(start, { end(false) }, { end(true) }) { change, amount ->
                        change.consume()
                        state.onDrag(amount)
                    }
                } else {
                    detectDragGestures(start, { end(false) }, { end(true) }) { change, amount ->
                        change.consume()
                        state.onDrag(amount)
                    }
                }
            }
        }
    }
}
