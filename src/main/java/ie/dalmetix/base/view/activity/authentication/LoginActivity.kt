/*
 * Login screen that lets the user sign in or register. onCreate inflates the login layout and
 * attaches a LoginViewModel with this activity as its view. It passes the view model the
 * terms-and-privacy placeholders and links from AppInitializer, using empty lists when the
 * initializer or either list is null. The view model calls back through LoginView: onRegister
 * opens account creation, onSignIn starts the AuthManager login flow, and both then finish this
 * activity.
 */
package ie.dalmetix.base.view.activity.authentication

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import co.AuthManager
import app.host.HostActivity
import app.databinding2.ActivityLoginBinding
import ie.dalmetix.base.view.activity.authentication.accountcreate.AccountCreateActivity
import app.log2.LogHelper
import app.terms.LoginView
import app.terms.LoginViewModel
import app.resources.AppInitializer
import app.resources.LayoutIds

class LoginActivity: HostActivity(), LoginView {

    ///////////////////////////////////////////////////////

    private lateinit var binding: ActivityLoginBinding

    ///////////////////////////////////////////////////////
    // Lifecycle
    ///////////////////////////////////////////////////////

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // onCreate has no isCoreUninitialised check, so binding is always assigned before bindData
        // can use it.
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_login)
        val vm = ViewModelProvider(this).get(LoginViewModel::class.java)
        vm.run {

            view = this@LoginActivity
            init(
                AppInitializer.instance?.termsAndPrivacyPlaceholders?: arrayListOf(),
                AppInitializer.instance?.termsAndPrivacyLinks?: arrayListOf()
            )
        }

        binding.apply {

            lifecycleOwner = this@LoginActivity
        }
    }

    ///////////////////////////////////////////////////////
    // ViewModel Binder
    ///////////////////////////////////////////////////////

    override fun bindData(vm: LoginViewModel) {

        binding.setViewModel(vm)
    }

    ///////////////////////////////////////////////////////
    // MVVM View
    ///////////////////////////////////////////////////////

    override fun onRegister() {

        LogHelper.debug(this,"onRegister()")

        val intent = Intent(this, AccountCreateActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        // Finishing right after startActivity keeps this login screen from remaining behind the
        // account creation screen.
        finish()
    }

    override fun onSignIn() {

        LogHelper.debug(this, "onSignIn")
        AuthManager.startLoginProcess(true, null)
        // The activity closes as soon as the login process has been started, without waiting for
        // its outcome.
        finish()
    }
}
