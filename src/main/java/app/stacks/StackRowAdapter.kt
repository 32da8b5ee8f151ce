/*
 * Renders a mixed list of category and station items as selectable buttons in a RecyclerView. Rows
 * are held in the adapter's own list, which setItems replaces wholesale, and each position's item
 * class picks a view type, which picks the layout and holder. Binding a row creates a fresh view
 * model for that item with the holder as its view. Select and deselect events from the model then
 * come back through the holder and are forwarded to the optional StationSelectListener.
 */
package app.stacks

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ChooseStationButtonBinding
import app.databinding2.ButtonChooseInterestBinding
import app.home.viewmodel.CategoryItemListener
import app.home.viewmodel.CategoryViewModel2
import app.home.viewmodel.StationItemListener
import app.home.viewmodel.StationViewModel
import app.resources.LayoutIds
import ie.dalmetix.core.model.BaseItem
import ie.dalmetix.core.model.categories.CategoryItem
import ie.dalmetix.core.model.stations.StationItem

open class StackRowAdapter(private val lifecycleOwner: LifecycleOwner?,
                      context: Context,
                      private val choseItemListener: StationSelectListener?)
        : ListAdapter<BaseItem, RecyclerView.ViewHolder>(BaseItemDiffCallback()) {

    private val inflater = LayoutInflater.from(context)
    /**
     * The rows actually shown: count, view type and binding all read this list, not the list held
     * by ListAdapter.
     */
    private var items: List<BaseItem> = ArrayList()
    override fun getItemCount() = items.size
    /**
     * Categories map to 0 and stations to 1. Any other BaseItem also gets 1, the station value.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is CategoryItem -> StackRowAdapter.VIEW_TYPE_INTEREST
        is StationItem -> StackRowAdapter.VIEW_TYPE_STATION

        else -> {1}
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = inflater
        // Inflates through data binding without attaching to the parent, since RecyclerView
        // attaches the row itself. A view type other than 0 or 1 throws.
        return when (viewType) {
            StackRowAdapter.VIEW_TYPE_INTEREST -> {
                val binding = DataBindingUtil.inflate<ButtonChooseInterestBinding>(inflater, LayoutIds.button_choose_interest, viewGroup, false, null)
                InterestViewHolder(binding)
            }
            StackRowAdapter.VIEW_TYPE_STATION -> {
                val binding = DataBindingUtil.inflate<ChooseStationButtonBinding>(inflater, LayoutIds.button_choose_station, viewGroup, false, null)
                StationViewHolder(binding)
            }
            else -> throw RuntimeException("There are invalid view types inside StackRowAdapter!")
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder's view type, which onCreateViewHolder chose from the item class
        // at this kind of position.
        when (viewHolder.itemViewType) {
            StackRowAdapter.VIEW_TYPE_INTEREST -> {
                val interest = items[position]
                (viewHolder as InterestViewHolder).bind(interest)
            }
            StackRowAdapter.VIEW_TYPE_STATION -> {
                val categoryStation = items[position]
                (viewHolder as StackRowAdapter.StationViewHolder).bind(categoryStation)
            }
        }
    }

    /**
     * Takes the new list by reference and redraws every row. No diffing happens on this path, so
     * BaseItemDiffCallback is not consulted.
     */
    fun setItems(items: List<BaseItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Holder for a category button. It also serves as the CategoryItemListener view of its
     * CategoryViewModel2.
     */
    inner class InterestViewHolder(private val binding: ButtonChooseInterestBinding)
        : RecyclerView.ViewHolder(binding.root), CategoryItemListener {

        /**
         * Forwards the selection, then enables the button. onDeselect does the reverse and
         * disables it.
         */
        override fun onSelect(publisherItem: BaseItem) {
            choseItemListener?.onSelect(publisherItem)
            binding.lytBase.setDisabled(false)
        }

        override fun onDeselect(publisherItem: BaseItem) {
            choseItemListener?.onDeselect(publisherItem)
            binding.lytBase.setDisabled(true)
            }

        /**
         * The model passed in must be a CategoryViewModel2, or the cast throws.
         */
        override fun bindData(vm: ViewModel) {
            val categoryViewModel = vm as CategoryViewModel2
            bindData(categoryViewModel)
        }


        fun bindData(vm: CategoryViewModel2) {
            binding.viewModel = vm
            binding.executePendingBindings()
        }

        /**
         * A new view model is made on every bind, so a recycled holder never keeps the previous
         * item's model.
         */
        fun bind(item: BaseItem) {
            val interest = item as CategoryItem
            val interestViewModel = CategoryViewModel2()
            interestViewModel.init(interest)
            interestViewModel.view = this
            binding.run {
                viewModel = interestViewModel
                lifecycleOwner = this@StackRowAdapter.lifecycleOwner

                // The row is enabled only when selected holds true. False and null both disable
                // it, for example null gives false, so disabled = true.
                val disabled = (interest.selected.value ?: false).not()

                lytBase.setDisabled(disabled)

                // Applies the bindings now so that a recycled row does not briefly show the old
                // item.
                executePendingBindings()
            }

        }
    }

    /**
     * Holder for a station button. It only forwards selection events and re-applies pending
     * bindings, and it sets no disabled state itself.
     */
    inner class StationViewHolder(private val binding: ChooseStationButtonBinding)
        : RecyclerView.ViewHolder(binding.root), StationItemListener {

        /**
         * Flushes pending bindings at once so that the layout shows the updated model state
         * immediately.
         */
        override fun onSelect(stationItem: BaseItem) {
            choseItemListener?.onSelect(stationItem)
            binding.executePendingBindings()
        }

        override fun onDeselect(stationItem: BaseItem) {
            choseItemListener?.onDeselect(stationItem)
            binding.executePendingBindings()
        }

        override fun bindData(vm: ViewModel) {
            val categoryViewModel = vm as StationViewModel
            bindData(categoryViewModel)
        }

        fun bindData(vm: StationViewModel) {
            binding.viewModel = vm
            binding.executePendingBindings()
        }
        /**
         * Uses the same per-bind model creation as the category holder. When the adapter's
         * lifecycleOwner is null, LiveData in the layout is not observed.
         */
        fun bind(item: BaseItem) {
            val station = item as StationItem
            val stationViewModel = StationViewModel()
            stationViewModel.init(station)
            stationViewModel.view = this

            binding.run {
                viewModel = stationViewModel
                lifecycleOwner = this@StackRowAdapter.lifecycleOwner
                executePendingBindings()
            }
        }
    }

    companion object {

        /**
         * View type values returned by getItemViewType and matched in onCreateViewHolder and
         * onBindViewHolder.
         */
        const val VIEW_TYPE_INTEREST = 0
        const val VIEW_TYPE_STATION = 1
    }
}
