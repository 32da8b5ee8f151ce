/*
 * Shows one help entry whose title and body are string resources looked up by name. The name comes
 * from the "help_info" extra: for a name "x", the title is resource x and the details are resource
 * x_info. Both strings are resolved before the layout is set, then handed to an OfflineViewModel
 * that binds back through bindData.
 */
package ie.dalmetix.base.view.activity.helpinfo

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.R
import app.databinding2.HelpInfoBinding
import app.host.HostActivity
import app.binding2.BindableCloseable
import app.binding2.OfflineViewModel

class HelpInfoActivity : HostActivity(), BindableCloseable {

    // binding
    private lateinit var binding: HelpInfoBinding

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (isCoreUninitialised()) return

        val extras: Bundle? = intent.extras
        val helpInfoId: String? = extras?.getString("help_info")
        // getIdentifier returns 0 when no string resource has this name, and getString(0) then
        // throws Resources.NotFoundException. So both names must exist before this screen is
        // opened.
        val infoTitle: Int = this.resources.getIdentifier(helpInfoId, "string", packageName)
        val helpInfoIdDetails = helpInfoId + "_info"
        val infoDetails: Int =
            this.resources.getIdentifier(helpInfoIdDetails, "string", packageName)
        val infoTitleString: String = this.resources.getString(infoTitle)
        val infoDetailsString: String = this.resources.getString(infoDetails)

        // data binding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_help_info)

        // view model
        val viewModel = ViewModelProvider(this)[OfflineViewModel::class.java]
        viewModel.view = this
        // The view is set before init so the view model can reach this activity when it binds the
        // strings.
        viewModel.init(infoTitleString, infoDetailsString)
        binding.lifecycleOwner = this
    }

    // region BindableCloseable
    override fun bindData(vm: OfflineViewModel) {
        binding.setViewModel(vm)
    }
    // endregion

    // region Actions
    override fun close() = finish()
    // endregion
}
