/*
 * Matches rows by id like BaseItemDiffCallback, but compares two CategoryItem entries with
 * equalsIncSelectedState, so a change in selection alone rebinds the row.
 */
package com.bellavex.view.adapter.podcasts

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import ie.dalmetix.core.model.BaseItem
import ie.dalmetix.core.model.categories.CategoryItem

class CategoryItemDiffCallback : DiffUtil.ItemCallback<BaseItem>() {

  override fun areItemsTheSame(oldItem: BaseItem, newItem: BaseItem): Boolean {
    return oldItem.id == newItem.id
  }

  // Check that selected state is same
  @SuppressLint("DiffUtilEquals")
  override fun areContentsTheSame(oldItem: BaseItem, newItem: BaseItem): Boolean {
    return if (oldItem is CategoryItem && newItem is CategoryItem) {
      oldItem.equalsIncSelectedState(newItem)
    } else {
      // Mixed or non-category pairs fall back to plain equality.
      oldItem == newItem
    }
  }
}
