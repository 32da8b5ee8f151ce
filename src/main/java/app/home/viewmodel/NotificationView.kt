package app.home.viewmodel

import androidx.lifecycle.ViewModel

/**
 * A row holder of the notifications list: takes the view model it binds.
 */
interface NotificationView<T : ViewModel> {
    fun setViewModel(vm: T)
}
