/*
 * Tells DiffUtil how to compare BaseItem rows: items count as the same when their hashCodes match,
 * and contents count as the same when their ids match.
 */
package app.stacks

import androidx.recyclerview.widget.DiffUtil
import ie.dalmetix.core.model.BaseItem

internal class BaseItemDiffCallback : DiffUtil.ItemCallback<BaseItem>() {
    override fun areItemsTheSame(item1: BaseItem, item2: BaseItem): Boolean {
        return item1.hashCode() == item2.hashCode()
    }

    override fun areContentsTheSame(item1: BaseItem, item2: BaseItem): Boolean {
        return item1.id == item2.id
    }
}
