package web

import androidx.lifecycle.ViewModel
import app.base3.ViewBinder

/**
 * The in-app browser's screen: binds its page's view model and closes itself.
 */
interface BrowserView : ViewBinder<ViewModel> {
    fun close()
}
