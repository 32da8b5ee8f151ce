package app.home.viewmodel

import android.view.View
import androidx.lifecycle.ViewModel

/**
 * An episode row holder: its row view, and the view model it is given to bind.
 */
interface PodcastView<T : ViewModel> : PodcastListener {
    val view: View
    fun setViewModel(vm: T)
}
