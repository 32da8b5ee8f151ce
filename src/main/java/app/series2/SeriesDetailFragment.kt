/*
 * Shows one series as a vertical feed list driven by SeriesDetailViewModel. newInstance stores the
 * series id in arguments, onAttach resolves it to a SeriesItem, and onCreateView hands that item
 * and the app settings to the view model, so attach must run before the view is built. The view
 * model is the FeedAdapter's listener and calls back through SeriesView: refreshTitle rebinds the
 * first row, onFilterSort opens a filter dialog, and a dismiss callback reloads the items.
 * onDestroy detaches the adapter from its listener and from the list.
 */
package app.series2

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.SeriesDetailBinding
import app.dispatch.DispatchObserver
import app.filter.SeriesFilterSortDialog
import app.log2.LogHelper
import app.resources.AppInitializer
import app.resources.R
import com.renvolia.framework.download.DownloadManager2
import com.renvolia.framework.player.Player
import ie.dalmetix.base.view.activity.home.MainActivity
import ie.dalmetix.base.view.adapter.feed.FeedAdapter
import ie.dalmetix.base.view.fragment.home.ContentFragment
import ie.dalmetix.base.viewmodel.fragment.home.podcasts.series.SeriesDetailViewModel
import ie.dalmetix.base.viewmodel.fragment.home.podcasts.series.SeriesView
import ie.dalmetix.core.model.download.PodcastDownloadRepo
import ie.dalmetix.core.model.misc.TitleItem
import ie.dalmetix.core.model.podcasts.SeriesFilterSortInfo
import ie.dalmetix.core.model.revenuecat.RevenueCatManager
import ie.dalmetix.core.model.series.SeriesItem
import ie.dalmetix.core.model.series.SeriesRepo

class SeriesDetailFragment : ContentFragment(), SeriesView, DialogInterface.OnDismissListener {

    internal lateinit var viewModel: SeriesDetailViewModel
    private lateinit var binding: SeriesDetailBinding
    var seriesItem: SeriesItem? = null
    internal var adapter: FeedAdapter? = null

    companion object {

        fun newInstance(seriesId: Int?): SeriesDetailFragment {

            val fragment = SeriesDetailFragment()
            val bundle = Bundle()
            // A null id is stored as -1, so onAttach still looks one up: newInstance(null) leads
            // to SeriesRepo.getSeries(-1).
            bundle.putInt("intent_series", seriesId ?: -1)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let{
            seriesItem = SeriesRepo.getSeries(it.getInt("intent_series"))
        }
    }

    override fun onClose() {
        LogHelper.debug(this, "onClose()")
        navigator?.popBackStack()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        LogHelper.debug(this, "onCreateView()")

        // Bind layout
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_series_detail,
                container,
                false
            )
        // Scoped to the fragment, so a rebuilt view reuses the same view model, and view and init
        // are set again each time.
        viewModel = ViewModelProvider(this)[SeriesDetailViewModel::class.java]
        viewModel.view = this
        viewModel.init(
            sharedPreferences = AppInitializer.instance?.appSettings,
            seriesItem = seriesItem,
        )

        binding.lifecycleOwner = this

        // Create adapter
        adapter =
            FeedAdapter(
                lifecycleOwner = this,
                listener = viewModel,
                player = Player,
                downloadManager = DownloadManager2,
                permissionRational = PodcastDownloadRepo.permissionRational,
                downloadNotificationTextPrefix = "Downloading",
            )
        binding.recItems.adapter = adapter

        binding.recItems.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)

        // Observe
        viewModel.podcastItems.observe(viewLifecycleOwner, DispatchObserver(this))
        // The empty observer keeps customerInfo active while the view exists (one per view: a
        // shared instance can't be added for the views of two pages at once).
        RevenueCatManager.customerInfo.observe(viewLifecycleOwner, object : Observer<Any?> { override fun onChanged(value: Any?) {} })

        return binding.root
    }

    override fun bindData(viewModel: ViewModel) {
        // Unchecked cast: any other ViewModel type throws ClassCastException.
        bindData(viewModel as SeriesDetailViewModel)
    }

    fun bindData(vm: SeriesDetailViewModel) {
        binding.setViewModel(vm)
    }

    override fun refreshTitle() {
        // Only position 0 is rebound; the rest of the list is left as it is.
        adapter?.notifyItemChanged(0)
    }

    override fun onFilterSort(titleItem: TitleItem, filterSortInfo: SeriesFilterSortInfo) {
        val filterSortDialog = SeriesFilterSortDialog.newInstance(filterSortInfo)
        // Shown with childFragmentManager, so the dialog belongs to this fragment rather than to
        // the activity.
        filterSortDialog.show(childFragmentManager, filterSortDialog.tag)
    }

    override fun onDismiss(dialogInterface: DialogInterface?) {
        // Rebuilds the list through the view model on any dismiss callback this fragment receives.
        viewModel.updatePodcastItems()
    }

    // Override methods...
    override fun showNotificationToast(show: Boolean) {
        activity?.let {
            if (it is MainActivity) {
            }
        }
    }

    /**
     * binding is set only in onCreateView, so the check covers a fragment destroyed before its
     * view was built; clearing the listener and the adapter drops the references between adapter,
     * view model and list.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Null out View references in Adapter
        if (this::binding.isInitialized) {
            adapter?.listener = null
            binding.recItems.adapter = null
        }
    }
}
