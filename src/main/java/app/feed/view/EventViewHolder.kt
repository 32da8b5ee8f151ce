/*
 * Shows one event row in the feed through data binding and passes taps on it to a feed click
 * listener. The companion factory inflates the binding and hands it to the secondary constructor.
 * setViewModel points the view model back at this holder before binding it, and cleanUp undoes
 * those links when the row is released.
 */
package app.feed.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import app.databinding2.EventRowBinding
import app.home.viewmodel.EventView
import app.home.viewmodel.EventViewModel
import app.log2.LogHelper
import ie.dalmetix.base.view.adapter.feed.FeedClickListener
import ie.dalmetix.core.model.events.EventItem

class EventViewHolder private constructor( // containing View
    override val view: View,
    var clickListener: FeedClickListener?,
) : BaseViewHolder<EventViewModel>(view), EventView<EventViewModel> {

    /**
     * Set only by the secondary constructor, which the factory always uses, so it is ready before
     * any bind or cleanup call.
     */
    private lateinit var binding: EventRowBinding

    companion object {
        fun from(
            parent: ViewGroup,
            clickListener: FeedClickListener?,
            lifecycleOwner: LifecycleOwner?,
        ): EventViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because the RecyclerView adds the row to its parent itself.
            val binding = EventRowBinding.inflate(layoutInflater, parent, false)
            binding.let {
                it.lifecycleOwner = lifecycleOwner
            }
            return EventViewHolder(binding, clickListener)
        }
    }

    constructor(
        binding: EventRowBinding,
        clickListener: FeedClickListener?,
    ) : this(binding.root, clickListener) {
        this.binding = binding
    }

    override fun cleanUp() {
        clickListener = null
        binding.viewModel?.onCleared()
        binding.lifecycleOwner = null
    }

    override fun onClick(eventItem: EventItem) {
        LogHelper.d(this, "onClick($eventItem)")
        clickListener?.onEvent(eventItem)
    }

    override fun setViewModel(vm: EventViewModel) {
        vm.view = this
        bindData(vm)
    }

    override fun bindData(vm: EventViewModel) {
        binding.setViewModel(vm)
        // Applies the new view model at once rather than on the next frame, so a reused row does
        // not briefly show the previous event.
        binding.executePendingBindings()
    }
}
