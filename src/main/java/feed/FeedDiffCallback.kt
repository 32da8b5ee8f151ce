/*
 * Tells DiffUtil two feed items are the same row when their ids match, and unchanged when they are
 * equal.
 */
package feed

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import ie.dalmetix.core.model.BaseItem

class FeedDiffCallback : DiffUtil.ItemCallback<BaseItem>()
{

    override fun areItemsTheSame(oldItem: BaseItem, newItem: BaseItem) = oldItem.id == newItem.id

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: BaseItem, newItem: BaseItem) = oldItem == newItem

}
