/*
 * Fills the lazy playlist in a fixed order: a summary item, the current-item entry, the header,
 * then either an empty placeholder or one row per playlist episode. Every episode row shares the
 * caller's itemStates cache and reorderable state. Cached episode view models therefore outlive
 * any single call to this builder.
 */
package ie.dalmetix.base.view.compose.playlists

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import episodes.EpisodeItemVM
import ie.dalmetix.base.view.compose.list.ReorderableLazyListState
import ie.dalmetix.base.viewmodel.compose.playlists.PlaylistsVM
import ie.dalmetix.core.model.podcasts.PodcastItem

fun LazyListScope.PlaylistsListContent(
    editMode: State<Boolean?>,
    viewModel: PlaylistsVM,
    playlistItems: State<List<PodcastItem>?>,
    editEnabled: State<Boolean?>,
    currentItem: State<PodcastItem?>,
    hapticFeedback: HapticFeedback,
    clearAllState: State<Boolean?>,
    downloadState: State<Boolean?>,
    itemStates: LinkedHashMap<String?, EpisodeItemVM>,
    reorderableState: ReorderableLazyListState
) {
    item {
        PlaylistSummaryItem(
            editMode,
            viewModel,
            playlistItems,
            editEnabled
        )
    }
    item {
        PlaylistCurrentItem(
            currentItem,
            viewModel,
            editMode
        )
    }

    item {
        // clearAllState fills the header's highlighted slot, and downloadState fills its
        // all-downloaded slot.
        PlaylistHeaderItem(
            viewModel,
            hapticFeedback,
            currentItem,
            editEnabled,
            clearAllState,
            downloadState
        )
    }

    // Null and empty playlists both fall into the placeholder branch.
    if (playlistItems.value.isNullOrEmpty()) {
        item { PlaylistsEmpty() }
    } else {
        playlistItems.value?.let { items ->
            // Keys match the ones given to ReorderableItem
            items(items.size, key = { index -> items[index] }) { index ->
                PlaylistItemsContent(
                    items,
                    itemStates,
                    reorderableState,
                    index,
                    currentItem,
                    viewModel,
                    editMode,
                    clearAllState,
                    hapticFeedback
                )
            }
        }
    }
}
