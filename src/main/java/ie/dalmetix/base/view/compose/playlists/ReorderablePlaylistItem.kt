package ie.dalmetix.base.view.compose.playlists

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import app.media.MediaService
import app.podcast.PodcastViewModel
import ie.dalmetix.base.view.compose.alert.reorderableItemCard
import ie.dalmetix.base.view.compose.list.ReorderableItem
import ie.dalmetix.base.view.compose.list.ReorderableLazyListState
import ie.dalmetix.core.model.playlist.PlaylistItem
import ie.dalmetix.core.model.podcasts.PodcastItem

/**
 * One episode row of the playlist page: the episode's card, with its drag handle while editing,
 * under the list's key for this row (its place and id, as `Playlists` keys its items) so a drag
 * on its handle moves it. Only an editable playlist in edit mode can be dragged. A tap runs the
 * row view model's click action, which `Playlists` sets to the same play-in-playlist step as
 * [playAction].
 */
@Composable
fun LazyItemScope.ReorderablePlaylistItem(
    index: Int,
    reorderableState: ReorderableLazyListState,
    podcastItem: PodcastItem?,
    playlistItem: PlaylistItem?,
    podcastViewModel: PodcastViewModel,
    editable: Boolean,
    nowPlayingItemId: MediaService?,
    isEditing: Boolean,
    haptic: HapticFeedback,
    allDownloaded: Boolean,
    playAction: () -> Unit,
) {
    // In edit mode the card shows its drag handle in place of its options button.
    val dragging = rememberUpdatedState<Boolean?>(editable && isEditing)
    val key = "${index}_${podcastItem?.id}"
    ReorderableItem(reorderableState, key = key, enabled = editable && isEditing,
        content = reorderableItemCard(podcastViewModel, dragging, haptic))
}

/** The handle a playlist row is dragged by. */
@Composable
fun DragHandle(modifier: Modifier = Modifier) {
    Icon(Icons.Filled.Menu, contentDescription = null, modifier = modifier)
}
