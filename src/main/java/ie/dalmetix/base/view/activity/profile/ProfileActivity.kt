/*
 * Hosts the account settings screen and carries out the actions behind it. onCreate binds the
 * profile layout, gets the activity-scoped AccountSettingsViewModel, registers this activity as
 * its view and initialises it with the current user, app settings and display metrics. The
 * overridden AccountSettingsView methods are what the view model can trigger: most start another
 * activity, one shows a confirmation dialog, one opens the consent notice and two end the session.
 * Sign-in and sign-out share one sequence: stop playback, log out, clear the API token, then
 * relaunch the app's launch activity with a forced sign-in flag.
 */
package ie.dalmetix.base.view.activity.profile

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import account.AccountSettingsView
import app.settings2.AccountSettingsViewModel
import app.resources.AppInitializer
import app.resources.LayoutIds
import app.resources.StringResourceIds
import co.AuthManager
import app.databinding2.ProfileBinding
import com.renvolia.framework.core.Core
import com.renvolia.framework.player.Player
import xml.XmlConfig
import app.dialog.CancelDialogListener
import app.dialog.ClickHandler
import app.host.HostActivity
import ie.dalmetix.base.model.share.ShareManager
import ie.dalmetix.base.view.activity.browser.BrowserActivity
import ie.dalmetix.base.view.activity.chooseinterest.ChooseInterestActivity
import ie.dalmetix.base.view.activity.choosestation.ChooseStationActivity
import ie.dalmetix.base.view.activity.help.HelpActivity
import ie.dalmetix.base.view.activity.notifications.NotificationsActivity
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.user.BellavexUser
import io.didomi.sdk.Didomi
import app.log2.logDebug

class ProfileActivity : HostActivity(), AccountSettingsView {

    // region Instances
    lateinit var viewModel: AccountSettingsViewModel
    lateinit var binding: ProfileBinding

    /**
     * Read once when the activity is constructed; a null config stays null, and privacy and terms
     * then pass a null "url" extra.
     */
    private val appConfig = Core.appConfig as XmlConfig?
    // endregion

    // region Lifecycle Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If this check succeeds, setup stops here, so binding and viewModel are never assigned
        // for this instance.
        if(isCoreUninitialised()) {
            return
        }
        binding = DataBindingUtil.setContentView<ProfileBinding>(this, LayoutIds.activity_profile)
        // Scoping the provider to this activity keeps the same view model across configuration
        // changes, so view is reassigned on every onCreate to point at the current activity.
        viewModel = ViewModelProvider(this).get(AccountSettingsViewModel::class.java)
        viewModel.view = this
        // The cast requires a signed-in BellavexUser; a null user or any other type throws here.
        viewModel.init(
            AuthManager.user as BellavexUser,
            AppInitializer.instance?.appSettings,
            resources.displayMetrics
        )
        // Lets LiveData used in the layout update the views while this activity is active.
        binding.lifecycleOwner = this
    }
    // endregion

    // region Data binding
    override fun bindData(vm: AccountSettingsViewModel) {
        // Requires onCreate to have assigned binding first.
        binding.viewModel = vm
    }
    // endregion

    // region Interface Methods
    override fun changeSports() {
        logDebug("changeSports()")
        // Opens the same screen as manageInterests, with the back control shown.
        val intent = Intent(this, ChooseInterestActivity::class.java)
        intent.putExtra("backVisible", true)
        startActivity(intent)
    }

    override fun deleteAllDownloads() {
        logDebug("deleteAllDownloads()")
        val builder = AlertDialog.Builder(this)
        // Not cancelable, so back or an outside tap cannot dismiss it; only the two buttons close
        // it.
        builder.setMessage(getString(StringResourceIds.profile_delete_all_dialog_message))
            .setCancelable(false)
            .setPositiveButton(
                getString(StringResourceIds.profile_delete_all_dialog_ok),
                ClickHandler(
                    this,
                    0
                )
            )
            .setNegativeButton(
                getString(StringResourceIds.profile_delete_all_dialog_cancel),
                CancelDialogListener(
                    0
                )
            )
        val dialog = builder.create()
        dialog.setTitle(getString(StringResourceIds.profile_delete_all_dialog_title))
        dialog.show()
    }

    override fun help() {
        logDebug("help()")
        startActivity(Intent(this, HelpActivity::class.java))
    }

    override fun manageFavouriteStations() {
        logDebug("changeFavourites()")
        val intent = Intent(this, ChooseStationActivity::class.java)
        intent.putExtra("backVisible", true)
        startActivity(intent)
    }

    override fun manageInterests() {
        logDebug("changeInterests()")
        val intent = Intent(this, ChooseInterestActivity::class.java)
        intent.putExtra("backVisible", true)
        startActivity(intent)
    }

    override fun manageNotifications() {
        logDebug("notifications()")
        startActivity(Intent(this, NotificationsActivity::class.java))
    }

    override fun managePrivacy() {
        // The Didomi SDK shows its consent notice even when consent is already stored.
        Didomi.getInstance().forceShowNotice(this)
    }

    override fun privacy() {
        logDebug("privacy()")
        val intent = Intent(this, BrowserActivity::class.java)
        // Title and URL go to BrowserActivity as the "title" and "url" extras; the URL comes from
        // the "urls" section of the config.
        logDebug("privacyUrl: ${appConfig?.getValue("urls", "privacyUrl")}")
        intent.putExtra("title", getString(StringResourceIds.privacy_title))
        intent.putExtra("url", appConfig?.getValue("urls", "privacyUrl"))
        startActivity(intent)
    }

    override fun rate() {
        logDebug("rate()")
        // The market scheme opens the Play Store app; if no app handles it, the web store page is
        // opened instead.
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }

    override fun share() {
        logDebug("share()")
        ShareManager.share()
    }

    override fun signIn() {
        logDebug("signOut()")
        // Same sequence as signOut except that Core.clearDown is not called; playback stops before
        // the user is logged out.
        Player.stop()
        AuthManager.logout()
        Api.clearUserAuthorizationToken()
        // CLEAR_TOP with NEW_TASK reopens the launch activity; if the package has no launch
        // intent, the session is still cleared but nothing is started.
        val intent = baseContext.packageManager.getLaunchIntentForPackage(baseContext.packageName)
        intent?.putExtra("intent_force_sign_in", true)
        intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent != null) {
            startActivity(intent)
        }
    }

    override fun signOut() {
        logDebug("signOut()")
        // Clears core state first, then follows the same steps as signIn.
        Core.clearDown()
        Player.stop()
        AuthManager.logout()
        Api.clearUserAuthorizationToken()
        val intent = baseContext.packageManager.getLaunchIntentForPackage(baseContext.packageName)
        intent?.putExtra("intent_force_sign_in", true)
        intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent != null) {
            startActivity(intent)
        }
    }

    override fun terms() {
        logDebug("terms()")
        val intent = Intent(this, BrowserActivity::class.java)
        // Mirrors privacy, using the "termsUrl" config value and the terms title.
        logDebug("privacyUrl: ${appConfig?.getValue("urls", "termsUrl")}")
        intent.putExtra("title", getString(StringResourceIds.terms_title))
        intent.putExtra("url", appConfig?.getValue("urls", "termsUrl"))
        startActivity(intent)
    }
    // endregion
}
