/*
 * Shows a day's schedule as a list of ScheduleItem rows followed by a footer row, and the list is
 * diffed by BaseItemDiffCallback. Callers hand a list to addAdditionalItemsAndSubmitList, which
 * appends the footer on the Default dispatcher and submits on the main thread. Each schedule row
 * gets a fresh LiveScheduleViewModel built from the player, the item and its show. onViewRecycled
 * undoes this through the holder's cleanUp, and the next bind attaches the lifecycle owner and
 * listener again. The adapter's cleanUp drops the lifecycle owner for later creates and binds.
 */
package ie.dalmetix.base.view.adapter.schedule

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ScheduleRowBinding
import app.feed.view.BaseViewHolder
import app.home.viewmodel.LiveScheduleView
import app.home.viewmodel.LiveScheduleViewModel
import app.log2.LogHelper
import app.resources.LayoutIds
import app.util3.isDestroyedActivity as contextIsDestroyedActivity
import com.bumptech.glide.Glide
import com.renvolia.framework.player.Player
import ie.dalmetix.core.model.BaseItem
import ie.dalmetix.core.model.schedules.ScheduleItem
import ie.dalmetix.core.model.shows.ShowRepo
import ie.dalmetix.core.model.user.FooterItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ScheduleDayAdapter(
    private val player: Player,
    private val isCompact: Boolean,
    var lifecycleOwner: LifecycleOwner?,
    private val listener: ScheduleListener?
) : ListAdapter<BaseItem, RecyclerView.ViewHolder>(BaseItemDiffCallback()) {

    /**
     * This is the view type for ScheduleItem rows, and 0 is used for every other item, which gets
     * the footer layout.
     */
    private val scheduleViewType = 1
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default)

    /**
     * Format the schedule list, currently adding footer
     */
    private fun formatList(list: List<BaseItem>): List<BaseItem> {
        // Returns a new list and leaves the input unchanged, so three schedule items become four
        // entries, the last being the footer.
        return list + listOf(FooterItem())
    }

    /**
     * Post added items to the list
     */
    fun addAdditionalItemsAndSubmitList(list: List<BaseItem>?) {
        coroutineScope.launch {
            // A null list still submits one footer row, so the footer shows even when there is no
            // schedule.
            val data = if (list == null) listOf(FooterItem()) else formatList(list)
            // Building the list runs on the Default dispatcher, while submitList is called on the
            // main thread.
            withContext(Dispatchers.Main) {
                submitList(data)
            }
        }
    }

    /**
     * Clean up
     */
    fun cleanUp() {
        // Holders created or bound after this get a null lifecycle owner.
        lifecycleOwner = null
    }

    override fun getItemViewType(pos: Int): Int {
        return when (getItem(pos)) {
            is ScheduleItem -> scheduleViewType
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        if (itemCount == 0) return
        when (holder) {
            is ScheduleItemViewHolder -> {
                // The cast holds because a ScheduleItemViewHolder is only created for the view
                // type that getItemViewType returns for a ScheduleItem.
                val data = getItem(pos) as ScheduleItem 
                val viewModel = LiveScheduleViewModel()
                val show = ShowRepo.getShow(data.showId)
                viewModel.init(player, data, show, isCompact)
                // This restores the owner that the holder's cleanUp set to null when the view was
                // recycled.
                DataBindingUtil.getBinding<ScheduleRowBinding>(holder.view)?.lifecycleOwner = lifecycleOwner
                holder.setViewModel(viewModel)
                // The listener is set again on each bind because cleanUp sets clickListener to
                // null.
                holder.clickListener = listener
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            scheduleViewType -> ScheduleItemViewHolder.from(
                parent,
                listener,
                lifecycleOwner
            )
            0 -> FooterViewHolder.from(parent)
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    /**
     * On view recycled
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Only schedule rows hold a view model, an owner and an image load to release, and footer
        // holders need nothing.
        when (holder) {
            is ScheduleItemViewHolder -> {
                holder.cleanUp()
            }
        }
    }

    // region VIEW HOLDER CLASSES
    class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        companion object {
            fun from(parent: ViewGroup): FooterViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(
                    LayoutIds.row_footer,
                    parent,
                    false
                )
                return FooterViewHolder(view)
            }
        }
    }
    // endregion VIEW HOLDER CLASSES

    // region ITEM VIEW HOLDER
    class ScheduleItemViewHolder(
        val view: View,
        var clickListener: ScheduleListener?
    ) : BaseViewHolder<LiveScheduleViewModel>(view), LiveScheduleView {
        /**
         * Only the secondary constructor assigns this field, so holders must be built through it,
         * as from does, before cleanUp or bindData run.
         */
        private lateinit var binding: ScheduleRowBinding

        constructor(binding: ScheduleRowBinding, listener: ScheduleListener?) : this(
            binding.root,
            listener
        ) {
            this.binding = binding
        }

        /**
         * Clean up the view
         */
        override fun cleanUp() {
            clickListener = null
            binding.viewModel?.onCleared()
            binding.lifecycleOwner = null
            val context = binding.root.context
            // Glide.with rejects a destroyed activity, so the pending thumbnail load is cleared
            // only while the context is still usable.
            if (!context.contextIsDestroyedActivity()) {
                val requestManager = Glide.with(context)
                requestManager.clear(binding.imgThumbnail)
            }
        }

        override fun onClick(scheduleItem: ScheduleItem) {
            LogHelper.debug(this, "onClick($scheduleItem")
            clickListener?.onSchedule(scheduleItem)
        }

        /**
         * Set the view model for the binding data class
         */
        override fun setViewModel(vm: LiveScheduleViewModel) {
            // Registers this holder as the view model's LiveScheduleView, whose onClick passes the
            // item on to clickListener.
            vm.view = this
            bindData(vm)
        }

        override fun bindData(vm: LiveScheduleViewModel) {
            binding.setViewModel(vm)
            binding.executePendingBindings()
        }

        companion object {
            fun from(
                parent: ViewGroup,
                listener: ScheduleListener?,
                lifecycleOwner: LifecycleOwner?
            ): ScheduleItemViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding = ScheduleRowBinding.inflate(layoutInflater, parent, false)
                // The lifecycle owner is set when the holder is created; cleanUp sets it to null
                // and onBindViewHolder sets it again on rebind.
                binding.lifecycleOwner = lifecycleOwner
                return ScheduleItemViewHolder(binding, listener)
            }
        }
    }
    // endregion ITEM VIEW HOLDER
}
