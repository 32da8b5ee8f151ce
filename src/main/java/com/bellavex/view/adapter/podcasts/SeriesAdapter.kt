/*
 * Shows a list of series rows in a RecyclerView, always followed by one footer row. New lists are
 * built on a background coroutine and then handed to ListAdapter on the main thread, which diffs
 * them with BaseItemDiffCallback. Each bind creates a fresh SubscribableSeriesViewModel and
 * attaches it to a data-bound holder. Holders send clicks and subscription taps to the
 * SeriesListView. Recycled holders release their view model, lifecycle owner and image load.
 */
package com.bellavex.view.adapter.podcasts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.databinding2.SeriesRowBinding
import ie.dalmetix.core.model.BaseItem
import ie.dalmetix.core.model.series.SeriesItem
import ie.dalmetix.core.model.user.FooterItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log2.LogHelper
import app.resources.LayoutIds
import app.util3.contextIsDestroyedActivity
import app.feed.view.BaseViewHolder
import app.home.viewmodel.SubscribableSeriesViewModel
import viewmodel.SeriesItemCallbacks as UniversalAdIdParser

class SeriesAdapter(
  var lifecycleOwner: LifecycleOwner?,
  private val listener: SeriesListView
) : ListAdapter<BaseItem, RecyclerView.ViewHolder>(BaseItemDiffCallback()) {

  private val seriesViewType = 1
  /**
   * Shared by every submit call; list building runs off the main thread.
   */
  private val scope = CoroutineScope(Dispatchers.Default)

  /**
   * A null list shows only the footer. An empty list also ends up as just the footer.
   */
  fun addAdditionalItemsAndSubmitList(additionalItems: List<BaseItem>?) {
    scope.launch {
      // Only the footer when there are no items, otherwise the items followed by the footer
      val itemsList = if (additionalItems == null) {
        listOf<BaseItem>(FooterItem())
      } else {
        formatList(additionalItems)
      }
      // Set the full list on the RecyclerView's adapter
      withContext(Dispatchers.Main) {
        submitList(itemsList)
      }
    }
  }

  private fun formatList(list: List<BaseItem>): List<BaseItem> {
    // The footer is always the last entry, so three series give four rows with the footer at index
    // 3.
    return list + listOf<BaseItem>(FooterItem())
  }

  fun cleanUp() {
    lifecycleOwner = null
  }

  override fun getItemViewType(position: Int): Int {
    // Any entry that is not a SeriesItem, including the footer, gets view type 0.
    val item = getItem(position)
    return if (item is SeriesItem) {
      seriesViewType
    } else {
      0 // footerViewType
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (itemCount == 0) return
    if (holder is SeriesViewHolder) {
      // The cast holds because only SeriesItem rows get the series view type and so a
      // SeriesViewHolder.
      val seriesItem: SeriesItem = getItem(position) as SeriesItem
      val vm = SubscribableSeriesViewModel()
      vm.init(seriesItem)
      // The owner is set again on each bind because the adapter's lifecycleOwner can change after
      // the holder was created, for example when cleanUp sets it to null.
      DataBindingUtil.getBinding<SeriesRowBinding>(holder.view)?.lifecycleOwner = lifecycleOwner
      holder.setViewModel(vm)
    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    return when (viewType) {
      seriesViewType -> SeriesViewHolder.from(
        parent,
        listener,
        lifecycleOwner
      )
      0 -> FooterViewHolder.from(parent) // footerViewType
      else -> throw ClassCastException("Unknown viewType $viewType")
    }
  }

  override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    if (holder is SeriesAdapter.SeriesViewHolder) {
      holder.cleanUp()
    }
  }

  class SeriesViewHolder constructor(
    val view: View,
    private var listener: SeriesListView?
  ) : BaseViewHolder<SubscribableSeriesViewModel>(view), UniversalAdIdParser {

    /**
     * from builds holders through the secondary constructor, which assigns this before bindData or
     * cleanUp read it.
     */
    private lateinit var binding: SeriesRowBinding

    override fun bindData(vm: SubscribableSeriesViewModel) {
      binding.setViewModel(vm)
      binding.executePendingBindings()
    }

    constructor(
      binding: SeriesRowBinding,
      listener: SeriesListView?
    ) : this(binding.root, listener) {
      this.binding = binding
      this.listener = listener
    }

    companion object {
      fun from(parent: ViewGroup,
               listener: SeriesListView?,
               lifecycleOwner: LifecycleOwner?
      ): SeriesViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = SeriesRowBinding.inflate(layoutInflater, parent, false)
        binding.lifecycleOwner = lifecycleOwner
        return SeriesViewHolder(binding, listener)
      }
    }

    @JvmName("bindDataFrom")
    fun bindData(model: ViewModel) {
      // A model that is not a SubscribableSeriesViewModel throws ClassCastException here.
      bindData(model as SubscribableSeriesViewModel)
    }

    override fun cleanUp() {
      binding.viewModel?.onCleared()
      binding.lifecycleOwner = null
      val context = binding.root.context
      // Glide rejects requests for a destroyed activity, so the image is cleared only when the
      // context is not one.
      if (!contextIsDestroyedActivity(context)) {
        val glide = Glide.with(context)
        glide.clear(binding.imgSeries)
      }
    }

    override fun setViewModel(vm: SubscribableSeriesViewModel) {
      // Links the view model back to this holder, so its callbacks reach onClick and
      // onSubscription.
      vm.view = this
      bindData(vm)
    }

    override fun onClick(seriesItem: SeriesItem) {
      LogHelper.debug(this, "onClick($seriesItem")
      // The listener is nullable, so clicks are dropped when there is no listener.
      listener?.onSeries(seriesItem)
    }

    override fun onSubscription(seriesItem: SeriesItem) {
      LogHelper.debug(this, "onSubscription($seriesItem")
      listener?.onSeriesSubscription(seriesItem)
    }
  }

  class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    companion object {
      fun from(parent: ViewGroup): FooterViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val rootView = layoutInflater.inflate(LayoutIds.row_footer, parent, false)
        return FooterViewHolder(rootView)
      }
    }
  }
}
