/*
 * Drives ItemTouchHelper for the feed so that only queue rows can be dragged up or down, never
 * swiped. Each accepted move between rows of the same view type is passed to the ItemTouchAdapter.
 * The swipe branch of onChildDraw fades a row as it slides sideways, and clearView resets that
 * fade.
 */
package feed

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * mAdapter receives every move that onMove accepts.
 */
class FeedSwipeCallback(private val mAdapter: ItemTouchAdapter) : ItemTouchHelper.Callback() {

    companion object {

        const val ALPHA_FULL = 1.0f
    }

    /**
     * Read by ItemTouchHelper on each gesture; with longPressEnabled false a drag starts only
     * through ItemTouchHelper.startDrag.
     */
    var swipeEnabled = true
    var longPressEnabled = true


    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Ensure alpha returns to 1
        viewHolder.itemView.alpha = ALPHA_FULL
    }

    /**
     * Other rows get 0, neither drag nor swipe; queue rows also get no swipe flags, so no row here
     * can be swiped.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {

        if (viewHolder is FeedAdapter2.QueueViewHolder) {

            // queue items can be dragged up and down, not swiped
            return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
        }

        return 0
    }


    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

        viewHolder.adapterPosition
    }


    override fun isItemViewSwipeEnabled() = swipeEnabled



    override fun isLongPressDragEnabled() = longPressEnabled

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Fade out the view as it is swiped out of the parent's bounds
            val alpha = ALPHA_FULL - abs(dX) / viewHolder.itemView.width
            viewHolder.itemView.alpha = alpha
            viewHolder.itemView.translationX = dX
        } else {
            // Drags and other states use the default drawing, which offsets the view by dX and dY.
            ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(
                c,
                recyclerView,
                viewHolder.itemView,
                dX,
                dY,
                actionState,
                isCurrentlyActive
            )
        }
    }



    /**
     * Rows of another type, such as a title or the position-1 summary, refuse to trade places with
     * a dragged queue row; returning true tells ItemTouchHelper the move took place.
     */
    override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {

        if (source.itemViewType != target.itemViewType) {
            return false
        }

        val fromPos = source.adapterPosition
        val toPos = target.adapterPosition
        mAdapter.onItemMove(fromPos, toPos)

        return true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
    }
}
