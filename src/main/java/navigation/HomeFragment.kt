/*
 * Shows the home screen of the debug menu. onCreateView inflates the data-binding layout first,
 * then gets the fragment-scoped DebugViewModel, sets this fragment as its view and initialises it
 * with DebugManager. bindData puts a view model into binding, so binding must be inflated before
 * anything calls it. showLoginPage forwards to the parent fragment only when that parent is a
 * LoginNavigator.
 */
package navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import debug.databinding.FragmentDebugHomeBinding
import debug.Bindable
import debug.DebugViewModel
import app.databinding3.DebugManager
import debugmenu.R
import app.debug2.Titled

class HomeFragment : Fragment(), Bindable<DebugViewModel>, Titled {

    override fun getTitle(): String {
            // Returns an empty title when DebugManager's context reference yields null.
            return DebugManager.context.get()?.getString(R.string.debug_dialog_home_title) ?: ""
        }

    private lateinit var binding: FragmentDebugHomeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_debug_home, container, false)

        val viewModel = ViewModelProvider(this).get(DebugViewModel::class.java)
        viewModel.view = this
        viewModel.init(DebugManager)

        binding.lifecycleOwner = this

        return binding.root
    }

    override fun showLoginPage() {
        (parentFragment as? LoginNavigator)?.showLoginPage()
    }

    override fun bindData(vm: DebugViewModel) {
        binding.viewModel = vm
    }
}
