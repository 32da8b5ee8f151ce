/*
 * Shows a bottom sheet for filtering and sorting a series, driven by a SeriesFilterSortInfo passed
 * in the arguments. newInstance serialises the info under one key, and onAttach reads it back
 * before onCreateView gives it to a SeriesFilterSortViewModel whose view is this sheet. When the
 * view model calls updateFilterSort, the info applies its filtering and the sheet closes. Any
 * dismissal is then passed on to a parent fragment that listens for it.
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
import app.databinding2.SeriesFilterSortBinding
import app.filter2.SeriesFilterSortView
import app.filter2.SeriesFilterSortViewModel
import app.log2.LogHelper
import app.resources.AppResources.LayoutIds
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ie.dalmetix.core.model.podcasts.SeriesFilterSortInfo

class SeriesFilterSortDialog : BottomSheetDialogFragment(),
    SeriesFilterSortView {
    companion object {
        fun newInstance(info: SeriesFilterSortInfo): SeriesFilterSortDialog {
            val fragment = SeriesFilterSortDialog()
            val bundle = Bundle()
            // The info must be Serializable, and onAttach reads it back under this same key.
            bundle.putSerializable("intent_filter_sort_info", info)
            fragment.arguments = bundle
            return fragment
        }
    }

    lateinit var binding: SeriesFilterSortBinding
    lateinit var info: SeriesFilterSortInfo

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        LogHelper.debug(this, "onCreateView()")
        binding = DataBindingUtil.inflate(
            inflater,
            LayoutIds.fragment_series_filter_sort,
            container,
            false
        )

        // Scoped to this sheet and held only as a local here; this class keeps no field for it.
        val viewModel = ViewModelProvider(this)[SeriesFilterSortViewModel::class.java]

        // Let the ViewModel handle button and user actions
        viewModel.view = this
        // Depends on onAttach having set info first.
        viewModel.init(info)

        binding.lifecycleOwner = this

        return binding.root
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val bundle = arguments
        if (bundle != null) {
            // A hard cast, so a missing or wrong-typed value throws here instead of leaving info
            // unset.
            info = bundle.getSerializable("intent_filter_sort_info") as SeriesFilterSortInfo
        }
    }

    override fun bindData(vm: ViewModel) {
        // The cast throws for any view model other than a SeriesFilterSortViewModel.
        bindData(vm as SeriesFilterSortViewModel)
    }

    override fun close() {
        dismiss()
    }

    fun bindData(vm: SeriesFilterSortViewModel) {
        binding.setViewModel(vm)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Dismissal is forwarded to a parent fragment that listens for it; super.onDismiss is also
     * called.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (parentFragment as? DialogInterface.OnDismissListener)?.onDismiss(dialog)
    }

    override fun updateFilterSort() {
        // Filtering is applied before dismiss, so it is finished by the time onDismiss notifies
        // the parent fragment.
        info.updateFiltering()
        dismiss()
    }

}
