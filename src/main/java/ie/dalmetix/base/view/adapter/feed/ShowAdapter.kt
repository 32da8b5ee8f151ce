/*
 * Shows ShowItem rows in a RecyclerView, diffing list updates with ShowDiffCallback. Null entries
 * become padding rows; all other entries get a ShowViewHolder. Each bind creates a new
 * ShowItemViewModel from the item and gives the holder the adapter's current lifecycle owner and
 * click listener. Recycled show holders are cleaned up so they let go of those references.
 */
package ie.dalmetix.base.view.adapter.feed

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.RowShowSearchBinding
import ie.dalmetix.core.model.shows.ShowItem
import app.home.viewmodel.ShowItemViewModel

class ShowAdapter(private var lifecycleOwner: LifecycleOwner?, private val clickListener: FeedClickListener?)
    : ListAdapter<ShowItem, RecyclerView.ViewHolder>(ShowDiffCallback()) {
    // The view types.
    private val itemType = 1
    private val paddingType = 2

    fun cleanup() {
        // Only holders created or bound after this call get no owner; existing ones keep the
        // owner they were given until they are recycled.
        lifecycleOwner = null
    }

    override fun getItemId(position: Int): Long {
        // The item id as a Long, or the position if the id is null; a null-id item at position 5
        // gets id 5.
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
        // Skips binding entirely while the list is empty.
        if(itemCount != 0) {
            when (holder) {
                is ShowViewHolder -> {
                    val item = getItem(position) as ShowItem
                    // A new view model per bind, so nothing from the previous item stays on a
                    // reused row.
                    val vm = ShowItemViewModel()
                    vm.init(item)
                    // Uses the current owner, which is null after cleanup().
                    DataBindingUtil.getBinding<RowShowSearchBinding>(holder.view)?.lifecycleOwner = lifecycleOwner
                    holder.setViewModel(vm)
                    holder.clickListener = clickListener
                }
                is PaddingViewHolder -> {
                    // don't do anything
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the two above throws.
        return when (viewType) {
            itemType -> ShowViewHolder.from(parent, clickListener, lifecycleOwner)
            paddingType -> PaddingViewHolder.from(parent)
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Only show holders need cleanup; padding holders have nothing to release.
        when (holder) {
            is ShowViewHolder -> {
                holder.cleanUp()
            }
        }
    }

}
