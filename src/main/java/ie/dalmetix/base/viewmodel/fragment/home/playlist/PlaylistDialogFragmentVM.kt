/*
 * Backs a dialog that adds one podcast episode to an existing playlist or to one it creates. init
 * must run first: it stores the repo, navigator and episode, and points playlists at the repo's
 * own list. save creates a playlist and, on success, chains into addEpisode. Both outcomes finish
 * by setting dismiss to true.
 */
package ie.dalmetix.base.viewmodel.fragment.home.playlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.base.model.notification.BellavexNotification
import ie.dalmetix.base.viewmodel.ComposedViewModel
import ie.dalmetix.core.model.playlist.PlaylistItem
import ie.dalmetix.core.model.playlist.PlaylistRepo
import ie.dalmetix.core.model.podcasts.PodcastItem
import kotlinx.coroutines.launch

class PlaylistDialogFragmentVM : ComposedViewModel() {
    private lateinit var playlistRepo: PlaylistRepo
    private lateinit var navigator: Navigator
    private var podcast: PodcastItem? = null
    var playlists = MutableLiveData<ArrayList<PlaylistItem>?>()

    var loading = MutableLiveData(false)
    var dismiss = MutableLiveData(false)

    fun init(playlistRepo: PlaylistRepo, navigator: Navigator, podcast: PodcastItem?) {
        this.playlistRepo = playlistRepo
        this.navigator = navigator
        this.podcast = podcast

        this.playlists = playlistRepo.playlists
    }

    //////////////////////
    // Add episode
    //////////////////////

    fun addEpisode(playlist: PlaylistItem) {
        // The episode is added first; the success notification is then sent inside the coroutine
        // before dismiss is set.
        playlistRepo.addEpisode(playlist, podcast)
        viewModelScope.launch {
            showNotification()
            dismiss.value = true
        }
    }

    //////////////////////
    // Create playlist
    //////////////////////

    /**
     * Called to create the playlist using the provided name
     */
    fun save(name: String) {
        // An empty name returns without touching loading; a name of only spaces still goes
        // through.
        if (name.isEmpty()) return
        loading.value = true
        playlistRepo.createPlaylist(name) {
            loading.value = false
            // A null result from createPlaylist is reported to the user as the name-taken warning,
            // and the dialog is dismissed.
            if (it != null) {
                addEpisode(it)
            } else {
                dismiss.value = true
                viewModelScope.launch {
                    navigator.appController()
                        ?.sendNotification(BellavexNotification.PLAYLIST_NAME_TAKEN_WARNING)
                }
            }
        }
    }

    suspend fun showNotification() {
        navigator.appController()?.sendNotification(BellavexNotification.PLAYLIST_SUCCESS)
    }
}
