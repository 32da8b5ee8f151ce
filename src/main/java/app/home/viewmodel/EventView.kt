package app.home.viewmodel

import android.view.View
import androidx.lifecycle.ViewModel
import ie.dalmetix.core.model.events.EventItem

/**
 * View of an event row: its row view; takes its view model and hears the row's taps.
 */
interface EventView<T : ViewModel> {
    val view: View
    fun setViewModel(vm: T)
    fun onClick(eventItem: EventItem)
}
