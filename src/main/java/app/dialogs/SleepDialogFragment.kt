/*
 * Shows a bottom-sheet dialog driven by a fragment-scoped sleep view model. onCreateView inflates
 * the layout, registers this fragment as the model's view and initialises it. Through bindData the
 * model is set on the layout, and onClose dismisses the sheet.
 */
package app.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding2.SleepDialogBinding
import app.log2.LogHelper
import app.nowplaying.ui.CloseableView
import app.nowplaying.ui.SleepViewModel
import app.resources.AppResources
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SleepDialogFragment : BottomSheetDialogFragment(),
    CloseableView {

    lateinit var binding:SleepDialogBinding

    override fun bindData(vm:SleepViewModel) {
        // Assumes onCreateView has already assigned binding.
        binding.setViewModel(vm)
    }

    override fun onCreateView(inflater:LayoutInflater, container:ViewGroup?, savedInstanceState:Bundle?):View? {
        LogHelper.d(this, "onCreateView()")
        binding = DataBindingUtil.inflate(inflater,
            AppResources.LayoutIds.fragment_sleep_dialog,
            container,
            false,
            null)
        val vm = ViewModelProvider(this).get(SleepViewModel::class.java)
        vm.view = this
        vm.init()
        // Lets LiveData in the binding expressions refresh the views.
        binding.setLifecycleOwner(this)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClose() {
        this.dismiss()
    }

    companion object {
        fun newInstance():SleepDialogFragment {
            return SleepDialogFragment()
        }
    }
}
