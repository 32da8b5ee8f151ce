package app.home.viewmodel

import androidx.lifecycle.ViewModel
import app.base3.ViewBinder
import ie.dalmetix.core.model.BaseItem

/** A view told when its category chip is selected or deselected. */
interface CategoryItemListener : ViewBinder<ViewModel> {
    fun onSelect(item: BaseItem)
    fun onDeselect(item: BaseItem)
}
