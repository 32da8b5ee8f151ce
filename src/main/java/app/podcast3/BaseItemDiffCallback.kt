/*
 * Tells DiffUtil that two items are the same entry when their hash codes match, and that their
 * contents are unchanged when their ids match.
 */
package app.podcast3

import androidx.recyclerview.widget.DiffUtil
import ie.dalmetix.core.model.BaseItem

class BaseItemDiffCallback : DiffUtil.ItemCallback<BaseItem>() {

    override fun areItemsTheSame(item1: BaseItem, item2: BaseItem): Boolean =
        item1.hashCode() == item2.hashCode()

    override fun areContentsTheSame(item1: BaseItem, item2: BaseItem): Boolean =
        item1.id == item2.id

}
