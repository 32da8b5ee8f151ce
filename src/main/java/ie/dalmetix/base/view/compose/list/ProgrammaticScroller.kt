/*
 * Holds the on/off flag and the current direction that a launched scrollWhileDragging loop polls
 * each round to decide whether to keep auto-scrolling the list state. start stores the direction,
 * raises the flag and launches the loop in the given scope. finish lowers the flag, so the loop
 * exits at its next check.
 */
package ie.dalmetix.base.view.compose.list

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProgrammaticScroller(
    internal val scrollableState: LazyListState,
    private val coroutineScope: CoroutineScope,
    internal val contentPadding: PaddingValues,
    internal val isVertical: Boolean,
    internal val reorderableKeys: HashSet<Any>,
    internal val onMove: (LazyListItemInfo, LazyListItemInfo) -> Unit,
) {
    /**
     * This is true while the list can still move in at least one direction. Once neither way is
     * possible, the loop stops.
     */
    private val isScrollable
        get() = scrollableState.canScrollBackward || scrollableState.canScrollForward

    private val isStarted = mutableStateOf(false)

    private var direction = mutableStateOf(ProgrammaticScrollDirection.FORWARD)

    /**
     * Each call launches its own loop, and that loop keeps the direction it was given at launch.
     */
    fun start(
        direction: ProgrammaticScrollDirection,
        multipliedScrollOffset: Float,
        draggingItemProvider: () -> LazyListItemInfo?,
    ) {
        isStarted.value = true
        this.direction.value = direction
        coroutineScope.launch {
            scrollWhileDragging(
                this@ProgrammaticScroller,
                direction,
                multipliedScrollOffset,
                draggingItemProvider,
            )
        }
    }

    fun finish() {
        isStarted.value = false
    }

    fun shouldContinueScrolling(
        direction: ProgrammaticScrollDirection
    ): Boolean = when {
        // A loop launched for the other direction ends here once a later start call has changed
        // the stored direction.
        direction != this.direction.value -> false
        isStarted.value.not() -> false
        isScrollable.not() -> false
        else -> true
    }

    enum class ProgrammaticScrollDirection {
        BACKWARD,
        FORWARD,
    }
}
