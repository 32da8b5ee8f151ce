/*
 * Tells DiffUtil how to compare SeriesItem entries: items with equal ids count as the same row,
 * and equals decides whether the row must be rebound.
 */
package ie.dalmetix.base.view.adapter.feed

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import ie.dalmetix.core.model.series.SeriesItem

class SeriesDiffCallback : DiffUtil.ItemCallback<SeriesItem>() {

    // region DiffUtil.ItemCallback callbacks
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: SeriesItem, newItem: SeriesItem): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: SeriesItem, newItem: SeriesItem): Boolean {
        return oldItem.id == newItem.id
    }
    // endregion

}
