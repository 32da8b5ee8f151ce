/*
 * Compares BaseItem lists for DiffUtil: items are paired by id, then a paired row is rebound only
 * when the two items are unequal.
 */
package ie.dalmetix.base.view.adapter.schedule

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import ie.dalmetix.core.model.BaseItem

class BaseItemDiffCallback : DiffUtil.ItemCallback<BaseItem>() {

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: BaseItem, newItem: BaseItem): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: BaseItem, newItem: BaseItem): Boolean {
        return oldItem.id == newItem.id
    }

}
