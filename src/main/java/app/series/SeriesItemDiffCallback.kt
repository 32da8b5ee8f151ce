/*
 * Tells ListAdapter's diffing that two SeriesItems are the same row when their ids match, and
 * unchanged when equals holds.
 */
package app.series

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import ie.dalmetix.core.model.series.SeriesItem

class SeriesItemDiffCallback : DiffUtil.ItemCallback<SeriesItem>() {

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: SeriesItem, newItem: SeriesItem): Boolean {
        return oldItem.equals(newItem)
    }

    override fun areItemsTheSame(oldItem: SeriesItem, newItem: SeriesItem): Boolean {
        return oldItem.id == newItem.id
    }
}
