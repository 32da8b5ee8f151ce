/*
 * Shows a login dialog that asks for a password. It inflates a data-bound layout, links a
 * LoginViewModel to itself as the view, and reacts to the result. Success is passed up to the
 * parent fragment only when that parent is a LoginListener. Failure shows a short toast.
 */
package app.login3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.databinding3.DebugManager
import app.databinding3.LayoutResources
import app.databinding3.StringResources
import app.debug2.Titled
import app.login4.LoginViewModel
import app.login4.LoginView
import debug.databinding.FragmentDialogLoginBinding as LoginDialogBinding

/**
 * [Fragment] used to display the basic login dialog for when a password is required, see [app.loginbinding.LoginDialogBinding]
 */
class LoginDialogFragment : Fragment(), LoginView, Titled {
    /**
     * Gives an empty title when the context held by DebugManager is no longer available.
     */
    override fun getTitle() = DebugManager.context.get()?.getString(StringResources.debug_dialog_login_title).orEmpty()

    private lateinit var binding: LoginDialogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment system adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, LayoutResources.fragment_dialog_login, container, false)
        ViewModelProvider(this).get(LoginViewModel::class.java).apply {
            view = this@LoginDialogFragment
            init()
        }
        // Lets the layout's bindings follow this fragment's lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun bindData(vm: LoginViewModel) {
        binding.viewModel = vm
    }

    /**
     * Does nothing when there is no parent fragment or it is not a LoginListener.
     */
    override fun loginSuccess() {
        // propagate to parent
        (parentFragment as? LoginListener)?.loginSuccess()
    }

    override fun loginFailed() {
        Toast.makeText(context, StringResources.debug_login_incorrect_password, Toast.LENGTH_SHORT).show()
    }
}
