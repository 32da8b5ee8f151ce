/*
 * Shows one tab of a show's detail as a vertical feed. onAttach turns the arguments into a show
 * looked up in ShowRepo and a position, which onCreateView hands to ShowDetailTabViewModel.init.
 * It then builds a FeedAdapter and feeds it pageItems through a DispatchObserver. Taps come back
 * through the page contract: the more button asks for the next page, and a series goes to the
 * navigator.
 */
package app.showdetail2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ShowDetailPageFragmentBinding
import androidx.lifecycle.LiveData
import app.dispatch.DispatchObserver
import ie.dalmetix.core.model.BaseItem
import app.log2.LogHelper
import app.resources.LayoutIds
import app.showdetail.ShowDetailPageContract
import app.showdetail.ShowDetailTabViewModel
import com.renvolia.framework.download.DownloadManager2
import com.renvolia.framework.player.Player
import ie.dalmetix.base.view.adapter.feed.FeedAdapter
import ie.dalmetix.base.view.fragment.home.ContentFragment
import ie.dalmetix.core.model.download.PodcastDownloadRepo
import ie.dalmetix.core.model.misc.ButtonItem
import ie.dalmetix.core.model.series.SeriesItem
import ie.dalmetix.core.model.shows.ShowItem
import ie.dalmetix.core.model.shows.ShowRepo

class ShowDetailFragment : ContentFragment(), ShowDetailPageContract {


    /**
     * Writes to binding, so a call before onCreateView has inflated it throws on the uninitialised
     * lateinit.
     */
    override fun bindData(vm:ShowDetailTabViewModel) { binding.setViewModel(vm) }


    private lateinit var binding: ShowDetailPageFragmentBinding
    private lateinit var viewModel: ShowDetailTabViewModel

    private var adapter: FeedAdapter? = null

    private var show: ShowItem? = null
    /**
     * Stays null, as does show, when the fragment has no arguments, and both are then passed to
     * init as null.
     */
    private var position: Int? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)

        arguments?.let {
            position = it.getInt("intent_position", 0)
            // Read without a default, so a missing key gives 0, while newInstance writes -1 for a
            // null id.
            val showId = it.getInt("intent_show")
            show = ShowRepo.getShow(showId)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_show_detail_page, container, false)
        viewModel = ViewModelProvider(this)[ShowDetailTabViewModel::class.java]
        viewModel.view = this
        viewModel.init(show, position)
        // Lets the bound layout observe LiveData on this fragment's lifecycle.
        binding.lifecycleOwner = this

        // Adapter
        adapter = FeedAdapter(this, viewModel, Player, DownloadManager2, PodcastDownloadRepo.permissionRational,"Downloading")
        binding.recItems.adapter = adapter

        // Layout Manager
        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.recItems.layoutManager = layoutManager



        //Observe
        // the tab's items (the repo's list for this tab) into its feed
        @Suppress("UNCHECKED_CAST")
        (viewModel.pageItems as LiveData<List<BaseItem>?>).observe(viewLifecycleOwner, DispatchObserver(adapter))

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroy can run without onCreateView having inflated the binding, and touching an
        // uninitialised lateinit would throw.
        if (::binding.isInitialized) { // lateinit
            // Cuts the adapter's link back to this fragment and the list's link to the adapter.
            adapter?.listener = null
            binding.recItems.adapter = null
        }
    }

    override fun onMoreButton(buttonItem: ButtonItem) {
        viewModel.loadNextPage()
    }

    override fun onSeries(seriesItem: SeriesItem) {
        LogHelper.debug(this, "onSeries("+seriesItem+")")
        // With no navigator the tap is only logged.
        navigator?.navigateTo(seriesItem)
    }

    companion object {

        @Suppress("UNUSED")
        fun newInstance( position: Int, showId:Int?) =
            ShowDetailFragment().apply {
                arguments = Bundle().apply {
                    putInt("intent_position", position)
                    putInt("intent_show", showId?:-1)
                }
            }
    }
}
