/*
 * Renders one episode card inside a column: an EpisodeItem padded on all sides and centred
 * horizontally, with a drag handle as its trailing content. The handle is wired to the reorderable
 * list item scope. Starting and stopping a drag each give a long-press haptic pulse. The caller's
 * interaction source is passed through, so the handle's press and drag state can be observed
 * outside this function.
 */
package ie.dalmetix.base.view.compose.playlists

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.res.dimensionResource
import app.podcast.PodcastViewModel
import ie.dalmetix.base.view.compose.list.ReorderableItemScope
import app.resources.DimenIds
import app.episodes.ui.EpisodeItem

@Composable
fun ColumnScope.EpisodeCardContent(
    episode: PodcastViewModel,
    selected: State<Boolean?>,
    reorderableScope: ReorderableItemScope,
    hapticFeedback: HapticFeedback,
    interactionSource: MutableInteractionSource
) {
    EpisodeItem(
        Modifier
            .fillMaxWidth()
            .padding(
                start = dimensionResource(DimenIds.large_spacing),
                top = dimensionResource(DimenIds.default_spacing),
                end = dimensionResource(DimenIds.large_spacing),
                bottom = dimensionResource(DimenIds.default_spacing)
            )
            .align(Alignment.CenterHorizontally),
        episode,
        selected.value ?: false
    ) {
        // draggableHandle is resolved on the ReorderableItemScope that `with` makes the receiver;
        // `let` only names that scope first.
        DragHandle(
            modifier = reorderableScope.let { reorderableItemScope ->
                with(reorderableItemScope) {
                    Modifier.draggableHandle(
                        onDragStarted = { hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress) },
                        onDragStopped = { hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress) },
                        interactionSource = interactionSource
                    )
                }
            }
        )
    }
}
