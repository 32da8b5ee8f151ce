package account

import app.base3.ViewBinder
import app.settings2.AccountSettingsViewModel

/**
 * The account settings screen as its view model drives it: each action the view model passes on
 * after its own checks.
 */
interface AccountSettingsView : ViewBinder<AccountSettingsViewModel> {
    fun changeSports()
    fun deleteAllDownloads()
    fun finish()
    fun help()
    fun manageFavouriteStations()
    fun manageInterests()
    fun manageNotifications()
    fun managePrivacy()
    fun privacy()
    fun rate()
    fun share()
    fun signIn()
    fun signOut()
    fun terms()
}
