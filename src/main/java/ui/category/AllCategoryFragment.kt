/*
 * Shows every category in a vertical list. onCreateView inflates the data-bound layout, gets a
 * CategoriesPresenter scoped to this fragment, registers itself as its view and initializes it,
 * then feeds the presenter's categories LiveData into a CategoriesAdapter. Tapping a series pushes
 * its detail screen onto the host, and close ends the activity. A separate comparator orders
 * categories by title.
 */
package ui.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.AllCategoryFragmentBinding
import app.modal.CategoriesPresenter
import app.modal.ModalView
import app.resources.LayoutIds
import app.series2.SeriesDetailFragment
import app.host.HostActivity
import ie.dalmetix.base.view.adapter.podcasts.CategoriesAdapter
import ie.dalmetix.base.view.adapter.podcasts.SeriesClickListener
import ie.dalmetix.core.model.categories.CategoryItem
import ie.dalmetix.core.model.series.SeriesItem

class AllCategoryFragment : Fragment(), ModalView, SeriesClickListener {

    private lateinit var viewModel: CategoriesPresenter

    private lateinit var binding: AllCategoryFragmentBinding
    override fun bindData(vm: ViewModel) {
        // Throws ClassCastException if the given model is not a CategoriesPresenter.
        this.binding.setViewModel(vm as CategoriesPresenter)
    }

    override fun close() {
        activity?.finish()
    }

    /**
     * Assumes the host is a HostActivity; any other activity makes this cast throw.
     */
    override fun onClick(serieItem: SeriesItem) {
        (activity as HostActivity).addFragmentOnTop(SeriesDetailFragment.newInstance(serieItem.id))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate<AllCategoryFragmentBinding>(inflater, LayoutIds.fragment_all_category, container, false)

        viewModel = ViewModelProvider(this)[CategoriesPresenter::class.java]
        // Set before init, so the presenter already holds this view when init runs.
        viewModel.view = this
        viewModel.init()
        // Lets LiveData bound in the layout update along with this fragment's lifecycle.
        binding.lifecycleOwner = this


        val viewAdapter = CategoriesAdapter(context, this, this)

        val viewManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        binding.rcyItems.apply {
            layoutManager = viewManager
            adapter = viewAdapter
        }
        // Tied to the view lifecycle, so list updates stop once the view is destroyed.
        viewModel.categories.observe(viewLifecycleOwner, viewAdapter::submitList)

        return binding.root
    }

}

class CategoryTitleComparator: Comparator<Any> {
    override fun compare(o1: Any?, o2: Any?): Int {
        // A null or non-CategoryItem argument throws; compareValues sorts null titles before
        // non-null ones.
        return compareValues((o1 as CategoryItem).title, (o2 as CategoryItem).title)
    }

}
