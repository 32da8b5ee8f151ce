package app.home.viewmodel

import app.base3.BaseViewModel
import app.download.DownloadManagerStub
import app.permissions2.PermissionRationale
import com.renvolia.framework.base.player.ServicePlayer
import ie.dalmetix.core.model.streams.StreamListItem

/**
 * Holds a list of streams for its row, with the player and download collaborators the row hands
 * on to the adapter of its streams.
 */
class StreamListViewModel(
    val player: ServicePlayer,
    val downloadManager: DownloadManagerStub,
    val permissionRationale: PermissionRationale,
    val downloadNotificationTextPrefix: String,
) : BaseViewModel() {

    var streamList: StreamListItem? = null
}
