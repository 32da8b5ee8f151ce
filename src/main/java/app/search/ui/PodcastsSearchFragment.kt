/*
 * Shows the podcast results held by SearchRepo as a vertical list with a title row, and records an
 * episode among recent search results when it is opened or its playback is toggled. The list is
 * read in onAttach and then handed to both the PodcastFeed view model and a FeedAdapter in
 * onCreateView, so attach must come first. onDestroy later unhooks the adapter. Closing pops this
 * screen off the navigator's back stack.
 */
package app.search.ui

import android.content.Context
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

import app.databinding2.SearchPodcastsBinding
import app.feed.PodcastFeed
import app.feed.PodcastFeedView
import app.log2.LogHelper
import app.resources.LayoutIds
import app.resources.StringResourceIds

import ie.dalmetix.base.view.adapter.feed.FeedAdapter
import ie.dalmetix.base.view.fragment.home.ContentFragment
import ie.dalmetix.core.model.download.PodcastDownloadRepo
import ie.dalmetix.core.model.misc.TitleItem
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.search.SearchRepo

class PodcastsSearchFragment: ContentFragment(), PodcastFeedView {

    private lateinit var viewModel: PodcastFeed
    private lateinit var binding: SearchPodcastsBinding
    /**
     * Filled in onAttach and read in onCreateView, so building the view before attach would throw
     * on this lateinit property.
     */
    private lateinit var podcastItems: List<PodcastItem>
    private var adapter: FeedAdapter? = null

    companion object {
        fun newInstance(): PodcastsSearchFragment {
            return PodcastsSearchFragment()
        }
    }

    override fun bindData(vm: PodcastFeed) {
        binding.viewModel = vm
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        podcastItems = SearchRepo.getPodcasts()
    }

    override fun onClose() {
        LogHelper.debug(this, "onClose()")
        // navigator is nullable, so with no navigator attached, closing does nothing.
        navigator?.popBackStack()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        LogHelper.debug(this, "onCreateView()")
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_search_podcasts, container, false)
        viewModel = ViewModelProvider(this)[PodcastFeed::class.java]
        // Set before init, so the view model already has this fragment as its view while it
        // initialises.
        viewModel.view = this
        viewModel.init(podcastItems)
        binding.lifecycleOwner = this
        val permissionRationale = PodcastDownloadRepo.permissionRational
        adapter = FeedAdapter(this, viewModel, Player, DownloadManager2, permissionRationale, "Downloading")
        binding.recItems.adapter = adapter
        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.recItems.layoutManager = layoutManager
        // The adapter receives the podcast list together with a title row that names the episodes
        // section.
        adapter?.addAndSubmitList(
            podcastItems,
            TitleItem(getString(StringResourceIds.podcasts_podcast_episodes))
        )
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroy can run without onCreateView ever inflating the binding, so the guard avoids
        // touching an unset lateinit; when it did run, the listener and adapter are detached from
        // the RecyclerView.
        if (this::binding.isInitialized) {
            adapter?.listener = null
            binding.recItems.adapter = null
        }
    }

    override fun onOpenPlayer(podcastItem: PodcastItem) {
        super.onOpenPlayer(podcastItem)
        LogHelper.debug(this, "onOpenPlayer(}")
        // Runs the inherited open handling first, then stores the episode among recent search
        // results.
        SearchRepo.addRecentResult(podcastItem, context)
    }

    /**
     * Unlike onOpenPlayer, this does not call the inherited handler; it only records the episode
     * as a recent result.
     */
    override fun onPlaybackToggle(podcastItem: PodcastItem) {
        LogHelper.debug(this, "onPlaybackToggle(}")
        SearchRepo.addRecentResult(podcastItem, context)
    }
}
