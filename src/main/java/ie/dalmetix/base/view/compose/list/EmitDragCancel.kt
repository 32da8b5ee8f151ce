/*
 * Emits a Cancel interaction paired with the given Start, and does nothing when no interaction
 * source is supplied.
 */
package ie.dalmetix.base.view.compose.list

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource

internal suspend fun emitDragCancel(
    source: MutableInteractionSource?,
    start: DragInteraction.Start
) {
    source?.emit(DragInteraction.Cancel(start))
}
