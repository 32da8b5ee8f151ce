package viewmodel

import ie.dalmetix.core.model.BaseItem

/**
 * Hears a publisher tile being selected or deselected.
 */
interface PublisherItemCallbacks {
    fun onSelect(publisherItem: BaseItem)
    fun onDeselect(publisherItem: BaseItem)
}
