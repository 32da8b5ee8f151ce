/*
 * Feeds a RecyclerView with a mixed list of BaseItem rows, choosing one of many row layouts per
 * item and binding each row to a fresh view model. getItemViewType maps an item's class, and for
 * articles and podcasts a field or flag, to a view type constant. onCreateViewHolder turns that
 * constant into a holder through the holder's from factory. onBindViewHolder builds the matching
 * view model and hands it to the holder, whose setViewModel links the model back and runs
 * bindData, and onViewRecycled calls the holder's cleanUp to drop nested adapters, the binding's
 * lifecycle owner and the view model. The adapter's lifecycleOwner and listener are shared by the
 * holders and copied into them at each bind, while addAndSubmitList assembles the final list off
 * the main thread and submits it on the main thread.
 */
package ie.dalmetix.base.view.adapter.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.databinding2.RowArticleBinding
import app.databinding2.RowButtonBinding
import app.databinding2.MoodListRowBinding
import app.databinding2.RowPodcastsListBinding
import app.databinding2.RowPublisherListBinding
import app.databinding2.RowSeriesListBinding
import app.databinding2.RowSeriesFeedBinding
import app.databinding2.ShowListRowBinding
import app.databinding2.StreamListRowBinding
import app.feed.view.BaseViewHolder
import app.feed.view.EventViewHolder
import app.feed.view.FeedViewHolder
import app.feed.view.FooterViewHolder
import app.feed.view.PodcastSummaryViewHolder
import app.feed.view.PodcastViewHolder
import app.home.viewmodel.ArticleListener
import app.home.viewmodel.ArticleViewModel
import app.home.viewmodel.ButtonListener
import app.home.viewmodel.ButtonViewModel
import app.home.viewmodel.CategoryListener
import app.home.viewmodel.EventViewModel
import app.home.viewmodel.MoodListViewModel
import app.home.viewmodel.MoodListListener as MoodListener
import app.home.viewmodel.PodcastListViewModel
import app.home.viewmodel.PodcastViewModel
import app.home.viewmodel.PublisherListener
import app.home.viewmodel.PublisherViewModel2
import app.home.viewmodel.SeriesItemViewModel
import viewmodel.SeriesListListener
import app.home.viewmodel.SeriesListViewModel
import app.home.viewmodel.SeriesItemListener as SeriesListener
import viewmodel.ShowListListener
import app.home.viewmodel.ShowListViewModel
import viewmodel.StreamListListener
import app.home.viewmodel.StreamListViewModel
import app.home.viewmodel.TitleOptionsViewModel
import app.download.DownloadManagerStub
import app.permissions2.PermissionRationale
import app.podcast3.PodcastActionListener
import app.podcast3.StackRowAdapter
import app.ui.grid.GridSpacingDecoration
import app.resources.R
import app.util3.contextIsDestroyedActivity
import app.log2.LogHelper
import com.bellavex.view.adapter.podcasts.PodcastCategoriesAdapter
import com.renvolia.framework.base.player.ServicePlayer
import com.renvolia.framework.player.Player
import ie.dalmetix.base.view.adapter.music.MusicMoodsAdapter
import ie.dalmetix.base.view.adapter.podcasts.PodcastPublishersAdapter
import ie.dalmetix.core.model.BaseItem
import ie.dalmetix.core.model.articles.ArticleItem
import ie.dalmetix.core.model.articles.ArticleListItem
import ie.dalmetix.core.model.banners.BannerItem
import ie.dalmetix.core.model.categories.CategoryItem
import ie.dalmetix.core.model.categories.CategoryRepo
import ie.dalmetix.core.model.events.EventItem
import ie.dalmetix.core.model.live.LiveItem
import ie.dalmetix.core.model.misc.ButtonItem
import ie.dalmetix.core.model.misc.TitleItem
import ie.dalmetix.core.model.moods.MoodItem
import ie.dalmetix.core.model.moods.MoodListItem
import ie.dalmetix.core.model.moods.MoodRepo
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.podcasts.PodcastListItem
import ie.dalmetix.core.model.publishers.PublisherItem
import ie.dalmetix.core.model.publishers.PublisherListItem
import ie.dalmetix.core.model.publishers.PublisherRepo
import ie.dalmetix.core.model.search.SearchRepo
import ie.dalmetix.core.model.series.SeriesItem
import ie.dalmetix.core.model.series.SeriesListItem
import ie.dalmetix.core.model.shows.ShowItem
import ie.dalmetix.core.model.shows.ShowListItem
import ie.dalmetix.core.model.streams.StreamListItem
import ie.dalmetix.core.model.strings.StringRepo
import ie.dalmetix.base.view.adapter.feed.SeriesAdapter2 as SeriesRowAdapter
import ie.dalmetix.base.view.adapter.feed.ShowAdapter as ShowRowAdapter
import ie.dalmetix.core.model.user.FooterItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Apart from the two listeners, the constructor dependencies are passed on to podcast and stream
 * view models at bind time. lifecycleOwner and listener are var so that cleanUp and
 * setOnClickListener can replace them later.
 */
class FeedAdapter(var lifecycleOwner: LifecycleOwner?, var listener: FeedClickListener?, private val player : ServicePlayer, private val downloadManager: DownloadManagerStub, private val permissionRational: PermissionRationale,
                  private val downloadNotificationTextPrefix : String, val podcastActionListener: PodcastActionListener? = null) :
    ListAdapter<BaseItem, RecyclerView.ViewHolder>(BaseItemDiffCallback()) {

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder; the values
     * only need to be distinct from one another. FOOTER is 0 and is also what getItemViewType
     * returns for any item it does not recognise.
     */
    companion object {
        const val ITEM_VIEW_TYPE_FOOTER = 0
        const val ITEM_VIEW_TYPE_TITLE = 1
        const val ITEM_VIEW_TYPE_ARTICLE = 2
        const val ITEM_VIEW_TYPE_VIDEO_LIST = 3
        const val ITEM_VIEW_TYPE_PODCAST = 4
        const val ITEM_VIEW_TYPE_LISTEN_BACK = 5
        const val ITEM_VIEW_TYPE_BANNER = 6
        const val ITEM_VIEW_TYPE_MORE_BUTTON = 7
        const val ITEM_VIEW_TYPE_VIDEO = 8
        const val ITEM_VIEW_TYPE_SERIES_LIST = 9
        const val ITEM_VIEW_TYPE_SHOW_LIST = 10
        const val ITEM_VIEW_TYPE_EVENT = 11
        const val ITEM_VIEW_TYPE_VIDEO_LIVE = 12
        const val ITEM_VIEW_TYPE_SERIES = 13
        const val ITEM_VIEW_TYPE_PODCASTS_LIST = 14
        const val ITEM_VIEW_TYPE_PUBLISHER_LIST = 15
        const val ITEM_VIEW_TYPE_MOOD_LIST = 16
        const val ITEM_VIEW_TYPE_STREAM_LIST = 17
    }

    /**
     * Background scope used by addAndSubmitList to build the list; work launched in it has to
     * switch to Dispatchers.Main before touching the adapter.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Row holding a two-column grid of publishers; a publisher tap arriving through
     * PublisherListener is forwarded to the feed's FeedClickListener.
     */
    class PublisherListViewHolder(private val view: View, var clickListener: FeedClickListener?) : BaseViewHolder<PublisherViewModel2>(view), PublisherListener {

        companion object {
            /**
             * Inflates the row and attaches the lifecycle owner before wrapping it, so LiveData in
             * the layout is observed from the first bind on.
             */
            fun from(parent: ViewGroup, listener: FeedClickListener?, lifecycleOwner: LifecycleOwner?): PublisherListViewHolder {
                val binding = RowPublisherListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.lifecycleOwner = lifecycleOwner
                return PublisherListViewHolder(binding, listener)
            }
        }

        // Set only by the secondary constructor; a holder built through the primary constructor
        // alone would throw UninitializedPropertyAccessException on its first bindData or cleanUp.
        lateinit var binding: RowPublisherListBinding

        // Passes the binding's root up as the holder's view, then keeps the binding for bindData
        // and cleanUp.
        constructor(binding: RowPublisherListBinding, listener: FeedClickListener?) : this(binding.root, listener) {
            this.binding = binding
            this.clickListener = listener
        }

        fun getView(): View {
            return view
        }

        override fun onPublisher(publisherItem: PublisherItem) {
            clickListener?.onPublisher(publisherItem)
        }

        // Runs from the adapter's onViewRecycled. Detaching the inner adapter and the lifecycle
        // owner stops the recycled row from keeping the old grid and observing LiveData, then the
        // view model is told it is finished. onBindViewHolder gives the binding a lifecycle owner
        // again on the next bind.
        override fun cleanUp() {
            binding.recItems.adapter = null
            binding.lifecycleOwner = null
            binding.viewModel?.onCleared()
        }

        // Links the view model to this holder, which implements PublisherListener, and then binds
        // it.
        override fun setViewModel(vm: PublisherViewModel2) {
            vm.view = this
            bindData(vm)
        }

        override fun bindData(vm: PublisherViewModel2) {
            binding.viewModel = vm
            // Fixed two columns; the same count goes to the spacing decoration so the gaps line up
            // with the grid.
            val spanCount = 2
            // A new nested adapter is created on every bind, replacing whatever the recycled row
            // held before.
            val adapter = PodcastPublishersAdapter(binding.lifecycleOwner, vm)
            binding.recItems.adapter = adapter
            val layoutManager = GridLayoutManager(view.context, spanCount)
            layoutManager.spanSizeLookup = FeedPublisherSpanSizeLookup()
            binding.recItems.layoutManager = layoutManager
            // The decoration is added only while none is present, because the RecyclerView
            // survives recycling and each rebind would otherwise stack one more spacing. With no
            // resources available the grid gets no spacing at all.
            StringRepo.resources?.let { res ->
                if (binding.recItems.itemDecorationCount == 0) binding.recItems.addItemDecoration(GridSpacingDecoration(spanCount, res.getDimension(R.dimen.large_spacing).toInt(), true))
            }
            // The grid shows PublisherRepo's current publishers, not the bound PublisherListItem.
            // Unless expanded it is cut to at most six: 10 publishers show the first 6, 4 show all
            // 4. A null repo value leaves the new adapter empty.
            PublisherRepo.publisherItems.value?.let { list ->
                if (SearchRepo.expandPublishers) adapter.submitList(list) else adapter.submitList(list.subList(0, minOf(6, list.size)))
            }

            // Applies pending binding changes at once instead of on the next frame, so the row is
            // measured with its new data.
            binding.executePendingBindings()
        }
    }

    /**
     * Row holding a two-column grid of podcast categories; a category tap is forwarded to the
     * feed's FeedClickListener.
     */
    class CategoryViewHolder(private val view: View, var clickListener: FeedClickListener?) : BaseViewHolder<PodcastListViewModel>(view), CategoryListener {

        companion object {
            fun from(parent: ViewGroup, listener: FeedClickListener?, lifecycleOwner: LifecycleOwner?): CategoryViewHolder {
                val binding = RowPodcastsListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.lifecycleOwner = lifecycleOwner
                return CategoryViewHolder(binding, listener)
            }
        }

        lateinit var binding: RowPodcastsListBinding

        constructor(binding: RowPodcastsListBinding, listener: FeedClickListener?) : this(binding.root, listener) {
            this.binding = binding
            this.clickListener = listener
        }

        fun getView(): View {
            return view
        }

        override fun onCategory(categoryItem: CategoryItem) {
            clickListener?.onCategory(categoryItem)
        }

        override fun cleanUp() {
            binding.recItems.adapter = null
            binding.lifecycleOwner = null
            binding.viewModel?.onCleared()
        }

        override fun setViewModel(vm: PodcastListViewModel) {
            vm.view = this
            bindData(vm)
        }

        /**
         * Same shape as the publisher grid: a new adapter per bind, two columns and spacing added
         * once.
         */
        override fun bindData(vm: PodcastListViewModel) {
            binding.viewModel = vm
            val spanCount = 2
            val adapter = PodcastCategoriesAdapter(binding.lifecycleOwner, vm)
            binding.recItems.adapter = adapter
            val layoutManager = GridLayoutManager(view.context, spanCount)
            // CategorySpanSizeLookup decides how many of the two columns each cell spans.
            layoutManager.spanSizeLookup = CategorySpanSizeLookup()
            binding.recItems.layoutManager = layoutManager
            StringRepo.resources?.let { res ->
                if (binding.recItems.itemDecorationCount == 0) binding.recItems.addItemDecoration(GridSpacingDecoration(spanCount, res.getDimension(R.dimen.large_spacing).toInt(), true))
            }
            // Six-item cut driven by SearchRepo.expandPodcasts over CategoryRepo's current value
            // rather than the bound PodcastListItem; a null value leaves the grid empty.
            CategoryRepo.categoryItems.value?.let { list ->
                if (SearchRepo.expandPodcasts) adapter.submitList(list) else adapter.submitList(list.subList(0, minOf(6, list.size)))
            }

            binding.executePendingBindings()
        }
    }

    /**
     * Horizontal row of series; taps from the nested adapter reach the feed listener, which is
     * handed to that adapter directly.
     */
    class SeriesListViewHolder(private val view: View, var clickListener: FeedClickListener?) : BaseViewHolder<SeriesListViewModel>(view), SeriesListListener {

        companion object {
            fun from(parent: ViewGroup, listener: FeedClickListener?, lifecycleOwner: LifecycleOwner?): SeriesListViewHolder {
                val binding = RowSeriesListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.lifecycleOwner = lifecycleOwner
                return SeriesListViewHolder(binding, listener)
            }
        }

        lateinit var binding: RowSeriesListBinding

        constructor(binding: RowSeriesListBinding, listener: FeedClickListener?) : this(binding.root, listener) {
            this.binding = binding
            this.clickListener = listener
        }

        fun getView(): View {
            return view
        }

        override fun onSeries(seriesItem: SeriesItem) {
            LogHelper.debug(this, "onClick($seriesItem")
            clickListener?.onSeries(seriesItem)
        }

        override fun cleanUp() {
            binding.recItems.adapter = null
            binding.lifecycleOwner = null
            binding.viewModel?.onCleared()
        }

        override fun setViewModel(vm: SeriesListViewModel) {
            vm.view = this
            bindData(vm)
        }

        /**
         * A new horizontal layout manager and adapter are created on each bind, so nothing from
         * the recycled row carries over.
         */
        override fun bindData(vm: SeriesListViewModel) {
            binding.setViewModel(vm)
            val llm = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
            binding.recItems.layoutManager = llm
            val adapter = SeriesRowAdapter(binding.lifecycleOwner, clickListener)
            // Stable ids have to be switched on before the adapter is attached to the
            // RecyclerView, because RecyclerView refuses the change once the adapter has
            // registered observers.
            adapter.setHasStableIds(true)
            // A null SeriesListItem or list submits null, which leaves the horizontal row empty.
            val items = vm.seriesList?.list
            adapter.submitList(items)
            binding.recItems.adapter = adapter
            binding.executePendingBindings()
        }
    }

    /**
     * Single series row with a thumbnail; a tap goes to the feed listener's onSeries.
     */
    class SeriesItemViewHolder(private val view: View, var clickListener: FeedClickListener?) : BaseViewHolder<SeriesItemViewModel>(view), SeriesListener {

        companion object {
            fun from(parent: ViewGroup, listener: FeedClickListener?, lifecycleOwner: LifecycleOwner?): SeriesItemViewHolder {
                val binding = RowSeriesFeedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.lifecycleOwner = lifecycleOwner
                return SeriesItemViewHolder(binding, listener)
            }
        }

        lateinit var binding: RowSeriesFeedBinding

        constructor(binding: RowSeriesFeedBinding, listener: FeedClickListener?) : this(binding.root, listener) {
            this.binding = binding
            this.clickListener = listener
        }

        fun getView(): View {
            return view
        }

        override fun onClick(seriesItem: SeriesItem) {
            LogHelper.debug(this, "onClick($seriesItem")
            clickListener?.onSeries(seriesItem)
        }

        /**
         * The Glide call is skipped when the context is a destroyed activity, since Glide.with
         * rejects such a context with an exception. Otherwise the pending or shown thumbnail load
         * is cleared so it cannot land in the reused view.
         */
        override fun cleanUp() {
            binding.viewModel?.onCleared()
            binding.lifecycleOwner = null
            binding.root.context!!.let { context ->
                if (!contextIsDestroyedActivity(context)) {
                    Glide.with(context).clear(binding.imgThumbnail)
                }
            }
        }

        override fun setViewModel(vm: SeriesItemViewModel) {
            vm.view = this
            bindData(vm)
        }

        override fun bindData(vm: SeriesItemViewModel) {
            binding.setViewModel(vm)
            binding.executePendingBindings()
        }
    }

    /**
     * Horizontal row of shows, built the same way as the series row; a show tap goes to the feed
     * listener's onShow.
     */
    class ShowListViewHolder(private val view: View, var clickListener: FeedClickListener?) : BaseViewHolder<ShowListViewModel>(view), ShowListListener {

        companion object {
            fun from(parent: ViewGroup, listener: FeedClickListener?, lifecycleOwner: LifecycleOwner?): ShowListViewHolder {
                val binding = ShowListRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.lifecycleOwner = lifecycleOwner
                return ShowListViewHolder(binding, listener)
            }
        }

        lateinit var binding: ShowListRowBinding

        constructor(binding: ShowListRowBinding, listener: FeedClickListener?) : this(binding.root, listener) {
            this.binding = binding
            this.clickListener = listener
        }

        fun getView(): View {
            return view
        }

        override fun onShow(showItem: ShowItem) {
            LogHelper.debug(this, "onClick($showItem")
            clickListener?.onShow(showItem)
        }

        override fun cleanUp() {
            binding.recItems.adapter = null
            binding.viewModel?.onCleared()
            binding.lifecycleOwner = null
        }

        override fun setViewModel(vm: ShowListViewModel) {
            vm.view = this
            bindData(vm)
        }

        override fun bindData(vm: ShowListViewModel) {
            binding.setViewModel(vm)

            val llm = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
            binding.recItems.layoutManager = llm
            val adapter = ShowRowAdapter(binding.lifecycleOwner, clickListener)
            // Set before the adapter is attached, for the same reason as in the series row.
            adapter.setHasStableIds(true)
            // A null ShowListItem or list submits null and the row stays empty.
            adapter.submitList(vm.showList?.list)
            binding.recItems.adapter = adapter
            binding.executePendingBindings()
        }
    }

    /**
     * Row holding a two-column grid of moods; a mood tap is forwarded to the feed listener's
     * onMood.
     */
    class MoodListViewHolder(private val view: View, var clickListener: FeedClickListener?) : BaseViewHolder<MoodListViewModel>(view), MoodListener {

        companion object {
            fun from(parent: ViewGroup, listener: FeedClickListener?, lifecycleOwner: LifecycleOwner?): MoodListViewHolder {
                val binding = MoodListRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.lifecycleOwner = lifecycleOwner
                return MoodListViewHolder(binding, listener)
            }
        }

        lateinit var binding: MoodListRowBinding

        constructor(binding: MoodListRowBinding, listener: FeedClickListener?) : this(binding.root, listener) {
            this.binding = binding
            this.clickListener = listener
        }

        fun getView(): View {
            return view
        }

        override fun onMood(moodItem: MoodItem) {
            clickListener?.onMood(moodItem)
        }

        override fun cleanUp() {
            binding.recItems.adapter = null
            binding.lifecycleOwner = null
            binding.viewModel?.onCleared()
        }

        override fun setViewModel(vm: MoodListViewModel) {
            vm.view = this
            bindData(vm)
        }

        override fun bindData(vm: MoodListViewModel) {
            binding.setViewModel(vm)
            val spanCount = 2
            val adapter = MusicMoodsAdapter(binding.lifecycleOwner, vm)
            binding.recItems.adapter = adapter
            val layoutManager = GridLayoutManager(view.context, spanCount)
            // The mood grid sizes its cells with PublisherSpanSizeLookup.
            layoutManager.spanSizeLookup = PublisherSpanSizeLookup()
            binding.recItems.layoutManager = layoutManager
            StringRepo.resources?.let { res ->
                if (binding.recItems.itemDecorationCount == 0) binding.recItems.addItemDecoration(GridSpacingDecoration(spanCount, res.getDimension(R.dimen.large_spacing).toInt(), true))
            }
            // Six-item cut driven by SearchRepo.expandMood over MoodRepo's current moods; a null
            // value leaves the grid empty.
            MoodRepo.moodItems.value?.let { list ->
                if (SearchRepo.expandMood) adapter.submitList(list) else adapter.submitList(list.subList(0, minOf(6, list.size)))
            }

            binding.executePendingBindings()
        }
    }

    /**
     * Vertical list of streams whose actions go to a PodcastActionListener rather than the
     * FeedClickListener. The adapter passes its podcastActionListener at creation and does not
     * reassign it on bind.
     */
    class StreamListViewHolder(private val view: View, var clickListener: PodcastActionListener?) : BaseViewHolder<StreamListViewModel>(view), StreamListListener {

        companion object {
            fun from(parent: ViewGroup, listener: PodcastActionListener?, lifecycleOwner: LifecycleOwner?): StreamListViewHolder {
                val binding = StreamListRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.lifecycleOwner = lifecycleOwner
                return StreamListViewHolder(binding, listener)
            }
        }

        lateinit var binding: StreamListRowBinding

        constructor(binding: StreamListRowBinding, listener: PodcastActionListener?) : this(binding.root, listener) {
            this.binding = binding
            this.clickListener = listener
        }

        fun getView(): View {
            return view
        }

        override fun cleanUp() {
            binding.recItems.adapter = null
            binding.lifecycleOwner = null
            binding.viewModel?.onCleared()
        }

        override fun setViewModel(vm: StreamListViewModel) {
            vm.view = this
            bindData(vm)
        }

        override fun bindData(vm: StreamListViewModel) {
            binding.setViewModel(vm)
            // The nested StackRowAdapter gets the download manager, permission rationale and
            // notification text prefix carried by the view model, which onBindViewHolder filled
            // from the adapter's own constructor arguments.
            val adapter = StackRowAdapter(view.context, binding.lifecycleOwner, true, "SINGLE_LIST", Player, vm.downloadManager, vm.permissionRationale, vm.downloadNotificationTextPrefix, clickListener)
            binding.recItems.adapter = adapter
            // With a null item or list, setData is not called and the new adapter keeps whatever
            // it starts with.
            vm.streamList?.list?.let {
                adapter.setData(it)
            }
            binding.recItems.layoutManager = LinearLayoutManager(view.context, LinearLayoutManager.VERTICAL, false)
            binding.executePendingBindings()
        }
    }

    /**
     * Single article row with a thumbnail; a tap goes to the feed listener's onArticle.
     */
    internal class ArticleViewHolder(private val view: View, var clickListener: FeedClickListener?) : BaseViewHolder<ArticleViewModel>(view), ArticleListener {

        companion object {
            fun from(parent: ViewGroup, listener: FeedClickListener?, lifecycleOwner: LifecycleOwner?): ArticleViewHolder {
                val binding = RowArticleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.lifecycleOwner = lifecycleOwner
                return ArticleViewHolder(binding, listener)
            }
        }

        lateinit var binding: RowArticleBinding

        constructor(binding: RowArticleBinding, listener: FeedClickListener?) : this(binding.root, listener) {
            this.binding = binding
            this.clickListener = listener
        }

        fun getView(): View {
            return view
        }

        override fun onClick(articleItem: ArticleItem) {
            LogHelper.debug(this, "onClick($articleItem")
            clickListener?.onArticle(articleItem)
        }

        /**
         * Same release order as the series row: view model, lifecycle owner, then the thumbnail
         * load, guarded against a destroyed activity.
         */
        override fun cleanUp() {
            binding.viewModel?.onCleared()
            binding.lifecycleOwner = null
            binding.root.context!!.let { context ->
                if (!contextIsDestroyedActivity(context)) {
                    Glide.with(context).clear(binding.imgThumbnail)
                }
            }
        }

        override fun setViewModel(vm: ArticleViewModel) {
            vm.view = this
            bindData(vm)
        }

        override fun bindData(vm: ArticleViewModel) {
            binding.setViewModel(vm)
            binding.executePendingBindings()
        }
    }


    /**
     * Row with a single button; a tap goes to the feed listener's onMoreButton with the bound
     * ButtonItem.
     */
    class ButtonViewHolder(private val view: View, var clickListener: FeedClickListener?) : BaseViewHolder<ButtonViewModel>(view), ButtonListener {

        companion object {
            fun from(parent: ViewGroup, listener: FeedClickListener?, lifecycleOwner: LifecycleOwner?): ButtonViewHolder {
                val binding = RowButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.lifecycleOwner = lifecycleOwner
                return ButtonViewHolder(binding, listener)
            }
        }

        lateinit var binding: RowButtonBinding

        constructor(binding: RowButtonBinding, listener: FeedClickListener?) : this(binding.root, listener) {
            this.binding = binding
            this.clickListener = listener
        }

        fun getView(): View {
            return view
        }

        override fun onClick(buttonItem: ButtonItem) {
            LogHelper.debug(this, "onClick($buttonItem)")
            clickListener?.onMoreButton(buttonItem)
        }

        /**
         * There is no nested list or image here, so only the view model and the lifecycle owner
         * are released.
         */
        override fun cleanUp() {
            binding.viewModel?.onCleared()
            binding.lifecycleOwner = null
        }

        override fun setViewModel(vm: ButtonViewModel) {
            vm.view = this
            bindData(vm)
        }

        override fun bindData(vm: ButtonViewModel) {
            binding.setViewModel(vm)
            binding.executePendingBindings()
        }
    }

    /**
     * Drops the adapter's lifecycle owner. Rows created or bound after this get a null owner, so
     * their layouts stop observing LiveData; rows already bound keep theirs until they are
     * rebound.
     */
    fun cleanUp() {
        lifecycleOwner = null
    }

    /**
     * Check order matters where one class maps to several types. An ArticleItem whose type is
     * exactly "video" is VIDEO, and any other type, null included, is ARTICLE. A PodcastItem is
     * PODCAST when isPodcast() is true, otherwise LISTEN_BACK when isListenBack() is true. A null
     * flag counts as false, and a PodcastItem with neither flag falls through the remaining
     * checks.
     */
    override fun getItemViewType(position: Int): Int {
        // The !! turns a null list entry into a NullPointerException here instead of a wrong view
        // type.
        val item = getItem(position)!!
        return if (item is ArticleItem && item.type == "video") {
            ITEM_VIEW_TYPE_VIDEO
        } else if (item is ArticleItem && item.type != "video") {
            ITEM_VIEW_TYPE_ARTICLE
        } else if (item is ArticleListItem) {
            ITEM_VIEW_TYPE_VIDEO_LIST
        } else if (item is BannerItem) {
            ITEM_VIEW_TYPE_BANNER
        } else if (item is TitleItem) {
            ITEM_VIEW_TYPE_TITLE
        } else if (item is ButtonItem) {
            ITEM_VIEW_TYPE_MORE_BUTTON
        } else if (item is SeriesItem) {
            ITEM_VIEW_TYPE_SERIES
        } else if (item is ShowListItem) {
            ITEM_VIEW_TYPE_SHOW_LIST
        } else if (item is SeriesListItem) {
            ITEM_VIEW_TYPE_SERIES_LIST
        } else if (item is PublisherListItem) {
            ITEM_VIEW_TYPE_PUBLISHER_LIST
        } else if (item is PodcastItem && item.isPodcast() == true) {
            ITEM_VIEW_TYPE_PODCAST
        } else if (item is PodcastItem && item.isListenBack() == true) {
            ITEM_VIEW_TYPE_LISTEN_BACK
        } else if (item is EventItem) {
            ITEM_VIEW_TYPE_EVENT
        } else if (item is LiveItem) {
            ITEM_VIEW_TYPE_VIDEO_LIVE
        } else if (item is PodcastListItem) {
            ITEM_VIEW_TYPE_PODCASTS_LIST
        } else if (item is MoodListItem) {
            ITEM_VIEW_TYPE_MOOD_LIST
        } else if (item is StreamListItem) {
            ITEM_VIEW_TYPE_STREAM_LIST
        } else {
            ITEM_VIEW_TYPE_FOOTER
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Guard against an empty list; when items are present the position is expected to be in
        // range.
        if (itemCount == 0) return
        // cleanUp took the row's lifecycle owner when it was recycled; it gets the adapter's again.
        DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView)?.lifecycleOwner = lifecycleOwner
        // Each branch builds a fresh view model for the item at position, hands it to the holder
        // and then copies in the adapter's current listener, so a listener set by
        // setOnClickListener reaches a row on its next bind. The cast must agree with
        // getItemViewType or it throws ClassCastException. Holders without a branch, such as the
        // footer, are left as created.
        when (holder) {
            is ArticleViewHolder -> {
                val article = getItem(position) as ArticleItem
                val vm = ArticleViewModel()
                vm.init(article)
                holder.setViewModel(vm)
                holder.clickListener = listener
            }
            is FeedViewHolder -> {
                val title = getItem(position) as TitleItem
                val vm = TitleOptionsViewModel()
                vm.init(title)
                holder.setViewModel(vm)
                // FeedViewHolder takes its listener through a setter rather than a property.
                holder.setClickListener(listener)
            }
            is ButtonViewHolder -> {
                val button = getItem(position) as ButtonItem
                val vm = ButtonViewModel()
                vm.init(button)
                holder.setViewModel(vm)
                holder.clickListener = listener
            }
            is EventViewHolder -> {
                val event = getItem(position) as EventItem
                val vm = EventViewModel()
                vm.init(event)
                holder.setViewModel(vm)
                holder.clickListener = listener
            }
            is PodcastSummaryViewHolder -> {
                val podcast = getItem(position) as PodcastItem
                val vm = PodcastViewModel()
                // Each podcast view model receives every PodcastItem in the current list, in list
                // order, together with the shared player and download dependencies.
                vm.init(podcast, currentList.filterIsInstance<PodcastItem>(), player, downloadManager,
                    permissionRational, downloadNotificationTextPrefix)
                holder.setViewModel(vm)
                holder.clickListener = listener
            }
            is PodcastViewHolder -> {
                val podcast = getItem(position) as PodcastItem
                val vm = PodcastViewModel()
                vm.init(podcast, currentList.filterIsInstance<PodcastItem>(), player, downloadManager,
                    permissionRational, downloadNotificationTextPrefix)
                holder.setViewModel(vm)
                holder.clickListener = listener
            }
            is SeriesListViewHolder -> {
                val series = getItem(position) as SeriesListItem
                val vm = SeriesListViewModel()
                vm.seriesList = series
                holder.setViewModel(vm)
                holder.clickListener = listener
            }
            is CategoryViewHolder -> {
                val podcasts = getItem(position) as PodcastListItem
                val vm = PodcastListViewModel()
                vm.podcastList = podcasts
                holder.setViewModel(vm)
                holder.clickListener = listener
            }
            is PublisherListViewHolder -> {
                val publishers = getItem(position) as PublisherListItem
                val vm = PublisherViewModel2()
                vm.publisherListItem = publishers
                holder.setViewModel(vm)
                holder.clickListener = listener
            }
            is ShowListViewHolder -> {
                val show = getItem(position) as ShowListItem
                val vm = ShowListViewModel()
                vm.showList = show
                holder.setViewModel(vm)
                holder.clickListener = listener
            }
            is SeriesItemViewHolder -> {
                val series = getItem(position) as SeriesItem
                // The series view model takes its item in the constructor and needs init before it
                // is bound.
                val vm = SeriesItemViewModel(series)
                vm.init()
                holder.setViewModel(vm)
                holder.clickListener = listener
            }
            is MoodListViewHolder -> {
                val mood = getItem(position) as MoodListItem
                val vm = MoodListViewModel()
                vm.moodListItem = mood
                holder.setViewModel(vm)
                holder.clickListener = listener
            }
            is StreamListViewHolder -> {
                val stream = getItem(position) as StreamListItem
                // StreamListViewModel carries the player and download dependencies on to the
                // nested list. No click listener is set here because the holder received the
                // podcastActionListener when it was created.
                val vm = StreamListViewModel(player, downloadManager, permissionRational, downloadNotificationTextPrefix)
                vm.streamList = stream
                holder.setViewModel(vm)
            }
        }
    }

    /**
     * Maps a view type to a holder through each holder's from factory, passing the adapter's
     * current listener and lifecycle owner. Any view type without a case throws
     * ClassCastException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, itemType: Int): RecyclerView.ViewHolder {
        return when (itemType) {
            ITEM_VIEW_TYPE_ARTICLE -> ArticleViewHolder.from(parent, listener, lifecycleOwner)
            ITEM_VIEW_TYPE_EVENT -> EventViewHolder.from(parent, listener, lifecycleOwner)
            // The footer holder is created without a listener or lifecycle owner.
            ITEM_VIEW_TYPE_FOOTER -> FooterViewHolder.from(parent)
            // LISTEN_BACK podcasts use PodcastViewHolder, while PODCAST items use
            // PodcastSummaryViewHolder.
            ITEM_VIEW_TYPE_LISTEN_BACK -> PodcastViewHolder.from(parent, listener, lifecycleOwner)
            ITEM_VIEW_TYPE_MORE_BUTTON -> ButtonViewHolder.from(parent, listener, lifecycleOwner)
            ITEM_VIEW_TYPE_PODCAST -> PodcastSummaryViewHolder.from(parent, listener, lifecycleOwner)
            ITEM_VIEW_TYPE_SERIES -> SeriesItemViewHolder.from(parent, listener, lifecycleOwner)
            ITEM_VIEW_TYPE_SERIES_LIST -> SeriesListViewHolder.from(parent, listener, lifecycleOwner)
            ITEM_VIEW_TYPE_TITLE -> FeedViewHolder.from(parent, listener, lifecycleOwner)
            ITEM_VIEW_TYPE_PUBLISHER_LIST -> PublisherListViewHolder.from(parent, listener, lifecycleOwner)
            ITEM_VIEW_TYPE_PODCASTS_LIST -> CategoryViewHolder.from(parent, listener, lifecycleOwner)
            ITEM_VIEW_TYPE_SHOW_LIST -> ShowListViewHolder.from(parent, listener, lifecycleOwner)
            ITEM_VIEW_TYPE_MOOD_LIST -> MoodListViewHolder.from(parent, listener, lifecycleOwner)
            // Stream rows get podcastActionListener instead of the feed listener.
            ITEM_VIEW_TYPE_STREAM_LIST -> StreamListViewHolder.from(parent, podcastActionListener, lifecycleOwner)
            else -> throw ClassCastException("Unknown viewType $itemType")
        }
    }

    /**
     * Lets each holder release its nested adapter, lifecycle owner, view model and, for thumbnail
     * rows, the Glide load before the view is reused. Holders without a case, such as the footer,
     * are not touched.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is ArticleViewHolder -> holder.cleanUp()
            is EventViewHolder -> holder.cleanUp()
            is FeedViewHolder -> holder.cleanUp()
            is ButtonViewHolder -> holder.cleanUp()
            is PodcastViewHolder -> holder.cleanUp()
            is PodcastSummaryViewHolder -> holder.cleanUp()
            is SeriesItemViewHolder -> holder.cleanUp()
            is SeriesListViewHolder -> holder.cleanUp()
            is CategoryViewHolder -> holder.cleanUp()
            is PublisherListViewHolder -> holder.cleanUp()
            is ShowListViewHolder -> holder.cleanUp()
            is MoodListViewHolder -> holder.cleanUp()
            is StreamListViewHolder -> holder.cleanUp()
        }
    }

    /**
     * Only stores the listener; bound rows pick up the new one the next time they are bound.
     */
    fun setOnClickListener(listener: FeedClickListener?) {
        this.listener = listener
    }

    /**
     * Builds the list on the background scope in a fixed order: top banner, live item, header, the
     * given items, button, and then a FooterItem that is always last. For example, a header, three
     * items and a button give six rows; with every argument null the list is just the footer.
     */
    fun addAndSubmitList(list: List<BaseItem>?, header: BaseItem? = null, button: BaseItem? = null, topBanner: BannerItem? = null, topLiveItem: LiveItem? = null) {
        scope.launch {
            val newList: MutableList<BaseItem> = mutableListOf()
            topBanner?.let { newList.add(it) }
            // The live item is only shown while it is live
            topLiveItem?.let { if (it.live == true) newList.add(it) }
            header?.let { newList.add(it) }
            list?.let { newList.addAll(it) }
            button?.let { newList.add(it) }
            newList.add(FooterItem())
            // submitList is called back on the main thread, and the diff callback then decides
            // which rows change against the previous list.
            withContext(Dispatchers.Main) {
                submitList(newList)
            }
        }
    }
}
