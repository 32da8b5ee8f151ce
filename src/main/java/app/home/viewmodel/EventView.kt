package app.home.viewmodel

import androidx.lifecycle.ViewModel
import ie.dalmetix.core.model.events.EventItem

/**
 * View of an event row: takes its view model and hears the row's taps.
 */
interface EventView<T : ViewModel> {
    fun setViewModel(vm: T)
    fun onClick(eventItem: EventItem)
}
