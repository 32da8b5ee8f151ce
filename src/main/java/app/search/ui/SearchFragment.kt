/*
 * Runs the main search screen: a search field whose queries pass through SearchQueryListener to
 * SearchRepo, and a vertical list that is refilled whenever SearchRepo publishes new search items.
 * Taps on result rows arrive as SearchFeedView callbacks: shows and series are stored as recent
 * results before navigating, while categories, moods and publishers only navigate. More buttons
 * either expand a section inside SearchRepo or open the podcast results screen. Search state lives
 * in SearchRepo, so onDestroy clears it when the screen goes away.
 */
package app.search.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renvolia.framework.download.DownloadManager2
import com.renvolia.framework.player.Player

import app.databinding2.FragmentSearchBinding
import app.feed.SearchFeed
import app.feed.SearchFeedView
import app.log2.LogHelper
import app.resources.LayoutIds

import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.base.model.routes.Routes
import ie.dalmetix.base.view.adapter.feed.FeedAdapter
import ie.dalmetix.base.view.fragment.home.ContentFragment
import ie.dalmetix.core.model.categories.CategoryItem
import ie.dalmetix.core.model.download.PodcastDownloadRepo
import ie.dalmetix.core.model.misc.ButtonItem
import ie.dalmetix.core.model.moods.MoodItem
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.publishers.PublisherItem
import ie.dalmetix.core.model.search.SearchRepo
import ie.dalmetix.core.model.series.SeriesItem
import ie.dalmetix.core.model.shows.ShowItem

class SearchFragment : ContentFragment(), SearchFeedView {

    private lateinit var viewModel: SearchFeed
    /**
     * Not private so that SearchQueryListener can scroll recItems; it is assigned in onCreateView
     * before the listener is attached, so the listener never sees it unset.
     */
    lateinit var binding: FragmentSearchBinding
    private var adapter: FeedAdapter? = null

    companion object {
        fun newInstance(): SearchFragment {
            return SearchFragment()
        }
    }

    override fun bindData(vm: SearchFeed) {
        binding.viewModel = vm
    }

    override fun onClose() {
        LogHelper.debug(this, "onClose()")
        navigator?.popBackStack()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        LogHelper.debug(this, "onCreateView()")
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_search, container, false)
        viewModel = ViewModelProvider(this)[SearchFeed::class.java]
        viewModel.view = this
        viewModel.init()
        binding.lifecycleOwner = this
        // The field is activated, expanded and un-iconified so it appears open straight away, and
        // then focus is cleared so it is not focused when the screen opens.
        binding.vieSearch.isActivated = true
        binding.vieSearch.onActionViewExpanded()
        binding.vieSearch.isIconified = false
        binding.vieSearch.clearFocus()
        binding.vieSearch.setOnQueryTextListener(SearchQueryListener(this))
        val permissionRationale = PodcastDownloadRepo.permissionRational
        // Unlike the other search screens, the fragment is also passed as the adapter's final
        // argument.
        adapter = FeedAdapter(this, viewModel, Player, DownloadManager2, permissionRationale, "Downloading", this)
        binding.recItems.adapter = adapter
        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.recItems.layoutManager = layoutManager
        // Observing with viewLifecycleOwner stops updates once the view is destroyed; each emitted
        // list is submitted whole to the adapter, replacing the rows shown before.
        SearchRepo.searchItems.observe(viewLifecycleOwner) {
            adapter?.addAndSubmitList(it)
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        if (this::binding.isInitialized) {
            adapter?.listener = null
            binding.recItems.adapter = null
            // Resets the search results held in SearchRepo; this is skipped when no view was ever
            // created.
            SearchRepo.clearSearch()
        }
    }

    override fun onCategory(categoryItem: CategoryItem) {
        navigator?.navigateTo(categoryItem)
    }

    override fun onMood(moodItem: MoodItem) {
        navigator?.navigateTo(moodItem)
    }

    override fun onMoreButton(buttonItem: ButtonItem) {
        // Type 0 opens the full podcast results, 3 to 5 expand a section in place
        when(buttonItem.type) {
            4 -> SearchRepo.expandMood()
            5 -> SearchRepo.expandPodcasts()
            3 -> SearchRepo.expandPublishers()
            0 -> navigator?.navigate(Routes.FragmentPodcastsSearch())
        }
    }

    override fun onOpenPlayer(podcastItem: PodcastItem) {
        LogHelper.debug(this, "onOpenPlayer(}")
        // Logs first, then runs the inherited open handling before recording the podcast as a
        // recent result.
        super.onOpenPlayer(podcastItem)
        SearchRepo.addRecentResult(podcastItem, context)
    }

    override fun onPlaybackToggle(podcastItem: PodcastItem) {
        LogHelper.debug(this, "onPlaybackToggle(}")
        SearchRepo.addRecentResult(podcastItem, context)
    }

    override fun onPublisher(publisherItem: PublisherItem) {
        navigator?.navigateTo(publisherItem)
    }

    override fun onSeries(seriesItem: SeriesItem) {
        // Recorded before navigating, so the entry is stored before this screen is left; shows
        // below follow the same order.
        SearchRepo.addRecentResult(seriesItem, context)
        navigator?.navigateTo(seriesItem)
    }

    override fun onShow(showItem: ShowItem) {
        SearchRepo.addRecentResult(showItem, context)
        navigator?.navigateTo(showItem)
    }
}
