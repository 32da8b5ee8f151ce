package debug

import androidx.lifecycle.ViewModel
import app.base3.ViewBinder

/**
 * A debug menu page its view model binds itself to; the home page also opens the login page.
 */
interface Bindable<T : ViewModel> : ViewBinder<T> {
    fun showLoginPage()
}

/**
 * The debug home page as its view model sees it.
 */
typealias ViewModelCallbacks = Bindable<DebugViewModel>
