/*
 * Applies the same diff rules to StreamItem lists. Id equality decides whether two entries are one
 * item, and full == equality decides whether the row needs rebinding.
 */
package ie.dalmetix.base.view.adapter.music

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import ie.dalmetix.core.model.streams.StreamItem

class StreamItemDiffCallback : DiffUtil.ItemCallback<StreamItem>() {
    override fun areItemsTheSame(oldItem: StreamItem, newItem: StreamItem): Boolean {
        return oldItem.id == newItem.id
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: StreamItem, newItem: StreamItem): Boolean {
        return oldItem == newItem
    }
}
