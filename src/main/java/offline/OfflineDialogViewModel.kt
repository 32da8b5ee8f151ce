package offline

import app.base3.BaseViewModel
import app.log2.LogHelper

/**
 * View model of the offline dialog: binds itself to the dialog and hands its two actions on.
 */
class OfflineDialogViewModel : BaseViewModel() {

    fun init() {
        (view as OfflineDialogCallbacks?)?.bindData(this)
    }

    fun checkConnection() {
        LogHelper.debug(this, "checkConnection()")
        (view as OfflineDialogCallbacks?)?.onCheckConnection()
    }

    fun onClose() {
        (view as OfflineDialogCallbacks?)?.onClose()
    }
}
