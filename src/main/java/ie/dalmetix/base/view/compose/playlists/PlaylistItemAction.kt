/*
 * Wraps a playlist row's play tap as a no-argument function: invoking it initialises the playlists
 * view model's playable item with this episode, the current playlist's episodes and Player, then
 * toggles playback. Every returnInt value runs the same two calls.
 */
package ie.dalmetix.base.view.compose.playlists

import androidx.compose.runtime.State

import com.renvolia.framework.player.Player

import ie.dalmetix.base.viewmodel.compose.playlists.PlaylistsVM
import ie.dalmetix.core.model.playlist.PlaylistItem
import ie.dalmetix.core.model.podcasts.PodcastItem

class PlaylistItemAction(val viewModel: PlaylistsVM, val item: PodcastItem,
    val playlistState: State<*>,
    val returnInt: Int): () -> Unit  {
    override fun invoke() {
        when (returnInt) {
            0 -> {
                // playlistState must hold a PlaylistItem or null; null passes a null episode list,
                // and any other type makes the cast throw.
                viewModel.playableItemVM.init(item, (playlistState.value as PlaylistItem?)?.podcasts, Player)
                viewModel.playableItemVM.onPlaybackToggle()
            }
            1 -> {
                with(viewModel) {
                    playableItemVM.init(item, (playlistState.value as PlaylistItem?)?.podcasts, Player)
                    playableItemVM.onPlaybackToggle()
                }
            }
            else -> {
                viewModel.playableItemVM.init(item, (playlistState.value as PlaylistItem?)?.podcasts, Player)
                viewModel.playableItemVM.onPlaybackToggle()
            }
        }
    }

}
