/*
 * Binds one show search row to a ShowItemViewModel through data binding and passes the row's
 * clicks to a FeedClickListener. The from factory inflates the row, attaches the lifecycle owner
 * and keeps the binding. setViewModel then points the view model back at this holder before
 * binding, so the view model's onClick reaches the listener. cleanUp undoes this when the row is
 * recycled.
 */
package ie.dalmetix.base.view.adapter.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import app.databinding2.RowShowSearchBinding
import ie.dalmetix.core.model.shows.ShowItem
import log.debug
import app.util3.contextIsDestroyedActivity
import app.feed.view.BaseViewHolder
import app.home.viewmodel.ShowItemListener
import app.home.viewmodel.ShowItemViewModel

class ShowViewHolder(
    val view: View,
    var clickListener: FeedClickListener?,
) : BaseViewHolder<ShowItemViewModel>(view), ShowItemListener {

    /**
     * Only the binding constructor sets this, so a holder built with the primary constructor alone
     * throws on bindData or cleanUp.
     */
    private lateinit var binding: RowShowSearchBinding

    constructor(binding: RowShowSearchBinding, clickListener: FeedClickListener?) :
        this(binding.root, clickListener) {
        this.binding = binding
    }

    override fun bindData(viewModel: ShowItemViewModel) {
        binding.setViewModel(viewModel)
        binding.executePendingBindings()
    }

    override fun cleanUp() {
        clickListener = null
        binding.viewModel?.onCleared()
        binding.lifecycleOwner = null
        val context = binding.root.context
        // Glide.with rejects a destroyed activity, so clearing the image is skipped once the
        // screen is gone.
        if (!contextIsDestroyedActivity(context)) {
            Glide.with(context).clear(binding.imgShow)
        }
    }

    override fun onClick(showItem: ShowItem) {
        debug("onClick($showItem")
        clickListener?.onShow(showItem)
    }

    override fun setViewModel(viewModel: ShowItemViewModel) {
        viewModel.view = this
        bindData(viewModel)
    }

    companion object {
        fun from(
            parent: ViewGroup,
            clickListener: FeedClickListener?,
            lifecycleOwner: LifecycleOwner?
        ): ShowViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = RowShowSearchBinding.inflate(inflater, parent, false)
            binding.lifecycleOwner = lifecycleOwner
            return ShowViewHolder(binding, clickListener)
        }
    }
}
