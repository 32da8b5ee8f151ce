/*
 * Backs one thumbnail in a stack. init copies the item's image, URL-decoded titles and display
 * flags into LiveData for the view, keeps the item for clicks, and hands it to a PlayableItemVM
 * when it is Playable. The navigator is lateinit, so it must be assigned before onClick runs.
 */
package ie.dalmetix.base.viewmodel.compose.items.thumbnail

import media.Playable

import androidx.lifecycle.MutableLiveData

import com.renvolia.framework.player.Player

import app.base3.BaseViewModel

import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.core.model.banners.BannerItem
import ie.dalmetix.core.model.base.ui.stacks.ThumbnailStackType

import java.net.URLDecoder

import playback.PlayableItemVM

class ThumbnailStackItemVM : BaseViewModel() {
    // region MEMBERS
    private var stackItem: ThumbnailStackType? = null
    lateinit var navigator: Navigator
    // endregion

    // region PUBLIC MEMBERS
    var imageUrl = MutableLiveData<String?>(null)
    var title = MutableLiveData<String?>(null)
    var subTitle = MutableLiveData<String?>(null)
    var showPlayButton = MutableLiveData<Boolean?>(null)
    var hideTitles = MutableLiveData<Boolean?>(null)

    var playableItemVM: PlayableItemVM = PlayableItemVM()
    // endregion

    /**
     * Initialises the viewmodel with the [stackItem] and [player]
     *
     * @param stackItem [ThumbnailStackType]
     * @param player [Player]
     */
    fun init(
        stackItem: ThumbnailStackType,
        player: Player,
        showPlayButton: Boolean = false,
        hideTitles: Boolean = false
    ) {
        imageUrl.value = stackItem.thumbnailImageUrl
        // Titles are URL-decoded as UTF-8. A null title, or one whose decoding throws (such as a
        // malformed "%" escape), becomes an empty string, so title is non-null after init.
        title.value = stackItem.thumbnailTitle?.let {
            try {
                URLDecoder.decode(it, "UTF-8")
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        } ?: ""
        // Uses the same decoding and empty-string fallback as the title.
        subTitle.value = stackItem.thumbnailSubTitle?.let {
            try {
                URLDecoder.decode(it, "UTF-8")
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        } ?: ""

        // Banner items never show a play button, whatever the caller passes; a BannerItem with
        // showPlayButton true yields false.
        this.showPlayButton.value = stackItem !is BannerItem && showPlayButton
        this.hideTitles.value = hideTitles
        this.stackItem = stackItem

        // Playback state is set up only for Playable items; for others this call leaves
        // playableItemVM untouched.
        if(stackItem is Playable) {
            playableItemVM.init(stackItem, null, player)
        }
    }

    // region CLICK
    fun onClick() {
        navigator.navigateTo(stackItem)
    }
    // endregion
}
