/*
 * Binds one SeriesItem row through SeriesSearchRowBinding and forwards row clicks to a
 * FeedClickListener. from() inflates the binding and uses the binding constructor, which is the
 * only place binding is assigned, so holders must be built that way before any other method is
 * called. setViewModel makes this holder the view model's callback target and then binds it.
 * cleanUp undoes that binding when the adapter recycles the row.
 */
package ie.dalmetix.base.view.adapter.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.databinding2.SeriesSearchRowBinding
import com.bumptech.glide.Glide
import ie.dalmetix.core.model.series.SeriesItem
import app.log2.logDebug
import app.util3.contextIsDestroyedActivity
import app.feed.view.BaseViewHolder
import viewmodel.SeriesItemCallbacks
import app.home.viewmodel.SubscribableSeriesViewModel

@Suppress("unused")
class SeriesViewHolder(
    val view: View,
    var clickListener: FeedClickListener?
) : BaseViewHolder<SubscribableSeriesViewModel>(view),
    SeriesItemCallbacks {
    /**
     * Assigned only by the secondary constructor.
     */
    private lateinit var binding: SeriesSearchRowBinding

    // reference secondary constructor
    constructor(binding: SeriesSearchRowBinding, clickListener: FeedClickListener?): this(binding.root, clickListener) {
        this.binding = binding
        this.clickListener = clickListener
    }

    /**
     * Drops the listener, clears the view model and detaches the owner, so a recycled row holds no
     * references to them.
     */
    override fun cleanUp() {
        clickListener = null
        binding.viewModel?.onCleared()
        binding.lifecycleOwner = null
        val context = binding.root.context
        // Glide rejects requests for a destroyed activity, so clearing the image load is skipped
        // in that case.
        if (contextIsDestroyedActivity(context)) return

    // cancel any running glide operations
    Glide.with(context).clear(binding.imgSeries)
    }

    // region SeriesItemCallbacks Callbacks
    override fun onClick(seriesItem: SeriesItem) {
        logDebug("onClick($seriesItem)")
        // Nothing happens if cleanUp has already cleared the listener.
        clickListener?.onSeries(seriesItem)
    }
    // endregion

    // region SeriesItemCallbacks Callbacks
    override fun onSubscription(seriesItem: SeriesItem) {
        // Only logs; no subscription action is taken here.
        logDebug("onSubscription($seriesItem)")
    }
    // endregion

    override fun setViewModel(vm: SubscribableSeriesViewModel) {
        // The view must be set before binding, so callbacks raised from the layout reach this
        // holder.
        vm.view = this
        bindData(vm)
    }

    // region Data binding
    override fun bindData(vm: SubscribableSeriesViewModel) {
        binding.setViewModel(vm)
        // Applies the new values right away, so a rebound row does not briefly show the previous
        // item.
        binding.executePendingBindings()
    }
    // endregion


    // The view holder factory.
    companion object {
        fun from(parent: ViewGroup, clickListener: FeedClickListener?, lifecycleOwner: LifecycleOwner?): SeriesViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = SeriesSearchRowBinding.inflate(layoutInflater, parent, false)
            // Initial owner only; the adapter sets it again on every bind.
            binding.lifecycleOwner = lifecycleOwner
            return SeriesViewHolder(
                binding,
                clickListener
            )
        }
    }
}
