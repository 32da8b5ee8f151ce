/*
 * Fragment that makes itself the view of an AlmostDoneController and starts that controller once
 * its view exists. It then finishes the host activity when the controller's completed LiveData
 * reports true. The order matters: the view is set before init, so callbacks raised during init
 * reach this fragment.
 */
package almostdone

import android.os.Bundle
import android.view.View
import app.resources.AppInitializer
import auth3.AuthFacade
import app.fragment.FragmentViewBindingDelegate
import app.fragment.presenterViewModels as fragmentViewModel
import ie.dalmetix.base.R
import app.databinding2.FragmentAlmostDoneBinding
import ie.dalmetix.base.model.login.LoginRepo
import signup.AlmostDoneCallbacks
import signup.AlmostDoneController
import ui.BaseBindingFragment

class AlmostDoneFragment : BaseBindingFragment<AlmostDoneController>(R.layout.fragment_almost_done, 0), AlmostDoneCallbacks {

    private val viewModel by fragmentViewModel<AlmostDoneController>()
    private val binding by FragmentViewBindingDelegate<FragmentAlmostDoneBinding>()

    override val emailVerificationActivityClass: Class<*> get() = LoginRepo.emailVerificationActivityClass

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.view = this
        // When AppInitializer.instance is null, init receives null settings rather than being
        // skipped.
        viewModel.init(AuthFacade, AppInitializer.instance?.appSettings)
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed; a
        // false value does nothing.
        viewModel.almostDoneVM.completed.observe(viewLifecycleOwner) { completed ->
            if (completed) requireActivity().finish()
        }
    }

    override fun bindData(vm: AlmostDoneController) {
        binding.setViewModel(vm)
    }

    override fun onPrivacyPolicy() {
    }
}
