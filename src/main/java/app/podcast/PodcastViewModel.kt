/*
 * Exposes one podcast episode as LiveData fields for a layout and hands playback state to a child
 * BellaVexPlayableItemVM. init must run before the fields hold values. It copies the podcast's
 * fields, gives the podcast and the playlist's podcasts to the child, and takes over the child's
 * progress stream. A tap runs the supplied click action. When none was given, it navigates to the
 * podcast through navigator, which must be assigned beforehand.
 */
package app.podcast

import androidx.lifecycle.MutableLiveData

import functions.ComposeNodeFactory

import com.renvolia.framework.player.Player

import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.base.viewmodel.ComposedViewModel
import ie.dalmetix.base.viewmodel.BellaVexPlayableItemVM
import ie.dalmetix.core.model.DateTimeManager
import ie.dalmetix.core.model.playlist.PlaylistItem
import ie.dalmetix.core.model.podcasts.PodcastItem

import java.util.Date

class PodcastViewModel: ComposedViewModel() {
    var podcast: PodcastItem? = null
        private set
    var playlist: PlaylistItem? = null
        private set
    private var clickAction: ComposeNodeFactory? = null

    lateinit var navigator: Navigator

    var imageUrl: MutableLiveData<String?> = MutableLiveData()
    var title: MutableLiveData<String?> = MutableLiveData()
    var description: MutableLiveData<String?> = MutableLiveData()
    var series: MutableLiveData<String?> = MutableLiveData()
    var showPlay: MutableLiveData<Boolean?> = MutableLiveData()
    var created: MutableLiveData<Boolean?> = MutableLiveData()
    var explicit: MutableLiveData<Boolean?> = MutableLiveData()
    var progress: MutableLiveData<Int> = MutableLiveData()
    var date: MutableLiveData<Date?> = MutableLiveData()

    // Child View Models
    var playableItemVM: BellaVexPlayableItemVM = BellaVexPlayableItemVM()

    fun init(podcast: PodcastItem?, player: Player, showPlay: Boolean = true, playlist: PlaylistItem? = null, clickAction: ComposeNodeFactory? = null) {
        this.podcast = podcast
        imageUrl.value = podcast?.imageUrl
        title.value = podcast?.theTitle
        description.value = podcast?.contentDescription
        series.value = podcast?.getSeriesName()
        this.showPlay.value = showPlay
        explicit.value = podcast?.isExplicit
        date.value = DateTimeManager.getDate(podcast?.publishedAt)
        this.playlist = playlist
        this.clickAction = clickAction

        // The child receives the playlist's podcasts, or null when no playlist was given.
        playableItemVM.init(podcast, playlist?.podcasts, player)
        // Replaces the field with the child's LiveData object rather than copying its value, so
        // progress reflects the child's updates.
        progress = playableItemVM.progress
    }

    override fun onCleared() {
        playableItemVM.onCleared()
    }

    fun onClick() {
        if (clickAction == null) {
            navigator.navigateTo(podcast)
        } else {
            clickAction?.invoke()
        }
    }
}
