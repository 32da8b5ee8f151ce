package app.subscribe

import androidx.lifecycle.ViewModel
import app.base3.ViewBinder

/**
 * A subscribe dialog as its view model sees it: the view model binds itself to it, and the
 * dialog answers the subscribe tap, shows messages and closes.
 */
interface DialogBindable<VM : ViewModel> : ViewBinder<VM> {
    fun onSubscribe()

    fun onToast(message: String)

    fun onClose()
}
