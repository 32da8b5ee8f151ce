package listeners

import ie.dalmetix.core.model.BaseItem

/**
 * Like and unlike taps on an item of a screen's lists.
 */
interface ItemActionListener {
    fun onLikeClick(baseItem: BaseItem)
    fun onUnLikeClick(baseItem: BaseItem)
}
