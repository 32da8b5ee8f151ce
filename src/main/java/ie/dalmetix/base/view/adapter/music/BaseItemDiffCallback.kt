/*
 * Tells a ListAdapter how BaseItem lists differ. Equal ids mark the same item, and a row is
 * rebound only when == on the whole item is false.
 */
package ie.dalmetix.base.view.adapter.music

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import ie.dalmetix.core.model.BaseItem

class BaseItemDiffCallback : DiffUtil.ItemCallback<BaseItem>() {
    override fun areItemsTheSame(oldItem: BaseItem, newItem: BaseItem): Boolean {
        return oldItem.id == newItem.id
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: BaseItem, newItem: BaseItem): Boolean {
        return oldItem == newItem
    }
}
