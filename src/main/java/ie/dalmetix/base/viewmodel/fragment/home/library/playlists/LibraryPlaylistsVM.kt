/*
 * Exposes the repository's playlists LiveData on a ComposedViewModel; init swaps in the
 * repository's object, so observers attached to the empty placeholder beforehand never see
 * playlists.
 */
package ie.dalmetix.base.viewmodel.fragment.home.library.playlists

import androidx.lifecycle.MutableLiveData

import ie.dalmetix.base.viewmodel.ComposedViewModel

import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.core.model.playlist.PlaylistRepo

class LibraryPlaylistsVM : ComposedViewModel() {
    lateinit var navigator: Navigator
    var playlists: MutableLiveData<*> = MutableLiveData<Any?>()

    fun init(playlistRepo: PlaylistRepo) {
        playlists = playlistRepo.playlists
    }
}
