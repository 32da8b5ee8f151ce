/*
 * Shows SeriesItem rows in a RecyclerView, diffing list updates with SeriesDiffCallback. Null
 * entries become padding rows; all other entries get a SeriesViewHolder. Each bind builds a fresh
 * SubscribableSeriesViewModel and hands the holder the adapter's lifecycle owner and click
 * listener. When a series holder is recycled, its cleanUp releases those again. cleanup() clears
 * the owner used by later creates and binds.
 */
package ie.dalmetix.base.view.adapter.feed

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.SeriesSearchRowBinding
import ie.dalmetix.core.model.series.SeriesItem
import app.home.viewmodel.SubscribableSeriesViewModel

@Suppress("unused")
class SeriesAdapter2(
    private var lifecycleOwner: LifecycleOwner?,
    private val clickListener: FeedClickListener?
) : ListAdapter<SeriesItem, RecyclerView.ViewHolder>(SeriesDiffCallback()) {

    // The view types.
    private val itemType = 1
    private val paddingType = 2

    fun cleanup() {
        lifecycleOwner = null
    }

    override fun getItemId(position: Int): Long {
        // Uses the item id as a Long, or the position when the id is null; a null-id item at
        // position 3 gets id 3.
        return getItem(position).id?.toLong() ?: position.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Null entries map to paddingType (2) and all others to itemType (1); onCreateViewHolder
        // relies on these two values.
        return when (getItem(position)) {
            null -> paddingType
            else -> itemType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(itemCount != 0) {
            when (holder) {
                is SeriesViewHolder -> {
                    val item = getItem(position) as SeriesItem
                    // A new view model for every bind, so no state carries over from the item this
                    // holder showed before.
                    val vm = SubscribableSeriesViewModel()
                    vm.init(item)
                    // Reapplies the adapter's current owner, so rows bound after cleanup() get a
                    // null owner.
                    DataBindingUtil.getBinding<SeriesSearchRowBinding>(holder.view)?.lifecycleOwner = lifecycleOwner
                    holder.setViewModel(vm)
                    holder.clickListener = clickListener
                }
                is PaddingViewHolder -> {
                    // dont do anything
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the two above throws.
        return when (viewType) {
            itemType -> SeriesViewHolder.from(parent, clickListener, lifecycleOwner)
            paddingType -> PaddingViewHolder.from(parent)
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Only series holders hold a listener, view model, owner and image load that need
        // releasing.
        when (holder) {
            is SeriesViewHolder -> {
                holder.cleanUp()
            }
        }
    }
}
