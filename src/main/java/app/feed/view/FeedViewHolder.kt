/*
 * Binds a TitleOptionsViewModel to an inflated title row and passes the view model's filter, sort
 * and notification callbacks on to an optional FeedClickListener. Holders are built through from,
 * which inflates the binding and attaches the lifecycle owner. setViewModel then registers the
 * holder as the view model's view before binding. cleanUp undoes all three links when the row is
 * recycled.
 */
package app.feed.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel

import app.databinding2.TitleRowBinding

import ie.dalmetix.base.view.adapter.feed.FeedClickListener
import ie.dalmetix.core.model.misc.TitleItem

import app.home.viewmodel.TitleOptionsListener
import app.home.viewmodel.TitleOptionsViewModel

import app.log2.LogHelper

class FeedViewHolder(val view: View, private var clickListener: FeedClickListener?): BaseViewHolder<TitleOptionsViewModel>(view), TitleOptionsListener {
    /**
     * Assigned only in the secondary constructor. bindData and cleanUp both read it, so holders
     * must be made through that constructor, as from does.
     */
    private lateinit var binding: TitleRowBinding

    constructor(binding: TitleRowBinding, clickListener: FeedClickListener?): this(binding.root, clickListener) {
        this.binding = binding
    }

    override fun cleanUp() {
        // With the listener dropped, any later callback from the view model reaches no one,
        // because each forwarding call uses a safe call.
        clickListener = null
        binding.viewModel?.onCleared()
        binding.lifecycleOwner = null
    }

    override fun onClick(data: TitleItem) {
        LogHelper.debug(this, "onClick($data)")
    }

    override fun onFilterByDate(data: TitleItem) {
        LogHelper.debug(this, "onFilterByDate()")
        clickListener?.onFilterByDate(data)
    }

    override fun onFilterSort(data: TitleItem) {
        LogHelper.debug(this, "onFilterSort()")
        clickListener?.onFilterSort(data)
    }

    override fun onNotification(data: TitleItem) {
        LogHelper.debug(this, "onNotification()")
        clickListener?.onNotification(data)
    }

    @JvmName("setClickListenerTo")
    fun setClickListener(clickListener: FeedClickListener?) {
        this.clickListener = clickListener
    }

    override fun setViewModel(vm: TitleOptionsViewModel) {
        vm.view = this
        bindData(vm)
    }

    override fun bindData(vm: TitleOptionsViewModel) {
        binding.viewModel = vm
        binding.executePendingBindings()
    }

    companion object {
        fun from(parent: ViewGroup, clickListener: FeedClickListener?, lifecycleOwner: LifecycleOwner?): FeedViewHolder {
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            val binding = TitleRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            binding.lifecycleOwner = lifecycleOwner
            return FeedViewHolder(binding, clickListener)
        }
    }
}
