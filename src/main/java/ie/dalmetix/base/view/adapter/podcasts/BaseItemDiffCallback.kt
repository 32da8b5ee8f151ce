/*
 * Tells DiffUtil that two BaseItem entries are the same item when their ids match, and that their
 * content is unchanged when they compare equal with ==.
 */
package ie.dalmetix.base.view.adapter.podcasts

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import ie.dalmetix.core.model.BaseItem

/**
 * Diff util callback
 */
class BaseItemDiffCallback : DiffUtil.ItemCallback<BaseItem>() {
    override fun areItemsTheSame(oldItem: BaseItem, newItem: BaseItem): Boolean {
        return oldItem.id == newItem.id
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: BaseItem, newItem: BaseItem): Boolean {
        return oldItem == newItem
    }
}
