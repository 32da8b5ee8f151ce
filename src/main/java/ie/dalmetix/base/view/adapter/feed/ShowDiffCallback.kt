/*
 * Tells DiffUtil how to compare ShowItem entries: items with equal ids count as the same row, and
 * equals decides whether the row must be rebound.
 */
package ie.dalmetix.base.view.adapter.feed

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import ie.dalmetix.core.model.shows.ShowItem

class ShowDiffCallback : DiffUtil.ItemCallback<ShowItem>() {

    // region DiffUtil.ItemCallback callbacks
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: ShowItem, newItem: ShowItem): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: ShowItem, newItem: ShowItem): Boolean {
        return oldItem.id == newItem.id
    }
    // endregion
}
