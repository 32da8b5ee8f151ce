/*
 * Shows stream rows in a RecyclerView. On every bind it builds a fresh StreamPlayerViewModel from
 * the Player and the row's StreamItem, then hands it to a data-bound StreamViewHolder, while
 * ListAdapter diffs rows with StreamItemDiffCallback. The adapter's lifecycleOwner is passed into
 * each binding it inflates or rebinds. onViewRecycled has each holder clear its view model, owner
 * and Glide request, and taps reach clickListener through the holder.
 */
package ie.dalmetix.base.view.adapter.music

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renvolia.framework.player.Player
import app.databinding2.StreamRowBinding
import ie.dalmetix.core.model.streams.StreamItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.log2.LogHelper
import app.resources.LayoutIds
import app.util3.isDestroyedActivity
import app.feed.view.BaseViewHolder
import viewmodel.StreamItemCallbacks
import app.home.viewmodel.StreamPlayerViewModel

class MusicStreamsAdapter(
    var lifecycleOwner: LifecycleOwner?,
    private val clickListener: StreamClickListener?
) : ListAdapter<StreamItem, RecyclerView.ViewHolder>(StreamItemDiffCallback()) {

    /**
     * View type for StreamItem rows; onCreateViewHolder maps 0 to the footer layout.
     */
    private val streamViewType = 1

    private val coroutineScope = CoroutineScope(Dispatchers.Default)

    /**
     * Only the adapter's reference is dropped, so holders inflated or bound after this get a null
     * owner, while existing bindings keep theirs until recycled.
     */
    fun cleanUp() {
        lifecycleOwner = null
    }

    /**
     * Each value returned here must have a branch in onCreateViewHolder, or creation throws.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is StreamItem -> streamViewType
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Guards against binding when the current list is empty.
        if (itemCount == 0) return

        when (holder) {
            is StreamViewHolder -> {
                val listItem = getItem(position) as StreamItem
                // A new view model per bind keeps state from leaking between positions; the
                // previous one is cleared when the row is recycled.
                val viewModel = StreamPlayerViewModel()
                viewModel.init(Player, listItem)
                // A recycled holder lost its lifecycle owner in cleanUp; give it the current one
                // again.
                DataBindingUtil.getBinding<StreamRowBinding>(holder.view)?.lifecycleOwner = lifecycleOwner
                holder.setViewModel(viewModel)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // The holder's binding gets the owner held at inflate time, which is null after
            // cleanUp.
            streamViewType -> StreamViewHolder.from(parent, clickListener, lifecycleOwner)
            0 -> {
                FooterViewHolder.from(
                    parent
                )
            }
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    /**
     * Releases per-row resources before RecyclerView reuses the view for another position.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is StreamViewHolder -> {
                holder.cleanUp()
            }
        }
    }

    class StreamViewHolder(
        val view: View,
        private var listener: StreamClickListener?
    ) : BaseViewHolder<ViewModel>(view), StreamItemCallbacks {

        /**
         * Only the secondary constructor sets this, so a holder built through the primary
         * constructor alone would throw on bindData or cleanUp.
         */
        private lateinit var binding: StreamRowBinding

        constructor(binding: StreamRowBinding, listener: StreamClickListener?) : this(binding.root, listener) {
            this.binding = binding
            this.listener = listener
        }

        /**
         * Any view model other than StreamPlayerViewModel throws ClassCastException here.
         */
        override fun bindData(vm: ViewModel) {
            bindData(vm as StreamPlayerViewModel)
        }

        companion object {
            fun from(parent: ViewGroup, listener: StreamClickListener?, lifecycleOwner: LifecycleOwner?): StreamViewHolder {
                val layoutInflater = LayoutInflater.from(parent.context)
                return StreamViewHolder(
                    StreamRowBinding.inflate(layoutInflater, parent, false).apply {
                        this.lifecycleOwner = lifecycleOwner
                    }, listener)
            }
        }

        /**
         * Clears the view model first, then detaches the owner so LiveData stops updating the row,
         * then cancels its image load.
         */
        override fun cleanUp() {
            binding.viewModel?.onCleared()
            binding.lifecycleOwner = null
            // Glide.with rejects a destroyed activity, so the clear is skipped in that case.
            if (!binding.root.context.isDestroyedActivity()) Glide.with(binding.root.context).clear(binding.imgStream)
        }

        override fun onClick(streamItem: StreamItem) {
            LogHelper.debug(this, "onClick($streamItem")
            listener?.onClick(streamItem)
        }

        fun setViewModel(vm: StreamPlayerViewModel) {
            // Lets the view model call back into this holder, which forwards clicks to the
            // listener.
            vm.view = this
            bindData(vm)
        }

        fun bindData(vm: StreamPlayerViewModel) {
            binding.setViewModel(vm)
            // Applies the new values now rather than on the next frame, so the row is measured
            // with its new item.
            binding.executePendingBindings()
        }

        override fun setViewModel(obj: ViewModel) {
            setViewModel(obj as StreamPlayerViewModel)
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
