/*
 * Shows mood buttons followed by a footer row, with ListAdapter diffing keyed on item id.
 * addFooterAndSubmitList appends the footer and submits the list. getItemViewType maps each item
 * to a view type, onCreateViewHolder picks the holder from that type, and onBindViewHolder gives
 * each mood holder a fresh MoodItemViewModel. Taps pass from the view model to the holder and on
 * to the MoodSelectListener. Recycled mood holders release their listener, view model, lifecycle
 * owner and image.
 */
package ie.dalmetix.base.view.adapter.music

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.databinding2.ButtonMusicMoodBinding
import ie.dalmetix.core.model.BaseItem
import ie.dalmetix.core.model.moods.MoodItem
import ie.dalmetix.core.model.user.FooterItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.resources.LayoutIds
import app.util3.contextIsDestroyedActivity
import app.feed.view.BaseViewHolder
import app.home.viewmodel.MoodItemListener
import app.home.viewmodel.MoodItemViewModel

class MusicMoodsAdapter(
    var lifecycleOwner: LifecycleOwner?,
    val moodListener: MoodSelectListener?
) : ListAdapter<BaseItem, RecyclerView.ViewHolder>(BaseItemDiffCallback()) {
    /**
     * The view type for MoodItem rows. It must differ from VIEW_TYPE_DEFAULT, which covers the
     * footer.
     */
    private val moodViewType = 1

    companion object {
        private const val VIEW_TYPE_DEFAULT = 0
    }

    class MoodViewHolder(
        val view: View,
        private var moodListener: MoodSelectListener?,
    ) : BaseViewHolder<MoodItemViewModel>(view), MoodItemListener {

        private lateinit var binding: ButtonMusicMoodBinding

        /**
         * A copy of the constructor listener that cleanUp leaves untouched, so setViewModel can
         * restore moodListener after recycling set it to null.
         */
        private val boundListener = moodListener

        constructor(binding: ButtonMusicMoodBinding, moodListener: MoodSelectListener?) :
                this(binding.root, moodListener) {
            this.binding = binding
        }

        override fun bindData(viewModel: MoodItemViewModel) {
            binding.viewModel = viewModel
            // Applies the view model at once instead of waiting for the next frame, so a reused
            // button does not show the previous mood.
            binding.executePendingBindings()
        }

        override fun cleanUp() {
            moodListener = null
            binding.viewModel?.onCleared()
            binding.lifecycleOwner = null
            val context = binding.root.context
            if (!contextIsDestroyedActivity(context)) {
                Glide.with(context).clear(binding.imgMood)
            }
        }

        override fun onSelect(categoryItem: MoodItem) {
            moodListener?.onSelect(categoryItem)
        }

        override fun setViewModel(viewModel: MoodItemViewModel) {
            moodListener = boundListener
            // This back reference lets the view model call onSelect on this holder.
            viewModel.view = this
            bindData(viewModel)
        }

        companion object {
            fun from(
                parent: ViewGroup,
                moodListener: MoodSelectListener?,
                lifecycleOwner: LifecycleOwner?
            ): MoodViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ButtonMusicMoodBinding.inflate(inflater, parent, false)
                binding.lifecycleOwner = lifecycleOwner
                return MoodViewHolder(binding, moodListener)
            }
        }
    }

    private val coroutineScope = CoroutineScope(Dispatchers.Default)

    class FooterViewHolder private constructor(view: View) : RecyclerView.ViewHolder(view) {
        companion object {
            fun from(parent: ViewGroup): FooterViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val view = inflater.inflate(LayoutIds.row_footer, parent, false)
                return FooterViewHolder(view)
            }
        }
    }

    fun addFooterAndSubmitList(list: List<BaseItem>?) {
        // builds the list off the main thread, then submits it on the main thread
        coroutineScope.launch {
            // The footer always comes last, after the moods, and a null list still yields a
            // one-item list holding just the footer, never an empty one.
            val result = if (list == null) listOf(FooterItem()) else list + listOf(FooterItem())
            // For example, three moods become four items with the footer at position 3, and a null
            // list gives one footer item at position 0.
            withContext(Dispatchers.Main) { submitList(result) }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Anything that is not a MoodItem, including the FooterItem, gets VIEW_TYPE_DEFAULT and so
        // a footer row.
        val viewType = when (getItem(position)) {
            is MoodItem -> moodViewType
            else -> VIEW_TYPE_DEFAULT
        }
        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (itemCount != 0) {
            // Footer holders have nothing to bind and are skipped.
            if (holder is MoodViewHolder) {
                // The cast holds because a MoodViewHolder is only created for the mood view type,
                // and getItemViewType gives that type only to a MoodItem.
                val item = getItem(position) as MoodItem
                // Reattaches the adapter's current owner, because the holder's cleanUp sets it to
                // null on recycling. After the adapter's cleanUp this sets null.
                DataBindingUtil.getBinding<ButtonMusicMoodBinding>(holder.view)?.lifecycleOwner = lifecycleOwner
                holder.setViewModel(MoodItemViewModel().apply { init(item) })
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_DEFAULT -> FooterViewHolder.from(parent)
            moodViewType -> MoodViewHolder.from(parent, moodListener, lifecycleOwner)

            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is MoodViewHolder) {
            // Only mood holders hold a listener, view model and image to release.
            holder.cleanUp()
        }
    }

    /**
     * Affects holders created or bound after this call; a holder already bound keeps its owner
     * until it is recycled.
     */
    fun cleanUp() {
        lifecycleOwner = null
    }
}
