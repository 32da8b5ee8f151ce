package app.home.viewmodel

import app.base3.BaseViewModel
import app.download.DownloadManagerStub
import app.permissions2.PermissionRationale
import com.renvolia.framework.base.player.ServicePlayer
import ie.dalmetix.core.model.streams.StreamListItem

/**
 * A feed row of streams: the list, and the player and download collaborators its rows' adapter
 * plays and downloads through.
 */
class StreamListViewModel(
    val player: ServicePlayer,
    val downloadManager: DownloadManagerStub,
    val permissionRationale: PermissionRationale,
    val downloadNotificationTextPrefix: String,
) : BaseViewModel() {

    var streamList: StreamListItem? = null
}
