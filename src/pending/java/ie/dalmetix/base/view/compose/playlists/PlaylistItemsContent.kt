/*
 * Builds one row of the lazy playlist for a given index. No row is produced when the index is past
 * the list's end or the item equals the current item. Each episode gets its own EpisodeItemVM,
 * cached in the caller's itemStates map by episode id. On a cache miss, a Hilt view model is
 * fetched from the current ViewModelStoreOwner under a per-episode key. It is initialised once
 * with the player, the playlist and a removal callback, then stored. The row is wrapped in
 * ReorderableItem keyed by the episode, so it can be dragged.
 */
package ie.dalmetix.base.view.compose.playlists

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.renvolia.framework.player.PlayerHolder
import episodes.EpisodeItemVM
import ie.dalmetix.base.view.compose.list.ReorderableItem
import ie.dalmetix.base.view.compose.list.ReorderableLazyListState
import ie.dalmetix.base.viewmodel.compose.playlists.PlaylistsVM
import ie.dalmetix.core.model.podcasts.PodcastItem

@Composable
fun LazyItemScope.PlaylistItemsContent(
    items: List<PodcastItem>,
    itemStates: LinkedHashMap<String?, EpisodeItemVM>,
    reorderableState: ReorderableLazyListState,
    index: Int,
    currentItem: State<PodcastItem?>,
    viewModel: PlaylistsVM,
    editMode: State<Boolean?>,
    clearAllState: State<Boolean?>,
    hapticFeedback: HapticFeedback
) {
    val item = items.getOrNull(index)
    // getOrNull turns an out-of-range index into null instead of throwing, and the item equal to
    // the current item is left out of these rows.
    if (item != null && item != currentItem.value) {
        val id = item.id
        // One view model per episode, cached by the episode id
        var itemViewModel = itemStates[id]
        if (itemViewModel == null) {
            val owner = checkNotNull(LocalViewModelStoreOwner.current) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            }
            // The key joins the id and the class's simple name; for example, id "42" gives
            // "42_EpisodeItemVM", so each episode gets a separate instance. A null id passes a
            // null key.
            itemViewModel = hiltViewModel<EpisodeItemVM>(owner, id?.let { key -> "${key}_${EpisodeItemVM::class.java.simpleName}" })
            // init_ marks an instance as set up, so a view model the store already holds is not
            // initialised a second time.
            if (itemViewModel.init_.not()) {
                itemViewModel.init(
                    item,
                    PlayerHolder,
                    false,
                    viewModel.playlist.value,
                    {
                        // editMode is read when the callback runs, not when the row was built.
                        viewModel.removeItem(item, editMode.value)
                    }
                )
                itemStates[item.id] = itemViewModel
                itemViewModel.init_ = true
            }
        }
        ReorderableItem(reorderableState, key = item) {
            PlaylistItem(
                itemViewModel, clearAllState, hapticFeedback
            )
        }
    }
}
