package offline

import androidx.lifecycle.ViewModel
import app.base3.ViewBinder

/**
 * The offline dialog as its view model drives it.
 */
interface OfflineDialogCallbacks : ViewBinder<ViewModel> {
    fun onCheckConnection()
    fun onClose()
    fun onMyEpisodes()
}
