/*
 * Receives the outcome of a station like or unlike request and copies it into
 * RadioPickerVM.isLiked, showing a matching notification.
 */
package ie.dalmetix.base.viewmodel.compose.picker

import ie.dalmetix.base.model.notification.BellavexNotification
import ie.dalmetix.core.model.stations.StationItem

import app.log2.LogHelper

class LikeCallback(
    private val station: StationItem,
    private val viewModel: RadioPickerVM,
) : (Boolean?) -> Unit {

    override fun invoke(like: Boolean?) {
        LogHelper.d(station, "Like sent ($like)")

        // A null result leaves the like state unchanged and shows nothing.
        if (like != null) {

            viewModel.isLiked.value = like

            if (like) {
                viewModel.showNotification(BellavexNotification.LIKED_SUCCESS)
            }

            if (!like) {
                viewModel.showNotification(BellavexNotification.UNLIKE_INFO)
            }
        }
    }
}
