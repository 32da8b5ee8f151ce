/*
 * Renders a list of BaseItem rows in one of four data-bound layouts, with one layout chosen for
 * the whole adapter by the layout string. setData stores the list and triggers a full refresh.
 * getItemViewType maps the layout string to a view type, onCreateViewHolder inflates the matching
 * binding, and onBindViewHolder hands the item at that position to that holder's bind. Each bind
 * builds a new view model for the item, initialises it with the adapter's shared player and
 * download services, and registers the holder as the view model's view. Clicks, and option
 * requests in two of the holders, go back out through stackRowListener.
 */
package app.podcast3

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.RowStackLargeBinding
import app.databinding2.RowStackListBinding
import app.databinding2.RowStackSmallBinding
import app.databinding2.StackContentRowBinding
import app.download.DownloadManagerStub
import app.item.detail.BasePlayableItemVM
import app.item.detail.ItemActionListener
import app.item.detail.ItemDetailVM
import app.item.detail.ItemTileVM
import app.item.detail.ListItemVM
import app.item.detail.PodcastDetailVM
import app.permissions2.PermissionRationale
import app.resources.LayoutIds
import com.renvolia.framework.base.player.ServicePlayer
import ie.dalmetix.core.model.BaseItem
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.series.SeriesItem

class StackRowAdapter(

    context: Context,
    private val lifecycleOwner: LifecycleOwner?,
    private val selected: Boolean?,
    private val layout: String?,
    private val player: ServicePlayer,
    private val downloadManager: DownloadManagerStub,
    private val permissionRational: PermissionRationale,
    private val downloadNotificationTextPrefix: String,
    private val stackRowListener: PodcastActionListener?,

    ) : ListAdapter<BaseItem, RecyclerView.ViewHolder>(BaseItemDiffCallback()) {

    /**
     * Created once from the constructor context and reused for every row inflated in
     * onCreateViewHolder.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * This list backs both the count and binding, and it starts empty, so getItemCount returns 0
     * until setData is called. The list held by ListAdapter itself, filled through submitList, is
     * not read anywhere in this class.
     */
    private var data: List<BaseItem> = ArrayList()

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        // The type depends only on layout, so every position in one adapter gets the same holder
        // class. For example, "TWO_ROW" gives 2 and a ContentViewHolder, and "SMALL_GRID" gives 1.
        // "SINGLE_ROW", "ARTICLE_ROW", null and any unknown string all fall back to 0, the large
        // row.
        return when (layout) {
            "LARGE_GRID" -> VIEW_TYPE_LARGE
            "SMALL_GRID" -> VIEW_TYPE_SMALL
            "TWO_ROW" -> VIEW_TYPE_CONTENT
            "SINGLE_ROW" -> VIEW_TYPE_LARGE
            "ARTICLE_ROW" -> VIEW_TYPE_LARGE
            "SINGLE_LIST" -> VIEW_TYPE_LIST
            else -> VIEW_TYPE_LARGE
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Each cast matches the holder that onCreateViewHolder built for the same view type. A
        // null selected is treated as false, and an unmatched view type binds nothing.
        when (viewHolder.itemViewType) {
            VIEW_TYPE_LARGE -> (viewHolder as StackRowAdapter.LargeViewHolder).bind(
                data[position],
                selected ?: false
            )

            VIEW_TYPE_SMALL -> (viewHolder as StackRowAdapter.SmallViewHolder).bind(
                data[position],
                selected ?: false
            )

            VIEW_TYPE_CONTENT -> (viewHolder as StackRowAdapter.ContentViewHolder).bind(
                data[position],
                selected ?: false
            )

            VIEW_TYPE_LIST -> (viewHolder as StackRowAdapter.ListViewHolder).bind(
                data[position],
                selected ?: false
            )
        }

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Rows are inflated with attachToRoot false because RecyclerView attaches them itself.
        // Each result is cast to the generated binding class for its layout id, and any view type
        // other than the four constants throws.
        return when (viewType) {
            VIEW_TYPE_LARGE -> LargeViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    LayoutIds.row_stack_large,
                    viewGroup,
                    false,
                    null
                ) as RowStackLargeBinding
            )

            VIEW_TYPE_SMALL -> SmallViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    LayoutIds.row_stack_small,
                    viewGroup,
                    false,
                    null
                ) as RowStackSmallBinding
            )

            VIEW_TYPE_CONTENT -> ContentViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    LayoutIds.row_stack_content,
                    viewGroup,
                    false,
                    null
                ) as StackContentRowBinding
            )

            VIEW_TYPE_LIST -> ListViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    LayoutIds.row_stack_list,
                    viewGroup,
                    false,
                    null
                ) as RowStackListBinding
            )

            else -> throw RuntimeException("There are invalid view types inside StackRowAdapter!")
        }
    }

    /**
     * Only the reference is stored. notifyDataSetChanged then rebinds every row, since no diff is
     * computed. Every row's view model also receives this same whole list.
     */
    fun setData(data: List<BaseItem>) {
        this.data = data
        notifyDataSetChanged()
    }

    /**
     * Small grid row backed by ItemTileVM. Only clicks are forwarded; the options, unlike,
     * subscribe and guest-restriction callbacks do nothing.
     */
    inner class SmallViewHolder(private val binding: RowStackSmallBinding) :
        RecyclerView.ViewHolder(binding.root),
        ItemActionListener {

        fun bind(baseItem: BaseItem, selected: Boolean) {

            // A new view model is created on every bind, so a recycled holder drops the model of
            // its previous item. The model gets the item, the whole adapter list and the selected
            // flag.
            binding.viewModel =
                ItemTileVM(baseItem, this@StackRowAdapter.data, selected).apply {
                    // Supplies the player, download manager, permission rationale and notification
                    // text prefix held by the adapter.
                    init(
                        player,
                        downloadManager,
                        permissionRational,
                        downloadNotificationTextPrefix
                    )
                    // Setting view to this holder lets the view model reach this holder's
                    // ItemActionListener overrides.
                    view = this@SmallViewHolder
                }
            // Gives the layout's bound observables the adapter's lifecycle owner, which may be
            // null.
            binding.lifecycleOwner = lifecycleOwner
            // Applies the bindings now instead of on the next frame, so the recycled row shows the
            // new item before it is laid out.
            binding.executePendingBindings()
        }

        override fun onUnLike(baseItem: BaseItem) {

        }

        override fun showDigicelRestrict(intent: Intent) {
            super.showDigicelRestrict(intent)

        }

        override fun showSubscribe(item: SeriesItem) {
        }

        override fun showRestrictGuest() {
        }

        /**
         * Rebinds a view model passed in from outside. Any model that is not an ItemTileVM throws
         * ClassCastException at one of the two casts.
         */
        override fun bindData(viewModel: ViewModel) {
            bindData(viewModel as BasePlayableItemVM)
        }

        fun bindData(vm: BasePlayableItemVM) {
            val viewModel = vm as ItemTileVM
            binding.viewModel = viewModel
            binding.executePendingBindings()
        }

        override fun onOptions(podcastItem: PodcastItem) {
        }

        /**
         * Passes the adapter's layout string with the item, so the listener can tell which layout
         * the click came from.
         */
        override fun onClick(baseItem: BaseItem) {
            stackRowListener?.onStackClick(baseItem, layout)
        }

    }

    /**
     * Two-row content layout backed by PodcastDetailVM. Unlike the small and large holders, it
     * forwards option requests as well as clicks.
     */
    inner class ContentViewHolder(private val binding: StackContentRowBinding) :
        RecyclerView.ViewHolder(binding.root),
        ItemActionListener {

        fun bind(baseItem: BaseItem, selected: Boolean) {

            // setViewModel is the setter form of the viewModel property assigned in the other
            // holders.
            binding.setViewModel(
                PodcastDetailVM(baseItem, this@StackRowAdapter.data, selected).apply {
                    init(
                        player,
                        downloadManager,
                        permissionRational,
                        downloadNotificationTextPrefix
                    )
                    view = this@ContentViewHolder
                })
            binding.lifecycleOwner = lifecycleOwner
            binding.executePendingBindings()
        }

        override fun onUnLike(baseItem: BaseItem) {

        }

        override fun showDigicelRestrict(intent: Intent) {
            super.showDigicelRestrict(intent)

        }

        override fun showSubscribe(item: SeriesItem) {
        }

        override fun showRestrictGuest() {
        }

        override fun bindData(viewModel: ViewModel) {
            bindData(viewModel as BasePlayableItemVM)
        }

        fun bindData(vm: BasePlayableItemVM) {
            // Throws ClassCastException if the model is not a PodcastDetailVM.
            val viewModel = vm as PodcastDetailVM
            binding.setViewModel(viewModel)
            binding.executePendingBindings()
        }

        override fun onOptions(podcastItem: PodcastItem) {
            // Does nothing when no listener was given.
            stackRowListener?.onOptions(podcastItem)
        }

        override fun onClick(baseItem: BaseItem) {
            stackRowListener?.onStackClick(baseItem, layout)
        }

    }

    /**
     * Single-list row backed by ItemDetailVM. It forwards clicks and option requests the same way
     * ContentViewHolder does.
     */
    inner class ListViewHolder(private val binding: RowStackListBinding) :
        RecyclerView.ViewHolder(binding.root),
        ItemActionListener {

        fun bind(baseItem: BaseItem, selected: Boolean) {

            binding.viewModel =
                ItemDetailVM(baseItem, this@StackRowAdapter.data, selected).apply {
                    init(
                        player,
                        downloadManager,
                        permissionRational,
                        downloadNotificationTextPrefix
                    )
                    view = this@ListViewHolder
                }
            binding.lifecycleOwner = lifecycleOwner
            binding.executePendingBindings()
        }

        override fun onUnLike(baseItem: BaseItem) {

        }

        override fun showDigicelRestrict(intent: Intent) {
            super.showDigicelRestrict(intent)

        }

        override fun showSubscribe(item: SeriesItem) {
        }

        override fun showRestrictGuest() {
        }

        override fun bindData(viewModel: ViewModel) {
            bindData(viewModel as BasePlayableItemVM)
        }

        fun bindData(vm: BasePlayableItemVM) {
            // Throws ClassCastException if the model is not an ItemDetailVM.
            val viewModel = vm as ItemDetailVM
            binding.viewModel = viewModel
            binding.executePendingBindings()
        }

        override fun onOptions(podcastItem: PodcastItem) {
            stackRowListener?.onOptions(podcastItem)
        }

        override fun onClick(baseItem: BaseItem) {
            stackRowListener?.onStackClick(baseItem, layout)
        }

    }

    /**
     * Default holder, used for the large grid, single row and article row layouts and for any
     * unknown or null layout. It is backed by ListItemVM.
     */
    inner class LargeViewHolder(private val binding: RowStackLargeBinding) :
        RecyclerView.ViewHolder(binding.root),
        ItemActionListener {

        fun bind(baseItem: BaseItem, selected: Boolean) {

            // Here the selected flag goes to the named parameter playVisibleDefault instead of the
            // positional flag the other holders use.
            binding.viewModel =
                ListItemVM(baseItem, this@StackRowAdapter.data, playVisibleDefault = selected).apply {

                    init(
                        player,
                        downloadManager,
                        permissionRational,
                        downloadNotificationTextPrefix
                    )
                    view = this@LargeViewHolder
                }
            binding.lifecycleOwner = lifecycleOwner
            binding.executePendingBindings()
        }

        override fun onUnLike(baseItem: BaseItem) {

        }

        override fun showDigicelRestrict(intent: Intent) {
            super.showDigicelRestrict(intent)
        }

        override fun showSubscribe(item: SeriesItem) {
        }

        override fun showRestrictGuest() {
        }

        override fun bindData(viewModel: ViewModel) {
            bindData(viewModel as BasePlayableItemVM)
        }

        fun bindData(vm: BasePlayableItemVM) {
            // Throws ClassCastException if the model is not a ListItemVM.
            val viewModel = vm as ListItemVM
            binding.viewModel = viewModel
            binding.executePendingBindings()
        }

        /**
         * Option requests are ignored in the large layout.
         */
        override fun onOptions(podcastItem: PodcastItem) {
        }

        override fun onClick(baseItem: BaseItem) {
            stackRowListener?.onStackClick(baseItem, layout)
        }
    }

    /**
     * View-type ids are returned by getItemViewType and matched in both onCreateViewHolder and
     * onBindViewHolder, so each must stay distinct.
     */
    companion object {
        const val VIEW_TYPE_LARGE = 0
        const val VIEW_TYPE_SMALL = 1
        const val VIEW_TYPE_CONTENT = 2
        const val VIEW_TYPE_LIST = 3
    }

}
