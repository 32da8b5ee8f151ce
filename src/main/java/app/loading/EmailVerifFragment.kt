/*
 * Shows the email verification screen. Once the view exists, it hands itself to a fragment-scoped
 * VerifyEmailViewModel and initialises that model with AuthFacade. bindData puts the model on the
 * view binding so the layout can read from it.
 */
package app.loading

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import auth3.AuthFacade
import app.auth4.VerifyEmailListener
import auth4.VerifyEmailViewModel
import app.databinding2.EmailVerifBinding
import app.fragment.FragmentViewBindingDelegate
import app.resources.LayoutIds
import progress.AbstractProgressView

/**
 * The fragment is used for email verification screen, bound to [app.databinding2.EmailVerifBinding]
 */
class EmailVerifFragment :
    AbstractProgressView<LoadingListener>(LayoutIds.fragment_email_verif, 0), VerifyEmailListener {
    private val viewModel by viewModels<VerifyEmailViewModel>()
    private val binding by FragmentViewBindingDelegate<EmailVerifBinding>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view is set before init, so anything init does can already reach this fragment.
        viewModel.view = this
        viewModel.init(AuthFacade)
    }

    override fun bindData(vm: VerifyEmailViewModel) {

        binding.setViewModel(vm)
    }

}
