package app.home.viewmodel

import ie.dalmetix.core.model.BaseItem

/** A view told when its category chip is selected or deselected. */
interface CategoryItemListener {
    fun onSelect(item: BaseItem)
    fun onDeselect(item: BaseItem)
}
