package ie.dalmetix.base.viewmodel.compose.items.episode

import androidx.lifecycle.MutableLiveData

import com.renvolia.framework.player.Player

import app.base3.BaseViewModel
import viewmodel.PodcastPlayableItemVM

import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.core.model.playlist.PlaylistItem
import ie.dalmetix.core.model.podcasts.PodcastItem

import java.util.Date

/**
 * Viewmodel for a single podcast episode row, optionally played as part of a playlist.
 */
class EpisodeItemVM : BaseViewModel() {
    // region NAVIGATION
    lateinit var navigator: Navigator
    // endregion

    // region MEMBERS
    var podcast: PodcastItem? = null
        private set
    var playlist: PlaylistItem? = null
        private set
    private var clickAction: (() -> Unit)? = null
    var imageUrl = MutableLiveData<String?>(null)
    var title = MutableLiveData<String?>(null)
    var description = MutableLiveData<String?>(null)
    var series = MutableLiveData<String?>(null)
    var showPlay = MutableLiveData<Boolean?>(null)
    var created = MutableLiveData<Boolean?>(null)
    var explicit = MutableLiveData<Boolean?>(null)
    var progress = MutableLiveData<Float?>(null)
    /**
     * Every field stays null when init is called with a null podcast, except showPlay.
     */
    var date = MutableLiveData<Date?>(null)

    var playableItemVM: PodcastPlayableItemVM = PodcastPlayableItemVM()
    // endregion

    // region INIT
    /**
     * Initialises the viewmodel with the [podcast] and [player]
     *
     * @param podcast [PodcastItem?]
     * @param player [Player]
     * @param showPlay [Boolean]
     * @param clickAction lambda function invoked when the item is clicked
     */
    fun init(
        podcast: PodcastItem?,
        player: Player,
        showPlay: Boolean = true,
        playlist: PlaylistItem? = null,
        clickAction: (() -> Unit)? = null
    ) {
        this.podcast = podcast
        imageUrl.value = podcast?.imageUrl
        title.value = podcast?.theTitle
        description.value = podcast?.contentDescription
        series.value = podcast?.seriesName
        this.showPlay.value = showPlay
        explicit.value = podcast?.isExplicit
        date.value = podcast?.date
        this.playlist = playlist
        this.clickAction = clickAction
        // The playlist's podcasts are passed alongside the episode; with no playlist this list is
        // null.
        playableItemVM.init(
            podcast,
            playlist?.podcasts,
            player
        )
        // Replaces the progress LiveData with the playable viewmodel's one, so observers must read
        // progress after init to see playback updates.
        progress = playableItemVM.progress
    }
    // endregion

    // region CLEAR
    override fun onCleared() {
        // Releases the nested playable viewmodel, which is not cleared by the framework on its
        // own.
        playableItemVM.onCleared()
    }
    // endregion

    // region CLICKS
    /**
     * Invoked when the item is clicked
     */
    fun onClick() {
        // A supplied click action takes over the click entirely; navigation happens only when no
        // action was given.
        clickAction?.let {
            it.invoke()
            return
        }

        // With a null podcast the navigator receives null.
        navigator.navigateTo(podcast)
    }
    // endregion
}
