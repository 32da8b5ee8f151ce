/*
 * Hosts the help and settings screen, whose view model is set up with RevenueCatManager and User
 * and drives the screen through HelpActivityViewModel callbacks. Those callbacks open
 * BrowserActivity with URLs from the app config, open HelpInfoActivity for the tapped item, show
 * the delete-account confirmation and its error toast, and sign out by relaunching the app's
 * launch activity with a forced sign-in flag. Every action starts from a callback; the activity
 * itself only binds the view model and finishes when asked.
 */
package ie.dalmetix.base.view.activity.help

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.R
import com.renvolia.framework.core.Core
import app.databinding2.ActivityHelpBinding
import app.dialog.CancelDialogListener
import app.dialog.ClickHandler
import app.host.HostActivity
import ie.dalmetix.base.view.activity.browser.BrowserActivity
import ie.dalmetix.base.view.activity.helpinfo.HelpInfoActivity
import ie.dalmetix.base.viewmodel.activity.help.HelpActivityVM
import ie.dalmetix.base.viewmodel.activity.help.HelpActivityViewModel
import ie.dalmetix.core.model.revenuecat.RevenueCatManager
import ie.dalmetix.core.model.user.User
import log.debug

class HelpActivity : HostActivity(), HelpActivityViewModel {
    // view model
    lateinit var viewModel: HelpActivityVM

    // binding
    private lateinit var binding: ActivityHelpBinding

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (isCoreUninitialised()) return

        // data binding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_help)

        // view model
        viewModel = ViewModelProvider(this)[HelpActivityVM::class.java]
        viewModel.view = this
        viewModel.init(RevenueCatManager, User)
        binding.lifecycleOwner = this
    }

    // region HelpActivityViewModel
    override fun bindData(vm: HelpActivityVM) {
        binding.viewModel = vm
    }
    // endregion

    // region Actions
    override fun close() = finish()

    override fun cancelSubscription() {

        // The URL is read from the "urls" section of the app config. If the config or the key is
        // absent, the tap does nothing.
        val url = Core.appConfig?.getValue("urls", "cancelSubscriptionUrl")
        if (url != null) {
            val browserIntent = Intent(this, BrowserActivity::class.java)
            browserIntent.putExtra("title", "Back to Settings")
            browserIntent.putExtra("url", url)
            this.startActivity(browserIntent)
        }
    }

    override fun contactSupport() {

        // This is the same browser flow as cancelSubscription, but with the support URL, and it
        // also does nothing when the value is missing.
        val url = Core.appConfig?.getValue("urls", "supportUrl")
        if (url != null) {
            val browserIntent = Intent(this, BrowserActivity::class.java)
            browserIntent.putExtra("title", "Back to Settings")
            browserIntent.putExtra("url", url)
            this.startActivity(browserIntent)
        }
    }

    override fun onInfo(v: View) {
        debug(this, "HelpInfo()")
        val infoIntent = Intent(this, HelpInfoActivity::class.java)
        // The clicked view's tag is passed on as a resource name. HelpInfoActivity needs string
        // resources named both by the tag and by the tag plus "_info".
        infoIntent.putExtra("help_info", v.tag.toString())
        this.startActivity(infoIntent)
    }

    override fun showDeleteAccountAlert() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        // Because the dialog is not cancelable, back presses and outside touches do not dismiss
        // it; only the two buttons close it.
        builder.setMessage(getString(R.string.profile_alert_delete_account))
            .setCancelable(false)
            .setPositiveButton(
                getString(R.string.profile_alert_delete_okay),
                ClickHandler(this, 2)
            )
            .setNegativeButton(
                getString(R.string.profile_alert_delete_cancel),
                CancelDialogListener(1)
            )
        //Creating dialog box
        val alert: AlertDialog = builder.create()
        //Setting the title manually
        alert.setTitle(getString(R.string.profile_alert_delete_title))
        alert.show()
    }

    override fun showDeleteAccountErrorToast() {
        // The toast is posted to the main looper so it is shown on the UI thread even when this
        // callback is called from a background thread.
        val handler = Handler(Looper.getMainLooper())
        handler.post(Runnable
        {
            Toast.makeText(this, getString(R.string.profile_toast_delete_error), Toast.LENGTH_SHORT).show()
        })
    }

    override fun signOut() {
        debug(this, "signOut()")
        val packageManager = baseContext.packageManager
        // Relaunches this package's own launch activity with the forced sign-in extra. CLEAR_TOP
        // and NEW_TASK bring it to the front of its task. If the package has no launch intent,
        // nothing happens, and this activity is not finished either way.
        val intent = packageManager.getLaunchIntentForPackage(baseContext.packageName)
        intent?.putExtra("intent_force_sign_in", true)
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            this.startActivity(intent)
        }
    }
    // endregion
}
