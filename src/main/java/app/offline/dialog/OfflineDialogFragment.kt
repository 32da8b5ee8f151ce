/*
 * Shows a dialog telling the user they are offline. It is backed by OfflineDialogViewModel, which
 * gets this fragment as its view and sends data back through bindData. The callback methods either
 * open the system Wi-Fi settings or dismiss the dialog.
 */
package app.offline.dialog

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.databinding2.OfflineDialogBinding
import app.log2.LogHelper
import app.resources.AppResources.LayoutIds
import offline.OfflineDialogCallbacks
import offline.OfflineDialogViewModel

class OfflineDialogFragment : DialogFragment(),
    OfflineDialogCallbacks {

    private lateinit var binding: OfflineDialogBinding

    /**
     * Opens the platform Wi-Fi settings screen; the dialog stays open behind it.
     */
    override fun onCheckConnection() {
        val intent = Intent(Settings.ACTION_WIFI_SETTINGS)
        startActivity(intent)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The dialog can be dismissed with back or by touching outside it.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        LogHelper.debug(this, "onCreateView()")

        // binding is inflated before the view model is initialised, so a bindData call made during
        // init finds the lateinit field set.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_offline_dialog, container, false)

        // Scoped to this fragment, so the same view model is returned after a configuration
        // change.
        val vm = ViewModelProvider(this).get(OfflineDialogViewModel::class.java)
        vm.view = this
        vm.init()

        // Lets LiveData bound in the layout update while the fragment is active.
        binding.lifecycleOwner = this

        // A transparent window background lets the layout's own background show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onClose() = dismiss()

    override fun onMyEpisodes() {
        dismiss()
    }

    override fun onResume() {
        super.onResume()
        val params = dialog?.window?.attributes;
        // Widens the dialog window to the full screen width on every resume.
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes = params as WindowManager.LayoutParams;
    }

    /**
     * Forwards the generic overload from OfflineDialogCallbacks to the typed one.
     */
    override fun bindData(vm: ViewModel) { bindData(vm as OfflineDialogViewModel) }

    fun bindData(vm: OfflineDialogViewModel) {
        binding.setViewModel(vm)
    }

    companion object {
        fun newInstance() = OfflineDialogFragment()
    }
}
