/*
 * Tells DiffUtil how to compare CategoryItem rows: identity by equal hash codes, contents by equal
 * ids.
 */
package ie.dalmetix.base.view.adapter.podcasts

import androidx.recyclerview.widget.DiffUtil
import ie.dalmetix.core.model.categories.CategoryItem

class CategoryDiffCallback : DiffUtil.ItemCallback<CategoryItem>() {

    override fun areItemsTheSame(item1: CategoryItem, item2: CategoryItem): Boolean {
        return item1.hashCode() == item2.hashCode()
    }

    override fun areContentsTheSame(item1: CategoryItem, item2: CategoryItem): Boolean {
        // A null id on item1 counts as unchanged contents.
        return item1.id?.equals(item2.id) ?: true
    }

}
