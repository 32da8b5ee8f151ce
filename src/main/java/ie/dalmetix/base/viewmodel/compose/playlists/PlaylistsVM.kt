/*
 * Backs a playlist screen. init loads the playlist by id into the repo's shared currentPlaylist
 * LiveData. It then fills the episode list, editable flag and playable item, and registers with
 * the player. From there it works out download and now-playing state. Later player service changes
 * arrive through onServiceChanged and go to updateNowPlaying. The lateinit repo and player must be
 * set by init before update, playlistChange or onDownloadAll's state is used, and onCleared undoes
 * the player registration.
 */
package ie.dalmetix.base.viewmodel.compose.playlists

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renvolia.framework.download.DownloadManager
import com.renvolia.framework.player.Player
import app.download.DownloadRequest2
import app.host.HostActivity
import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.base.view.compose.alert.PlaylistDeleteAlert
import ie.dalmetix.base.viewmodel.ComposedViewModel
import ie.dalmetix.base.viewmodel.BellaVexPlayableItemVM
import ie.dalmetix.core.model.playlist.PlaylistItem
import ie.dalmetix.core.model.playlist.PlaylistRepo
import ie.dalmetix.core.model.podcasts.PodcastItem
import kotlinx.coroutines.launch
import app.media.MediaPlayer2
import app.media.MediaService
import app.media.ServiceChangeListener

class PlaylistsVM : ComposedViewModel(), ServiceChangeListener {
    private lateinit var playlistRepo: PlaylistRepo
    private lateinit var player: Player
    lateinit var navigator: Navigator

    var playlist = MutableLiveData<PlaylistItem?>()
    var podcasts = MutableLiveData<List<PodcastItem>?>()

    var isEditable = MutableLiveData<Boolean?>()
    var editing = MutableLiveData(false)
    var allDownloaded = MutableLiveData(false)

    var playableItemVM = BellaVexPlayableItemVM()

    var nowPlaying = MutableLiveData<MediaService?>()

    /**
     * The return inside forEach leaves the whole method, so false is posted at the first episode
     * not yet downloaded and the final true is skipped; a null playlist, null podcasts or an empty
     * list all post true.
     */
    fun checkAllDownloaded() {
        playlist.value?.podcasts?.apply {
            forEach {
                if (!DownloadManager.isContentDownloaded(it)) {
                    allDownloaded.postValue(false)
                    return
                }
            }
        }
        allDownloaded.postValue(true)
    }

    /**
     * Only a PodcastItem whose id matches an episode in the current podcasts list is exposed; a
     * match returns early, skipping the null assignment, while a non-podcast service, a null
     * service or no match clears nowPlaying.
     */
    fun updateNowPlaying(service: MediaService?) {
        if (service is PodcastItem) {
            podcasts.apply {
                value?.forEach {
                    if (it.id == service.id) {
                        nowPlaying.value = service
                        return
                    }
                }
            }
        }
        nowPlaying.value = null
    }

    fun init(playlistId: String, playlistRepo: PlaylistRepo, downloadManager: DownloadManager, player: Player) {
        this.playlistRepo = playlistRepo

        playlistRepo.currentPlaylist.value = PlaylistRepo.getPlaylist(playlistId)
        // From here playlist is the repo's own currentPlaylist object, so later writes through
        // playlist, as in update, go to that shared LiveData.
        this.playlist = playlistRepo.currentPlaylist
        podcasts.value = this.playlist.value?.podcasts
        isEditable.value = this.playlist.value?.isEditable
        val item = this.playlist.value?.podcasts?.firstOrNull()
        // The playable item starts from the first episode, or null when the playlist is missing or
        // empty.
        playableItemVM.init(item, this.playlist.value?.getPlayable(), player)

        this.player = player
        // Because the player keeps this listener, onCleared removes it; its isInitialized check
        // covers a view model cleared before init ran.
        player.addServiceChangeListener(this)
        checkAllDownloaded()
        updateNowPlaying(player.currentService)
    }

    /**
     * Removes what init registered with the player, so the player no longer holds a cleared page.
     */
    override fun onCleared() {
        super.onCleared()
        if (::player.isInitialized) {
            player.removeServiceChangeListener(this)
        }
        playableItemVM.onCleared()
    }

    //////////////////////
    // Navigator
    //////////////////////

    fun onBack() {
        navigator.popBackStack()
    }

    //////////////////////
    // Action
    //////////////////////

    fun onDelete() {
        viewModelScope.launch {
            playlist.value?.apply {
                val alert = PlaylistDeleteAlert(this) {
                    navigator.popBackStack()
                }
                navigator.appController()?.sendAlert(alert)
            }
        }
    }

    fun onDownloadAll(hostActivity: HostActivity) {
        checkAllDownloaded()
        // Acts as a toggle: when every episode is downloaded all downloads are deleted, otherwise
        // only the missing episodes are started, and the flag is set to the new state.
        if (allDownloaded.value == true) {
            playlist.value?.podcasts?.forEach {
                DownloadManager.deleteDownload(
                    DownloadRequest2(
                        "Deleting all playlist", content = it
                    )
                )
            }
            allDownloaded.postValue(false)

        } else {
            playlist.value?.podcasts?.forEach {
                if (!DownloadManager.isContentDownloaded(it)) {
                    DownloadManager.startDownload(
                        DownloadRequest2(
                            "Download all playlist", content = it
                        ), hostActivity
                    )
                }
            }
            allDownloaded.postValue(true)
        }
    }

    fun onEditing() {
        // A null value counts as not editing, so it becomes true.
        editing.value = editing.value != true
    }

    //////////////////////////////////////////////////////////////////
    // Player/Source updates
    //////////////////////////////////////////////////////////////////
    override fun onServiceChanged(service: MediaService?) {
        updateNowPlaying(service)
    }

    override fun onSourceChanged(source: MediaPlayer2?) {
    }

    //////////////////////
    // PlaylistChange
    //////////////////////

    fun playlistChange(playlist: PlaylistItem) {
        podcasts.postValue(playlist.podcasts)
        updateNowPlaying(player.currentService)
    }

    //////////////////////
    // Playlist Update
    //////////////////////

    fun update(fromIndex: Int, toIndex: Int) {
        // Moves one episode on a copy of the list: with [A, B, C], fromIndex 0 and toIndex 2,
        // removeAt gives [B, C] and add at 2 gives [B, C, A]; indices outside the list throw.
        podcasts.value = podcasts.value?.toMutableList()?.apply {
            add(toIndex, removeAt(fromIndex))
        }
        playlist.value?.apply {
            // Writes the reordered list back into the playlist item (empty when podcasts is null),
            // reassigns it so observers see the change, and saves it through the repo.
            podcasts = ArrayList(this@PlaylistsVM.podcasts.value ?: ArrayList())
            playlist.value = this
            playlistRepo.update(playlist.value)
        }
    }
}
