/*
 * Tells DiffUtil how to compare BaseItem entries: entries with equal ids count as the same item,
 * and equals decides whether their contents changed.
 */
package ie.dalmetix.base.view.adapter.feed

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import ie.dalmetix.core.model.BaseItem

@Suppress("unused")
class BaseItemDiffCallback : DiffUtil.ItemCallback<BaseItem>() {

    // region DiffUtil.ItemCallback callbacks
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: BaseItem, newItem: BaseItem): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: BaseItem, newItem: BaseItem): Boolean {
        // Two items whose ids are both null also count as the same item.
        return oldItem.id == newItem.id
    }
    // endregion

}
