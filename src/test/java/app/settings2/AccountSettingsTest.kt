/*
 * Drives the account settings model against a recording fake screen and a private
 * shared-preferences file. The first test calls actions and the Wi-Fi switch before init, then
 * calls init with a user, then repeats them. It checks that nothing reaches the screen or storage
 * until a user is bound, that init decodes the stored name and reads the stored switches, and that
 * each onWifiOnly call inverts the stored flag. The second test checks users whose name is a
 * single word or absent.
 */
package app.settings2

import account.AccountSettingsView
import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import ie.dalmetix.core.model.user.BellavexUser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The account settings screen's model: it shows the signed-in user (the stored name is URL-encoded)
 * and their stored choices, passes the screen's actions on only once a user is shown, and the
 * Wi-Fi-only switch flips the stored choice.
 */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsTest {

    /** The screen: records what the model asks of it. */
    private class Screen : AccountSettingsView {
        /**
         * Names of the screen methods the model called, in call order, so a test can assert both
         * which actions passed through and that none did.
         */
        val calls = mutableListOf<String>()
        override fun bindData(viewModel: AccountSettingsViewModel) { calls += "bindData" }
        override fun changeSports() { calls += "changeSports" }
        override fun deleteAllDownloads() { calls += "deleteAllDownloads" }
        override fun finish() { calls += "finish" }
        override fun help() { calls += "help" }
        override fun manageFavouriteStations() { calls += "manageFavouriteStations" }
        override fun manageInterests() { calls += "manageInterests" }
        override fun manageNotifications() { calls += "manageNotifications" }
        override fun managePrivacy() { calls += "managePrivacy" }
        override fun privacy() { calls += "privacy" }
        override fun rate() { calls += "rate" }
        override fun share() { calls += "share" }
        override fun signIn() { calls += "signIn" }
        override fun signOut() { calls += "signOut" }
        override fun terms() { calls += "terms" }
    }

    @Test
    fun theSignedInUsersSettingsAreShownAndTheirChoicesKept() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val preferences = app.getSharedPreferences("account-settings-test", Context.MODE_PRIVATE)
        // Seeded before init so that init has a stored true value to read back into hdStreams.
        preferences.edit().putBoolean("SettingsHDStreams", true).commit()
        val screen = Screen()
        val model = AccountSettingsViewModel().apply { view = screen }

        model.manageInterests()
        model.onWifiOnly()
        // With no user shown yet, neither call may reach the screen or write the Wi-Fi key.
        assertEquals(emptyList<String>(), screen.calls)
        assertEquals(false, preferences.contains("SettingsWifiOnly"))

        val user = BellavexUser().apply {
            firstName = "Ann"
            // Stored URL-encoded: %27 decodes to an apostrophe and + to a space, which gives
            // "O'Brien Lee" in the shown name.
            lastName = "O%27Brien+Lee"
            setEmail("ann@example.com")
        }
        model.init(user, preferences, app.resources.displayMetrics)
        assertEquals(listOf("bindData"), screen.calls)
        assertEquals("Ann O'Brien Lee", model.userName.value)
        assertEquals(true, model.hdStreams.value)
        assertEquals(false, model.wifiOnly.value)

        // Each call inverts the stored flag, first false to true and then true to false. The
        // opposite defaults passed to getBoolean make a missing key fail either check.
        model.onWifiOnly()
        assertEquals(true, preferences.getBoolean("SettingsWifiOnly", false))
        model.onWifiOnly()
        assertEquals(false, preferences.getBoolean("SettingsWifiOnly", true))
        model.manageInterests()
        assertEquals(listOf("bindData", "manageInterests"), screen.calls)
    }

    @Test
    fun aUserWithASingleWordNameOrNoNameIsShownWithoutTheTextNull() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val preferences = app.getSharedPreferences("account-settings-test", Context.MODE_PRIVATE)
        val model = AccountSettingsViewModel().apply { view = Screen() }

        model.init(BellavexUser().apply { setName("Ann") }, preferences, app.resources.displayMetrics)
        assertEquals("Ann", model.userName.value)
        // A user with no name parts must give an empty string, not text built from null values.
        model.init(BellavexUser(), preferences, app.resources.displayMetrics)
        assertEquals("", model.userName.value)
    }
}
