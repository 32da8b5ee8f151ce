/*
 * Emits the given Start interaction itself on the source, and skips the emit when the source is
 * null.
 */
package ie.dalmetix.base.view.compose.list

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource

internal suspend fun emitDragStart(
    source: MutableInteractionSource?,
    start: DragInteraction.Start
) {
    source?.emit(start)
}
