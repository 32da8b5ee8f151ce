/*
 * Shows a feed of BaseItem rows in a RecyclerView: titles, one podcast or listen-back summary at
 * position 1, queue rows for the other podcast items, and a footer for anything else.
 * getItemViewType picks the row kind from each item's type and position, and onCreateViewHolder
 * inflates the matching data-binding row with the adapter's lifecycle owner. Every bind builds a
 * fresh view model from the item, all podcast items in the list, and the shared editMode LiveData.
 * onViewRecycled clears that view model and drops the row's lifecycle owner, which the next bind
 * puts back. Drag moves arrive through onItemMove, which reorders the submitted list and
 * QueueManager together.
 */
package feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renvolia.framework.base.player.ServicePlayer
import ie.dalmetix.base.view.adapter.feed.FeedClickListener
import ie.dalmetix.core.model.BaseItem
import ie.dalmetix.core.model.misc.TitleItem
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.queue.QueueManager
import app.feed.view.BaseViewHolder
import app.feed.view.PodcastSummaryViewHolder
import app.feed.view.PodcastViewHolder
import app.download.DownloadManagerStub
import app.permissions2.PermissionRationale
import app.resources.LayoutIds
import app.databinding2.EditTitleRowBinding
import app.databinding2.QueueRowBinding
import app.home.viewmodel.PodcastEditViewModel
import app.home.viewmodel.PodcastViewModel
import app.home.viewmodel.PodcastEditListener as QueueItemListener
import viewmodel.TitleItemListener
import app.home.viewmodel.TitleViewModel
import app.util3.contextIsDestroyedActivity
import app.log2.LogHelper

/**
 * editMode is one LiveData handed to every title and queue view model, so one value change reaches
 * all those rows at once; lifecycleOwner is a var so cleanup can drop it.
 */
class FeedAdapter2(var lifecycleOwner: LifecycleOwner?,
                   private val feedListener: FeedClickListener?,
                   private val player: ServicePlayer, private val downloadManager: DownloadManagerStub,
                   private val permissionRational: PermissionRationale,
                   private val downloadNotificationTextPrefix: String,
                   private val editMode: MutableLiveData<Boolean>
) :
    ListAdapter<BaseItem, RecyclerView.ViewHolder>(FeedDiffCallback()), ItemTouchAdapter
{

    // Codes returned by getItemViewType and switched on in onCreateViewHolder; each must stay
    // distinct or rows get the wrong holder.
    companion object {
        const val ITEM_VIEW_TYPE_FOOTER = 0
        const val ITEM_VIEW_TYPE_TITLE = 1
        const val ITEM_VIEW_TYPE_PODCAST = 2
        const val ITEM_VIEW_TYPE_LISTEN_BACK = 3
        const val ITEM_VIEW_TYPE_QUEUE = 4
    }


    // After this, rows inflated or bound get a null owner, so their LiveData bindings stop
    // updating.
    fun cleanup()
    {
        lifecycleOwner = null
    }

    // Checks run in order, so a TitleItem wins anywhere and an item that is both podcast and
    // listen-back becomes PODCAST; e.g. [Title, podcast item, A, B] gives TITLE, PODCAST, QUEUE,
    // QUEUE, while a PodcastItem at position 1 that is neither falls through to QUEUE, and an item
    // that is neither TitleItem nor PodcastItem becomes FOOTER.
    override fun getItemViewType(position: Int): Int {

        val item = getItem(position)

        if (item is TitleItem)
            return ITEM_VIEW_TYPE_TITLE

        // only the item at position 1 gets a podcast row
        if (position == 1)
        {
            if ((item is PodcastItem && item.isPodcast()))
                return ITEM_VIEW_TYPE_PODCAST
        }

        // listen back
        if (position == 1)
        {
            if ((item is PodcastItem && item.isListenBack()))
                return ITEM_VIEW_TYPE_LISTEN_BACK
        }

        if (item is PodcastItem)
            return ITEM_VIEW_TYPE_QUEUE

        return ITEM_VIEW_TYPE_FOOTER
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // With an empty list there is no item for getItem, so nothing is bound.
        if (itemCount == 0) {
            return
        }
        // cleanUp took the row's lifecycle owner when it was recycled; it gets the adapter's again.
        DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView)?.lifecycleOwner = lifecycleOwner

        // The holder's class was chosen from this position's view type, so the casts to
        // PodcastItem or TitleItem match what getItemViewType saw; podcastItems is every
        // PodcastItem in currentList, the bound one included.
        if (holder is PodcastSummaryViewHolder) {
            holder.setViewModel(PodcastViewModel().apply {
                val podcastItems = currentList.filterIsInstance<PodcastItem>()
                init((getItem(position) as PodcastItem), podcastItems, player, downloadManager, permissionRational, downloadNotificationTextPrefix)
            })
            holder.clickListener = feedListener
        } else if (holder is PodcastViewHolder) {
            holder.setViewModel(PodcastViewModel().apply {
                val podcastItems = currentList.filterIsInstance<PodcastItem>()
                init((getItem(position) as PodcastItem), podcastItems, player, downloadManager, permissionRational, downloadNotificationTextPrefix)
            })
            holder.clickListener = feedListener
        } else if (holder is QueueViewHolder) {
            // Queue rows get the shared editMode and a null listener, so onOpenPlayer from these
            // rows reaches nothing.
            holder.setViewModel(PodcastEditViewModel().apply {
                val podcastItems = currentList.filterIsInstance<PodcastItem>()
                init((getItem(position) as PodcastItem), podcastItems, player, this@FeedAdapter2.editMode)
            })
            holder.clickListener = null
        } else if (holder is TitleViewHolder) {
            holder.setViewModel(TitleViewModel().apply {
                init((getItem(position) as TitleItem), this@FeedAdapter2.editMode)
            })
        }
    }


    // The owner passed here is the adapter's current one at inflation time; an unknown view type
    // throws ClassCastException.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {

            ITEM_VIEW_TYPE_FOOTER -> FooterViewHolder.from(parent)
            ITEM_VIEW_TYPE_TITLE -> TitleViewHolder.from(parent, lifecycleOwner)
            ITEM_VIEW_TYPE_PODCAST -> PodcastSummaryViewHolder.from(parent, feedListener, lifecycleOwner)
            ITEM_VIEW_TYPE_LISTEN_BACK -> PodcastViewHolder.from(parent, feedListener,  lifecycleOwner)
            ITEM_VIEW_TYPE_QUEUE -> QueueViewHolder.from(parent, null,  lifecycleOwner)
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }


    override fun onItemDismiss(position: Int) {
    }

    // The list last handed to submitList: currentList takes it only once its diff is done, so the
    // moves of one quick drag are made on this one.
    private var submittedList: List<BaseItem> = emptyList()

    override fun submitList(list: List<BaseItem>?) {
        submittedList = list.orEmpty()
        super.submitList(list)
    }

    // Called by FeedSwipeCallback.onMove for each step of a drag; e.g. on [Title, A, B, C],
    // onItemMove(2, 3) submits [Title, A, C, B] and passes the same adapter positions, title row
    // counted, to QueueManager.swap; a position outside the list makes Collections.swap throw
    // IndexOutOfBoundsException.
    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {

        LogHelper.debug(this, "onItemMove()")
        submitList(submittedList.toMutableList().also { java.util.Collections.swap(it, fromPosition, toPosition) })
        QueueManager.swap(fromPosition, toPosition)
        return true
    }

    // Footer rows hold no binding or view model, so they need no cleanup.
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {

        when (holder) {

            is PodcastSummaryViewHolder ->
                holder.cleanUp()

            is PodcastViewHolder ->
                holder.cleanUp()

            is TitleViewHolder ->
                holder.cleanUp()

            is QueueViewHolder ->
                holder.cleanUp()
        }
    }

    // Inflated without data binding, so the getBinding call in onBindViewHolder finds nothing on
    // this row and it is never bound.
    class FooterViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        companion object {

            fun from(parent: ViewGroup): FooterViewHolder {

                val v = LayoutInflater.from(parent.context).inflate(LayoutIds.row_footer, parent, false)
                return FooterViewHolder(v)
            }
        }
    }




    // binding is set only by the secondary constructor, which from() uses; a holder made through
    // the primary constructor alone would throw UninitializedPropertyAccessException on bind or
    // cleanup.
    class TitleViewHolder(val view: View) : BaseViewHolder<TitleViewModel>(view), TitleItemListener {

        private lateinit var binding: EditTitleRowBinding

        constructor(binding: EditTitleRowBinding) : this(binding.root) {
            this.binding = binding
        }

        /**
         * Clears the view model before the row is reused and stops its LiveData observing until
         * onBindViewHolder sets the owner again.
         */
        override fun cleanUp() {
            binding.viewModel?.onCleared()
            binding.lifecycleOwner = null
        }

        override fun onClick(titleItem: TitleItem) {

            LogHelper.debug(this, "onClick($titleItem)")
        }


        /**
         * The view model gets this holder as its view before the binding sees it.
         */
        override fun setViewModel(vm: TitleViewModel) {
            vm.view = this
            bindData(vm)
        }

        /**
         * executePendingBindings applies the new view model at once, so a reused row does not show
         * the previous item's data for a frame.
         */
        override fun bindData(vm: TitleViewModel) {
            binding.setViewModel(vm)
            binding.executePendingBindings()
        }


        companion object {

            fun from(parent: ViewGroup, lifecycleOwner: LifecycleOwner?): TitleViewHolder {

                val binding = EditTitleRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.lifecycleOwner = lifecycleOwner
                return TitleViewHolder(binding)
            }
        }
    }


    // As with TitleViewHolder, binding exists only when built through the secondary constructor;
    // clickListener is a var so cleanUp and onBindViewHolder can replace it.
    class QueueViewHolder(val view: View,
                          var clickListener: ItemClickListener?) : BaseViewHolder<PodcastEditViewModel>(view), QueueItemListener {

        private lateinit var binding: QueueRowBinding


        constructor(binding: QueueRowBinding,
                    clickListener: ItemClickListener?) : this(binding.root, clickListener) {
            this.binding = binding
        }

        /**
         * Drops listener, view model and owner, then cancels the thumbnail's Glide load; Glide
         * throws when asked for a request manager of a destroyed Activity, so that step is skipped
         * then.
         */
        override fun cleanUp() {
            clickListener = null
            binding.viewModel?.onCleared()
            binding.lifecycleOwner = null
            contextIsDestroyedActivity(binding.root.context).also {
                if (it.not()) {
                    Glide.get(binding.root.context).requestManagerRetriever.get(binding.root.context)
                        .also { binding.imgThumbnail.let { v -> it.clear(v) } }
                }
            }
        }

        /**
         * Only logs; the reorder itself runs through FeedSwipeCallback.onMove and onItemMove.
         */
        override fun onDrag(podcastItem: PodcastItem) {
            LogHelper.debug(this, "onDrag($podcastItem)")
        }


        override fun onOpenPlayer() {

            clickListener?.onOpenPlayer()
        }


        override fun setViewModel(vm: PodcastEditViewModel) {
            vm.view = this
            bindData(vm)
        }

        override fun bindData(
            vm: PodcastEditViewModel) {
            binding.setViewModel(vm)
            binding.executePendingBindings()
        }


        companion object {

            fun from(parent: ViewGroup,
                     clickListener: ItemClickListener?,
                     lifecycleOwner: LifecycleOwner?): QueueViewHolder {

                val binding = QueueRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.lifecycleOwner = lifecycleOwner
                return QueueViewHolder(binding, clickListener)
            }
        }
    }
}
