/*
 * Adapts a list of SeriesItem into RecyclerView rows, using SeriesItemDiffCallback to work out
 * what changed between lists. Each bind creates a fresh NotificationViewModel for the item and
 * click listener and attaches it to a NotificationRowBinding holder. The adapter holds a lifecycle
 * owner that it hands to each row binding. cleanup() drops that owner, so rows created or bound
 * afterwards get null. Recycled series holders clear their view model and lifecycle owner.
 */
package app.series

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.databinding2.NotificationRowBinding
import app.feed.view.BaseViewHolder
import app.home.viewmodel.NotificationView
import app.home.viewmodel.NotificationViewModel
import app.resources.LayoutIds
import app.util3.contextIsDestroyedActivity
import ie.dalmetix.core.model.series.SeriesItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class SeriesAdapter2(lifecycleOwner: LifecycleOwner?, private val clickListener: SeriesItemClickListener) :
    ListAdapter<SeriesItem, ViewHolder>(SeriesItemDiffCallback()) {

    /**
     * Mutable so that cleanup() can release the owner; it is read again on each create and bind.
     */
    private var lifecycleOwner: LifecycleOwner? = lifecycleOwner
    /**
     * Series rows use view type 1, and type 0 maps to the footer in onCreateViewHolder.
     */
    private val seriesViewType = 1

    init {
        CoroutineScope(Dispatchers.Default)
    }

    fun cleanup() {
        lifecycleOwner = null
    }

    /**
     * Returns 1 for a non-null SeriesItem and 0 otherwise; any other value makes
     * onCreateViewHolder throw.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position) as? SeriesItem
        if (item != null) return seriesViewType

        return 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (itemCount == 0) return
        when (holder) {
            is SeriesItemViewHolder -> {

                // A new view model is built on every bind, so no row state carries over between
                // items.
                val item = getItem(position)
                val vm = NotificationViewModel()
                vm.init(item, clickListener)
                // The lifecycle owner is set again on each bind, so rows bound after cleanup()
                // lose it.
                DataBindingUtil.getBinding<NotificationRowBinding>(holder.view)?.lifecycleOwner = lifecycleOwner
                holder.setViewModel(vm)
            }

            else -> {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        when (viewType) {
            seriesViewType -> {
                return SeriesItemViewHolder.from(
                    parent, lifecycleOwner
                )
            }

            0 -> {
                return FooterViewHolder.from(parent)
            }

            else -> {
                // Only types 1 and 0 are valid.
                throw ClassCastException("Unknown viewType $viewType")
            }
        }
    }

    override fun onViewRecycled(holder: ViewHolder) {

        when (holder) {
            is SeriesItemViewHolder -> {

                // Footer holders need no cleanup and are skipped.
                holder.cleanUp()
            }
        }
    }

    /**
     * binding is set only through the secondary constructor, which from() uses; a holder built
     * with the primary constructor alone would fail on first use of binding.
     */
    internal class SeriesItemViewHolder(val view: View) : BaseViewHolder<NotificationViewModel>(view), NotificationView<NotificationViewModel> {

        private lateinit var binding: NotificationRowBinding

        constructor(binding: NotificationRowBinding) : this(binding.root) {
            this.binding = binding
        }

        companion object {

            fun from(parent: ViewGroup, lifecycleOwner: LifecycleOwner?): SeriesItemViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = NotificationRowBinding.inflate(layoutInflater, parent, false)
                binding.lifecycleOwner = lifecycleOwner

                return SeriesItemViewHolder(binding)
            }
        }

        /**
         * Clears the bound view model and detaches the lifecycle owner, so the recycled row no
         * longer holds either.
         */
        override fun cleanUp() {
            binding.viewModel?.onCleared()
            binding.lifecycleOwner = null
            val context = binding.root.context
            contextIsDestroyedActivity(context)
        }

        override fun bindData(vm: NotificationViewModel) {
            binding.setViewModel(vm)
            binding.executePendingBindings()
        }

        override fun setViewModel(vm: NotificationViewModel) {
            // Links the model back to this holder before binding, then executes the binding at
            // once.
            vm.view = this
            bindData(vm)
        }
    }

    /**
     * Static footer row inflated from row_footer with no data binding.
     */
    class FooterViewHolder(itemView: View) : ViewHolder(itemView) {

        companion object {

            fun from(parent: ViewGroup): FooterViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(LayoutIds.row_footer, parent, false)

                return FooterViewHolder(view)
            }
        }
    }
}
