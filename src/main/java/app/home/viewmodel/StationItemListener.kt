package app.home.viewmodel

import androidx.lifecycle.ViewModel
import app.base3.ViewBinder
import ie.dalmetix.core.model.BaseItem

/** A view told when its station tile is selected or deselected. */
interface StationItemListener : ViewBinder<ViewModel> {
    fun onSelect(item: BaseItem)
    fun onDeselect(item: BaseItem)
}
