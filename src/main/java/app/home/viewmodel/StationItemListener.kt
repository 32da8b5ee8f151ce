package app.home.viewmodel

import ie.dalmetix.core.model.BaseItem

/** A view told when its station tile is selected or deselected. */
interface StationItemListener {
    fun onSelect(item: BaseItem)
    fun onDeselect(item: BaseItem)
}
