/*
 * Shows publishers in a RecyclerView, with a footer item always first in the list and rows diffed
 * by BaseItemDiffCallback. addFooterAndSubmitList builds that list on a background coroutine and
 * submits it on the main thread. Each bind creates a PublisherViewModel for a PublisherItem and
 * binds it into a PublisherViewHolder; any other item type gets the footer layout. Recycling
 * clears each holder's listener, view model, owner and image load, and setViewModel restores the
 * listener on the next bind.
 */
package ie.dalmetix.base.view.adapter.podcasts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.databinding2.PublisherImageBinding
import ie.dalmetix.core.model.BaseItem
import ie.dalmetix.core.model.publishers.PublisherItem
import ie.dalmetix.core.model.user.FooterItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.resources.LayoutIds
import app.util3.isDestroyedActivity as contextIsDestroyedActivity
import app.feed.view.BaseViewHolder
import viewmodel.PublisherItemCallbacks
import app.home.viewmodel.PublisherViewModel

class PodcastPublishersAdapter(
    var lifecycleOwner: LifecycleOwner?,
    private val clickListener: PublisherSelectListener?
) : ListAdapter<BaseItem, RecyclerView.ViewHolder>(BaseItemDiffCallback()) {

    private val publisherViewType = 1
    private val coroutineScope = CoroutineScope(Dispatchers.Default)

    /**
     * A null list yields only the footer; for example [a, b] becomes [footer, a, b]. submitList is
     * switched to the main thread because ListAdapter expects its calls there.
     */
    fun addFooterAndSubmitList(list: List<BaseItem>?) {
        coroutineScope.launch {
            val items = if (list == null) listOfNotNull(FooterItem()) else listOfNotNull(FooterItem()) + list
            withContext(Dispatchers.Main) {
                submitList(items)
            }
        }
    }

    fun cleanUp() {
        lifecycleOwner = null
    }

    /**
     * FooterItem or any other non-publisher entry maps to 0 and so to the footer layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is PublisherItem -> publisherViewType
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Skips binding while the list is empty.
        if (itemCount == 0) return

        when (holder) {
            is PublisherViewHolder -> {
                val listItem = getItem(position) as PublisherItem
                // A fresh view model per bind; the one bound before is cleared when the row is
                // recycled.
                val viewModel = PublisherViewModel()
                viewModel.init(listItem)
                // Reapplies the adapter's current owner, since recycling set the binding's owner
                // to null.
                DataBindingUtil.getBinding<PublisherImageBinding>(holder.view)?.lifecycleOwner = lifecycleOwner
                holder.setViewModel(viewModel)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The binding is inflated with the owner held at creation time.
            publisherViewType -> PublisherViewHolder.from(
                parent,
                clickListener,
                lifecycleOwner
            )
            0 -> FooterViewHolder.from(parent)
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is PublisherViewHolder -> {
                holder.cleanUp()
            }
        }
    }

    /**
     * Row holder that binds a PublisherViewModel and relays select and deselect events from it to
     * the listener.
     */
    class PublisherViewHolder(
        val view: View,
        private var listener: PublisherSelectListener?
    ) : BaseViewHolder<PublisherViewModel>(view), PublisherItemCallbacks {

        private lateinit var binding: PublisherImageBinding
        /**
         * Keeps the constructor's listener so setViewModel can restore it after cleanUp nulls
         * listener.
         */
        private val selectListener = listener

        /**
         * The only path that sets binding; from always uses it.
         */
        constructor(binding: PublisherImageBinding, listener: PublisherSelectListener?) : this(binding.root, listener) {
            this.binding = binding
        }

        companion object {
            fun from(
                parent: ViewGroup,
                listener: PublisherSelectListener?,
                lifecycleOwner: LifecycleOwner?
            ): PublisherViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                return PublisherViewHolder(
                    PublisherImageBinding.inflate(layoutInflater, parent, false).apply {
                        this.lifecycleOwner = lifecycleOwner
                    }, listener
                )
            }
        }

        /**
         * Casts to PublisherViewModel; any other view model throws ClassCastException.
         */
        @JvmName("bindDataFrom")
        fun bindData(vm: ViewModel) {
            bindData(vm as PublisherViewModel)
        }

        /**
         * With listener null, events arriving between recycling and rebinding reach no one.
         */
        override fun cleanUp() {
            listener = null
            binding.viewModel?.onCleared()
            binding.lifecycleOwner = null
            // Glide.with rejects a destroyed activity, so the image clear is skipped then.
            if (!binding.root.context.contextIsDestroyedActivity()) Glide.with(binding.root.context)
                .clear(binding.imgPublisher)
        }

        /**
         * A deselect reaches the listener through the same onSelect call as a selection; a
         * non-PublisherItem throws on the cast.
         */
        override fun onDeselect(publisherItem: BaseItem) {
            listener?.onSelect((publisherItem as PublisherItem))
        }

        override fun onSelect(publisherItem: BaseItem) {
            listener?.onSelect((publisherItem as PublisherItem))
        }

        /**
         * Restores the listener dropped by cleanUp, links the view model back to this holder, then
         * binds.
         */
        override fun setViewModel(vm: PublisherViewModel) {
            listener = selectListener
            vm.view = this
            bindData(vm)
        }

        override fun bindData(vm: PublisherViewModel) {
            binding.setViewModel(vm)
            // Pushes the values into the views immediately so the row is measured with its new
            // content.
            binding.executePendingBindings()
        }

        /**
         * Untyped entry point; anything other than a PublisherViewModel throws ClassCastException.
         */
        fun setViewModel(obj: Any?) {
            setViewModel(obj as PublisherViewModel)
        }
    }

    class FooterViewHolder private constructor(
        view: View
    ) : RecyclerView.ViewHolder(view) {

        companion object {
            fun from(parent: ViewGroup): FooterViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val view: View =
                    layoutInflater.inflate(LayoutIds.row_footer, parent, false)
                return FooterViewHolder(view)
            }
        }
    }
}
