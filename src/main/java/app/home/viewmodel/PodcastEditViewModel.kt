/*
 * Backs one row of an editable podcast list. init fills the display fields from a PodcastItem and
 * sets up a BellaVexPlayableItemVM with the same item and list for playback. Drag and play events
 * go to the attached PodcastEditListener. init must run first, because podcastItem and editMode
 * are lateinit.
 */
package app.home.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base3.BaseViewModel
import com.renvolia.framework.base.player.ServicePlayer
import ie.dalmetix.base.viewmodel.BellaVexPlayableItemVM
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.triton.TritonOnDemandManager

class PodcastEditViewModel : BaseViewModel() {

    val title = MutableLiveData<String?>()
    val date = MutableLiveData<String?>()
    val duration = MutableLiveData<String?>()
    val imageUrl = MutableLiveData<String?>()
    val selected = MutableLiveData<Boolean?>()
    /**
     * The caller supplies this in init; it is not created here, and reading it before init throws.
     */
    lateinit var editMode: MutableLiveData<Boolean>

    lateinit var podcastItem: PodcastItem

    val playableItemVM = BellaVexPlayableItemVM()

    fun init(
        podcastItem: PodcastItem,
        podcastItems: List<PodcastItem>?,
        player: ServicePlayer,
        editMode: MutableLiveData<Boolean>
    ) {
        this.podcastItem = podcastItem
        title.value = podcastItem.theTitle?.trim()?.toString()
        imageUrl.value = podcastItem.theImageUrl
        date.value = podcastItem.getDate()
        duration.value = podcastItem.durationText
        // The checkbox starts from the item's own selection flag.
        selected.value = podcastItem.isSelected
        this.editMode = editMode
        // The remaining init parameters keep their defaults
        playableItemVM.init(podcastItem, podcastItems, player, tritonManager = TritonOnDemandManager)
    }

    fun isPodcast(): Boolean {
        return podcastItem.isPodcast()
    }

    override fun onCleared() {
        super.onCleared()
        // The nested playable view model is a plain field, so it is cleared here along with this
        // one.
        playableItemVM.onCleared()
    }

    fun onDrag() {
        (view as PodcastEditListener?)?.onDrag(podcastItem)
    }

    fun onPlay() {
        // Playback is toggled first, then the view is asked to open the player.
        playableItemVM.onPlaybackToggle()
        (view as PodcastEditListener?)?.onOpenPlayer()
    }

    fun onSelect() {
        // Flips the flag on the item itself and mirrors it into selected so the checkbox follows.
        podcastItem.isSelected = !podcastItem.isSelected
        selected.value = podcastItem.isSelected
    }

    fun setView(view: PodcastEditListener) {
        this.view = view
    }


}
