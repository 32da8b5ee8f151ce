/*
 * Hosts the combined login and sign-up screen. onCreate attaches this activity as the view of a
 * LoginSignupViewModel, picks a title from the launching intent and passes it to init(). The
 * callbacks bind the view model to the layout and place a LoginFragment in the frame container.
 * Loading events are forwarded to showProgress.
 */
package ie.dalmetix.base.view.activity.authentication.loginsignup

import android.os.Bundle
import app.fragment.ViewBindingDelegate
import app.fragment.ViewModelLazy
import login2.LoginFragment
import app.login.form.LoginFragmentView
import app.login.navigation.LoginNavigationView
import app.login.navigation.LoginSignupViewModel
import app.ui.base.BaseActivity as BaseLoginActivity
import app.resources.IdRes
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.databinding2.LoginSignupBinding as ActivityLoginSignupBinding

class LoginSignupActivity : BaseLoginActivity(0), LoginNavigationView,
    LoginFragmentView {
    private val viewModel by ViewModelLazy(this, LoginSignupViewModel::class, null) { defaultViewModelProviderFactory }
    private val binding: ActivityLoginSignupBinding by ViewBindingDelegate(LayoutIds.activity_login_signup)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (isCoreUninitialised()) return
        viewModel.view = this

        val intent = this.intent
        val extras = intent?.extras
        // The create-account title is used only when extras exist and "intent_create_account" is
        // true. Bundle.getBoolean yields false for a missing key, so a launch with no extras or no
        // such key gets login_sign_in_title.
        val title = if (extras != null && extras.getBoolean("intent_create_account")) {
            resources.getString(StringResourceIds.login_sign_in_create_account)
        } else {
            resources.getString(StringResourceIds.login_sign_in_title)
        }

        viewModel.init(title)
    }

    override fun bindData(vm: LoginSignupViewModel) {
        binding.setViewModel(vm)
    }

    override fun loadLoginSignUpFragment() {
        supportFragmentManager
            .beginTransaction()
            .replace(
                IdRes.frameContainer,
                LoginFragment()
            )
            .commit()
    }

    override fun inProgress(inProg: Boolean) = viewModel.showProgress(inProg)
}
