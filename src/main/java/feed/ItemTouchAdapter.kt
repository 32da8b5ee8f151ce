package feed

/**
 * An adapter whose rows can be dragged to a new place or swiped away.
 */
interface ItemTouchAdapter {
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean
    fun onItemDismiss(position: Int)
}
