/*
 * Feeds a RecyclerView with podcast category rows followed by one footer row.
 * addFooterAndSubmitList appends a FooterItem off the main thread, then submits the list on the
 * main thread, where ListAdapter diffs it with CategoryItemDiffCallback. getItemViewType maps each
 * item to a view type, and onCreateViewHolder builds the matching holder. Category holders get a
 * fresh view model on every bind and drop their listener, view model, lifecycle owner and image
 * when recycled.
 */
package com.bellavex.view.adapter.podcasts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ButtonPodcastCategoryBinding
import app.feed.view.BaseViewHolder
import app.home.viewmodel.Bindable
import app.home.viewmodel.CategoryItemViewModel
import app.resources.LayoutIds
import app.util3.isDestroyedActivity as contextIsDestroyedActivity
import com.bumptech.glide.Glide
import ie.dalmetix.core.model.BaseItem
import ie.dalmetix.core.model.categories.CategoryItem
import ie.dalmetix.core.model.user.FooterItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PodcastCategoriesAdapter(
    private var lifecycleOwner: LifecycleOwner?, private val listener: CategoryClickListener?
) : ListAdapter<BaseItem, RecyclerView.ViewHolder>(CategoryItemDiffCallback()) {

    private val categoryViewType: Int = 1
    /**
     * Used only by addFooterAndSubmitList to build the list off the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only 0 and 1 come from getItemViewType; any other type throws.
        return when (viewType) {
            // Footer rows use view type 0
            0 -> FooterViewHolder.from(parent)
            categoryViewType -> CategoryViewHolder.from(parent, listener, lifecycleOwner)
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is CategoryViewHolder -> {
                holder.cleanUp()
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With an empty list there is no item for getItem to return, so nothing is bound.
        if (itemCount == 0) {
            return
        }

        when (holder) {
            is CategoryViewHolder -> {
                // The cast holds because getItemViewType gives the category type only to
                // CategoryItem.
                val item = getItem(position) as CategoryItem
                // Re-applies the adapter's lifecycle owner, since recycling cleared it on the
                // binding; after the adapter's cleanUp this sets null.
                DataBindingUtil.getBinding<ButtonPodcastCategoryBinding>(holder.view)?.lifecycleOwner = lifecycleOwner
                holder.setViewModel(CategoryItemViewModel().apply {
                    init(item)
                })
            }
        }
    }

    /**
     * For example, [category, category, footer] gives types 1, 1, 0.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is CategoryItem -> categoryViewType
            else -> 0
        }
    }

    /**
     * A null list becomes just [footer]; three categories become four items with the footer last.
     */
    fun addFooterAndSubmitList(list: List<BaseItem>?) {
        scope.launch {
            val items = when (list) {
                null -> listOf(FooterItem())
                else -> list + listOf(FooterItem())
            }
            // submitList is called on the main thread, not on the background dispatcher.
            withContext(Dispatchers.Main) {
                submitList(items)
            }
        }
    }

    fun cleanUp() {
        lifecycleOwner = null
    }

    class FooterViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {
        companion object {
            fun from(parent: ViewGroup): FooterViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val view = layoutInflater.inflate(LayoutIds.row_footer, parent, false)
                return FooterViewHolder(view)
            }
        }
    }

    class CategoryViewHolder private constructor(
        val view: View, listener: CategoryClickListener?
    ) : BaseViewHolder<CategoryItemViewModel>(view), Bindable<CategoryItemViewModel> {

        private var listener: CategoryClickListener? = listener
        /**
         * Keeps the listener from construction so setViewModel can restore it after cleanUp set
         * listener to null.
         */
        private val boundListener: CategoryClickListener? = listener
        /**
         * Assigned by the secondary constructor, which from always uses.
         */
        private lateinit var binding: ButtonPodcastCategoryBinding

        constructor(
            binding: ButtonPodcastCategoryBinding, listener: CategoryClickListener?
        ) : this(binding.root, listener) {
            this.binding = binding
        }

        override fun setViewModel(vm: CategoryItemViewModel) {
            listener = boundListener
            // Gives the view model this holder, so it can call onSelect.
            vm.view = this
            bindData(vm)
        }

        /**
         * Forwards only between setViewModel and cleanUp, while listener is set.
         */
        override fun onSelect(categoryItem: CategoryItem) {
            listener?.onSelect(categoryItem)
        }

        /**
         * Releases the listener, the view model and the lifecycle owner from the row until it is
         * bound again.
         */
        override fun cleanUp() {
            listener = null
            binding.mViewModel?.onCleared()
            binding.lifecycleOwner = null
            /* Clear the glide image */
            val context = binding.root.context
            // Glide rejects requests for a destroyed activity, so clearing is skipped then.
            if (!context.contextIsDestroyedActivity())
                Glide.with(context).clear(binding.imgCategory)
        }

        override fun bindData(vm: CategoryItemViewModel) {
            binding.viewModel = vm
            // Applies the new view model at once, so a recycled row does not briefly show the
            // previous item.
            binding.executePendingBindings()
        }

        companion object {
            fun from(
                parent: ViewGroup, listener: CategoryClickListener?, lifecycleOwner: LifecycleOwner?
            ): CategoryViewHolder {
                val dataBinding = ButtonPodcastCategoryBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                // Set here for the first bind; onBindViewHolder sets it again on later binds.
                dataBinding.lifecycleOwner = lifecycleOwner
                return CategoryViewHolder(dataBinding, listener)
            }
        }
    }

}
