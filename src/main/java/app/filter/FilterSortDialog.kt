/*
 * Shows a dialog for choosing a filter and sort, starting from values passed in its arguments and
 * reporting the choice back to the host activity. newInstance packs the three parts of a
 * FilterSort into the arguments bundle, onAttach unpacks them into a fresh FilterSort, and
 * onCreateView hands that to a FilterSortViewModel that also gets this dialog as its view. Because
 * onAttach runs before onCreateView in the fragment lifecycle, filterSort is set by the time the
 * view model is initialised. On dismissal the view model's current filter and sort, together with
 * the original type, go to the host's callback.
 */
package app.filter

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.base.ui.BaseDialogFragment
import app.databinding2.FragmentFilterSortDialogBinding
import app.filter2.FilterSortView
import app.filter2.FilterSortViewModel
import app.host.HostActivity
import app.log2.LogHelper
import app.resources.AppResources.LayoutIds
import ie.dalmetix.base.model.filter.Filter
import ie.dalmetix.base.model.filter.FilterSort
import ie.dalmetix.base.model.filter.FilterType
import ie.dalmetix.base.model.filter.Sort
import app.di.navigation.Router

class FilterSortDialog : BaseDialogFragment(), FilterSortView {
    companion object {
        /**
         * A null filterSort still yields an empty bundle, so arguments is set and onAttach builds
         * a FilterSort that keeps its defaults.
         */
        fun newInstance(filterSort: FilterSort?): FilterSortDialog {
            val fragment = FilterSortDialog()
            val bundle = Bundle()
            filterSort?.apply {
                bundle.putSerializable("intent_filter", filter)
                bundle.putSerializable("intent_sort", sort)
                bundle.putSerializable("intent_filter_type", type)
            }
            fragment.navigator = Router.INSTANCE.provideNavigator()
            fragment.arguments = bundle
            return fragment
        }
    }

    lateinit var binding: FragmentFilterSortDialogBinding
    lateinit var viewModel: FilterSortViewModel
    lateinit var filterSort: FilterSort

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        LogHelper.debug(this, "onCreateView()")
        binding = DataBindingUtil.inflate(
            inflater,
            LayoutIds.fragment_filter_sort_dialog,
            container,
            false
        )

        // Scoped to this dialog, so the same view model comes back if onCreateView runs again
        // while the fragment lives.
        viewModel = ViewModelProvider(this)[FilterSortViewModel::class.java]

        // Let the ViewModel handle button and user actions
        viewModel.view = this
        // Depends on onAttach having already filled filterSort from the arguments.
        viewModel.init(filterSort)

        binding.lifecycleOwner = this

        return binding.root
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val bundle = arguments
        if (bundle != null) {
            filterSort = FilterSort()
            // as? turns a missing key or a value of another type into null, and each null part
            // leaves the matching FilterSort default in place.
            val filter = bundle.getSerializable("intent_filter") as? Filter
            val sort = bundle.getSerializable("intent_sort") as? Sort
            val type = bundle.getSerializable("intent_filter_type") as? FilterType

            filter?.apply { filterSort.filter = this }
            sort?.apply { filterSort.sort = this }
            type?.apply { filterSort.type = this }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Only a HostActivity can receive the result; for any other activity the method returns
        // before super.onDismiss.
        val parent = activity as? HostActivity ?: return
        // send filter/sort to the host activity's callback
        val result = FilterSort (
            filter = viewModel.filter.value,
            sort = viewModel.sort.value,
            filterSort.type
        )
        // The result takes filter and sort from the view model's LiveData, so it reflects edits
        // made in the dialog, and keeps the type from the arguments.
        parent.callback?.onFilterSort(result)
        // Clearing the callback delivers the result once; later dismissals send nothing until the
        // host sets a callback again.
        parent.callback = null
        super.onDismiss(dialog)
    }

    override fun bindData(vm: ViewModel) {
        // Reached through the FilterSortView interface with a plain ViewModel; the cast throws for
        // anything other than a FilterSortViewModel.
        bindData(vm as FilterSortViewModel)
    }

    override fun close() {
        // Lets the view model end the dialog, which leads to onDismiss and the result callback.
        dismiss()
    }

    fun bindData(vm: FilterSortViewModel) {
        binding.viewModel = vm
    }


}
