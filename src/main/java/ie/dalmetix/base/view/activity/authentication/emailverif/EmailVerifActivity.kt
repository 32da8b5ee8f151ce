/*
 * Hosts the email verification screen. It attaches itself as the view of an EmailVerifController
 * obtained through ViewModelLazy and calls init(), but only when isCoreUninitialised() returns
 * false. Its callbacks bind the controller to the layout, place an EmailVerifFragment in the frame
 * container and forward loading state back to the controller.
 */
package ie.dalmetix.base.view.activity.authentication.emailverif

import android.os.Bundle
import app.ui3.BaseEmailActivity
import app.fragment.ViewBindingDelegate
import app.fragment.ViewModelLazy
import app.loading.EmailVerifFragment
import app.loading.LoadingListener
import app.resources.IdRes
import app.resources.LayoutIds
import email.verify.EmailVerifController
import email.verify.EmailVerifView
import app.databinding2.ActivityEmailVerifBinding

class EmailVerifActivity : BaseEmailActivity(0), EmailVerifView,
    LoadingListener {
    private val viewModel by ViewModelLazy(this, EmailVerifController::class, null) { defaultViewModelProviderFactory }
    private val binding: ActivityEmailVerifBinding by ViewBindingDelegate(LayoutIds.activity_email_verif)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isCoreUninitialised()) return
        // Assigned before init() so the controller already holds this view when init runs.
        viewModel.view = this
        viewModel.init()
    }

    override fun bindData(vm: EmailVerifController) {
        binding.setViewModel(vm)
    }

    override fun loadEmailVerifFragment() {
        supportFragmentManager
            .beginTransaction()
            .replace(
                IdRes.frameContainer,
                EmailVerifFragment()
            )
            .commit()
    }

    override fun inProgress(inProg: Boolean) = viewModel.inProgress(inProg)
}
