/*
 * Base view model for rows and detail screens that can start playback, built around the shared
 * playback helper playableItemVM. Subclasses override the four-argument init and call the
 * no-argument init first to seed playVisible. onClick sends podcast taps to the helper and every
 * other item type to the view.
 */
package app.item.detail

import androidx.lifecycle.MutableLiveData
import app.base3.BaseViewModel
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.ServicePlayer
import app.download.DownloadManagerStub
import ie.dalmetix.base.viewmodel.BellaVexPlayableItemVM
import ie.dalmetix.core.model.BaseItem
import ie.dalmetix.core.model.podcasts.PodcastItem
import app.log2.LogHelper
import app.permissions2.PermissionRationale

open class BasePlayableItemVM(private val baseItem: BaseItem, private val playVisibleDefault: Boolean?) :
    BaseViewModel() {

    val playableItemVM = BellaVexPlayableItemVM()
    var playVisible: MutableLiveData<Boolean> = MutableLiveData()

    fun init() {
        // A null default becomes false, so after this call playVisible always holds a non-null
        // value.
        playVisible.value = playVisibleDefault ?: false
    }

    /**
     * Empty hook that subclasses override to bind fields and set up the helper for their item
     * type.
     */
    open fun init(
        player: ServicePlayer,
        downloadManager: DownloadManagerStub,
        permissionRational: PermissionRationale,
        downloadNotificationTextPrefix: String
    ) {
    }

    override fun onCleared() {
        super.onCleared()

        playableItemVM.onCleared()
    }

    fun onClick() {
        LogHelper.debug(this, "onClick()")

        when (baseItem) {
            is PodcastItem -> {
                // only toggle when stopped or paused
                if (playableItemVM.playbackState.value != AIMPlayerEvent.PlaybackState.PLAYING) {
                    playableItemVM.onPlaybackToggle()
                }
            }
            else -> {
                (view as? ItemActionListener)?.onClick(baseItem)
            }
        }
    }
}
