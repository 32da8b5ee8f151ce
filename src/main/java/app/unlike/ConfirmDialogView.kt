package app.unlike

import app.base3.ViewBinder

/**
 * The unlike confirmation dialog as its view model sees it: it binds the model and closes.
 */
interface ConfirmDialogView : ViewBinder<ConfirmDialogViewModel> {
    fun onClose()
}
