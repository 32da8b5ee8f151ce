/*
 * Holds the display state of one thumbnail in a stack. init copies the image URL, URL-decodes the
 * titles and decides whether the play button shows. When the item is a MediaService, init also
 * sets up the nested player view model. onClick later passes the stored item to navigator.
 */
package app.stack

import androidx.lifecycle.MutableLiveData
import app.media.MediaService
import app.player6.PlayerViewModel
import com.renvolia.framework.player.Player
import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.base.viewmodel.ComposedViewModel
import ie.dalmetix.core.model.BaseItem
import ie.dalmetix.core.model.banners.BannerItem
import ie.dalmetix.core.model.base.ui.stacks.ThumbnailStackType
import java.net.URLDecoder

class SeriesItemViewModel : ComposedViewModel() {
	var imageUrl = MutableLiveData<String>()
	var title = MutableLiveData<String>()
	var subTitle = MutableLiveData<String>()
	var showPlayButton = MutableLiveData<Boolean>()
	var hideTitles = MutableLiveData<Boolean>()

	/**
	 * Must be assigned before onClick, or reading it throws.
	 */
	lateinit var navigator: Navigator
	private var stackItem: ThumbnailStackType? = null

	var playableItemVM = PlayerViewModel()

	fun init(stackItem: ThumbnailStackType, player: Player, showPlayButton: Boolean = false, hideTitles: Boolean = false) {
		imageUrl.value = stackItem.thumbnailImageUrl
		title.value = try {
			// A null title decodes as empty. "a%20b+c" becomes "a b c", and a malformed escape
			// such as "%zz" throws, which leaves the title empty.
			URLDecoder.decode(stackItem.thumbnailTitle ?: "", "UTF-8")
		} catch (e: Exception) {
			e.printStackTrace()
			""
		}

		subTitle.value = try {
			URLDecoder.decode(stackItem.thumbnailSubTitle ?: "", "UTF-8")
		} catch (e: Exception) {
			e.printStackTrace()
			""
		}

		// Banners never show the play button, whatever the argument says.
		this.showPlayButton.value = (stackItem !is BannerItem) && showPlayButton
		this.hideTitles.value = hideTitles
		this.stackItem = stackItem

		if(stackItem is MediaService) {
			playableItemVM.init(service = stackItem, playlist = null, player = player)
		}
	}

	fun onClick() {
		// Passes null when init never ran or the item is not a BaseItem.
		navigator.navigateTo(stackItem as? BaseItem)
	}

}
