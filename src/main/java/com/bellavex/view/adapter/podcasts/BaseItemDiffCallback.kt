/*
 * Tells DiffUtil that two BaseItem entries are the same row when their ids match, and that the row
 * is unchanged only when the items are fully equal.
 */
package com.bellavex.view.adapter.podcasts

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
