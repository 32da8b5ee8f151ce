/*
 * Hosts the password screen. A PasswordPresenter from ViewModelLazy is given this activity as its
 * view and initialised in onCreate, unless isCoreUninitialised() is true. Its callbacks bind the
 * presenter to the layout, put a PasswordFragment in the frame container and forward loading state
 * to the presenter.
 */
package ie.dalmetix.base.view.activity.authentication.password

import android.os.Bundle
import app.fragment.ViewBindingDelegate
import app.fragment.ViewModelLazy
import app.loading.LoadingListener
import app.login.password.PasswordFragment
import app.password.PasswordPresenter
import app.password.PasswordView
import app.ui.base2.BaseActivity
import app.resources.IdRes
import app.resources.LayoutIds
import app.databinding2.PasswordActivityBinding as ActivityPasswordBinding

class PasswordActivity : BaseActivity(0), PasswordView, LoadingListener {
    private val viewModel by ViewModelLazy(this, PasswordPresenter::class, null) { defaultViewModelProviderFactory }
    private val binding: ActivityPasswordBinding by ViewBindingDelegate(LayoutIds.activity_password)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isCoreUninitialised()) return
        viewModel.view = this
        viewModel.init()
    }

    override fun bindData(vm: PasswordPresenter) {
        binding.setViewModel(vm)
    }

    override fun loadPasswordFragment() {
        // replace() removes any fragment already in frameContainer, and commit() schedules the
        // change rather than applying it at once.
        supportFragmentManager
            .beginTransaction()
            .replace(
                IdRes.frameContainer,
                PasswordFragment()
            )
            .commit()
    }

    override fun inProgress(inProg: Boolean) = viewModel.inProgress(inProg)
}
