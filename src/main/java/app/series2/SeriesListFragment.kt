/*
 * Shows a two-column grid of series chosen by category or by publisher, titled from the arguments.
 * newInstance writes the title and whichever ids are given; onAttach turns them into a series
 * list, which onCreateView passes with the title to SeriesListViewModel. The view model's
 * seriesItems feed SeriesAdapter, and a chosen series is opened through navigator.
 */
package app.series2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.base.ui.NavigatorFragment
import app.databinding2.SeriesBinding
import app.dispatch.DispatchObserver
import app.log2.LogHelper
import app.resources.R
import app.ui.grid.GridSpacingDecoration
import com.bellavex.view.adapter.podcasts.SeriesAdapter
import ie.dalmetix.base.view.activity.home.MainActivity
import ie.dalmetix.base.viewmodel.fragment.home.podcasts.series.SeriesDetailView
import ie.dalmetix.base.viewmodel.fragment.home.podcasts.series.SeriesListViewModel
import ie.dalmetix.core.model.categories.CategoryRepo
import ie.dalmetix.core.model.publishers.PublisherRepo
import ie.dalmetix.core.model.series.SeriesItem
import ie.dalmetix.core.model.series.SeriesRepo

class SeriesListFragment : NavigatorFragment(), SeriesDetailView {

    private lateinit var viewModel: SeriesListViewModel
    private lateinit var binding: SeriesBinding
    private var title: String? = null
    private var seriesList: ArrayList<SeriesItem>? = null

    companion object {

        fun newInstance(title: String?, categoryId: Int?, publisherId: Int?): SeriesListFragment {

            val fragment = SeriesListFragment()
            val bundle = Bundle()
            bundle.putSerializable("intent_title", title)
            // Ids are written only when non-null, so onAttach can tell by containsKey which one
            // was given.
            categoryId?.let {
                bundle.putSerializable("intent_category", it)
            }
            publisherId?.let {
                bundle.putSerializable("intent_publisher", it)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun bindData(viewModel: ViewModel) {
        bindData(viewModel as SeriesListViewModel)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let{
            // Category wins when both ids are present: newInstance("X", 3, 7) lists category 3 and
            // ignores publisher 7. With neither, seriesList stays null and the view model gets
            // null.
            if (it.containsKey("intent_category")) {
                val category = CategoryRepo.getItem(id = it.getInt("intent_category"))
                seriesList = SeriesRepo.getSeries(category)
            } else if (it.containsKey("intent_publisher")) {
                val publisher = PublisherRepo.getItem(id = it.getInt("intent_publisher"))
                seriesList = SeriesRepo.getSeries(publisher)
            }
            // Read whether or not a list was found; null when the title passed in was null.
            title = it.getString("intent_title")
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

        // Bind layout
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_series,
            container,
            false
        )
        // Scoped to the fragment, so the same view model is initialised again whenever the view is
        // rebuilt.
        viewModel = ViewModelProvider(this)[SeriesListViewModel::class.java]
        viewModel.view = this

        viewModel.init(
            title = title,
            seriesItems = seriesList,
        )

        binding.lifecycleOwner = this

        // Create adapters
        val seriesAdapter = SeriesAdapter(this, viewModel)
        binding.recItems.adapter = seriesAdapter
        // The span count here and in the decoration are both 2 and must change together; toInt()
        // cuts the spacing dimension to whole pixels.
        binding.recItems.layoutManager = GridLayoutManager(context, 2)
        binding.recItems.addItemDecoration(GridSpacingDecoration(
            spanCount = 2,
            spacing = resources.getDimension(R.dimen.large_spacing).toInt(),
            includeEdge = true,
        ))

        // Observe
        viewModel.seriesItems.observe(viewLifecycleOwner, DispatchObserver(seriesAdapter))

        return binding.root
    }

    fun bindData(vm: SeriesListViewModel) {
        binding.setViewModel(vm)
    }

    // Override methods...
    override fun onSeriesSubscription(following: Boolean) {
        activity?.let {
            if (it is MainActivity) {
                it.getString(if (following) R.string.misc_following else R.string.misc_unfollow)!!
            }
        }
    }

    override fun onSeries(seriesItem: SeriesItem) {
        // Does nothing when navigator is null.
        navigator?.navigateTo(seriesItem)
    }

    /**
     * binding is set only in onCreateView, so the check skips fragments whose view was never
     * built; removing the adapter unhooks it from the RecyclerView.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Null out View references in Adapter
        if (this::binding.isInitialized) {
            binding.recItems.adapter = null
        }
    }
}
