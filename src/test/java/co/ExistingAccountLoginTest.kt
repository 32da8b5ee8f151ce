package co

import app.resources.AppManager
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.util.Pair
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import androidx.databinding.DataBindingUtil
import almostdone.AlmostDoneFragment
import app.auth5.AsyncCompleteCallback
import app.config.AppSettings
import app.databinding2.AccountSettingsBinding
import app.databinding2.ActivityChooseSpinStationBinding
import app.databinding2.ActivityHelpBinding
import app.databinding2.ChooseStationButtonBinding
import app.databinding2.FragmentAlmostDoneBindingImpl
import app.databinding2.ListSelectionBinding
import app.http.ContextHolder
import app.resources.IdRes
import app.home.HomeScreenView
import app.home.HomeScreenViewModel
import app.login6.LoginPresenter
import app.nav.ForgotPasswordPresenter
import auth3.AuthFacade
import com.renvolia.framework.authentication.provider.firebase.AuthProviderFirebase
import com.renvolia.framework.authentication.provider.firebase.FirebaseAuthConfig
import com.google.firebase.auth.FirebaseAuth
import com.renvolia.framework.core.Core
import com.renvolia.framework.feed.startFeedsAsync
import com.renvolia.framework.base.authentication.idp.IdpProviders
import com.norrilor.serendipity.testing.ShadowSqlCipherConnection
import devserver.ContentServerRule
import devserver.appConfig
import ie.dalmetix.base.model.login.LoginRepo
import ie.dalmetix.base.view.activity.authentication.LoginActivity
import ie.dalmetix.base.view.activity.authentication.accountcreate.AccountCreateActivity
import ie.dalmetix.base.view.activity.authentication.almostdone.AlmostDoneActivity
import ie.dalmetix.base.view.activity.authentication.emailverif.EmailVerifActivity
import ie.dalmetix.base.view.activity.authentication.forgotpassword.ForgotPasswordActivity
import ie.dalmetix.base.view.activity.authentication.password.PasswordActivity
import app.loading.EmailVerifFragment
import app.login.password.PasswordFragment
import app.databinding2.FragmentPasswordBindingImpl
import app.databinding2.ActivityChooseStationBindingImpl
import app.databinding2.ActivityLoginBindingImpl
import ie.dalmetix.base.view.activity.browser.BrowserActivity
import ie.dalmetix.base.view.activity.chooseinterest.ChooseInterestActivity
import ie.dalmetix.base.view.activity.choosespinstation.ChooseSpinStationActivity
import ie.dalmetix.base.view.activity.onboarding.OnboardingActivity
import ie.dalmetix.base.view.activity.choosestation.ChooseStationActivity
import ie.dalmetix.base.view.activity.help.HelpActivity
import ie.dalmetix.base.view.activity.notifications.NotificationsActivity
import ie.dalmetix.base.view.activity.profile.ProfileActivity
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.authentication.AuthDBBellavexProvider
import ie.dalmetix.core.model.authentication.BellavexAuthUserFactory
import ie.dalmetix.core.model.authentication.BellavexAuthUserManager
import ie.dalmetix.core.model.authentication.BellavexDatabaseManager
import ie.dalmetix.core.model.categories.CategoryRepo
import ie.dalmetix.core.model.stations.StationRepo
import ie.dalmetix.core.model.user.BellavexUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import login3.AuthNavigator
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import users.AuthListener
import users.User2
import java.io.File
import java.time.Duration

/**
 * Logging in to an existing email account as the app sets the sign-in up at start-up
 * (`AppManager.startup`: the Bellavex user manager, factory and user database), through the
 * password screen's login presenter: the user record is read from the user database (the file, else
 * the content server's user API) and kept there; a verified account goes on home, a wrong password
 * is reported to the page. Resetting the password through the forgot-password
 * presenter sends the reset mail (the sign-in stand-in logs it). Signing out from the profile screen
 * and deleting the account from the help screen end the session and relaunch the app for a sign-in.
 * The profile's interests chooser selects every category the server lists and clears them again;
 * a favourite station saved after them keeps them, and opening either chooser again and leaving it
 * with back keeps both on the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSqlCipherConnection::class])
class ExistingAccountLoginTest {

    companion object {
        @ClassRule
        @JvmField
        val contentServer = ContentServerRule()

        private val server get() = contentServer.server
    }

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** The login view: records where the presenter sends the user. */
    private class Navigator : AuthNavigator {
        val pages = mutableListOf<String>()
        var user: User2? = null
        override fun showHome() { pages += "home" }
        override fun showAlmostDone(user: User2?) { pages += "almost done"; this.user = user }
        override fun showEmailVerificationPage(user: User2?) { pages += "email verification"; this.user = user }
        override fun showForgotPassword() { pages += "forgot password" }
        override fun finish() { pages += "finish" }
        override fun finishTask() { pages += "finish task" }
        override fun inProgress(inProgress: Boolean) {}
    }

    @Before
    fun configure() {
        // What AppManager's AppSettings.init keeps (the application and its settings), without the
        // Firebase Messaging token request it also makes.
        settingsField("application").set(null, context)
        settingsField("settings").set(null, context.getSharedPreferences("settings_app", Context.MODE_PRIVATE))
        ContextHolder.init(context)
        Api.init(server.appConfig(), context)
        AuthProviderFirebase.init(context)
        AuthProviderFirebase.setConfig(
            FirebaseAuthConfig(
                null,
                dbProvider = AuthDBBellavexProvider,
                userManagerType = BellavexAuthUserManager,
                userFactory = BellavexAuthUserFactory.INSTANCE
            ),
            AsyncCompleteCallback { }
        )
        AuthManager.init(context)
        AuthFacade.init(context)
        AppManager.setSignInConfig(context)
        AuthManager.logout()
    }

    @After
    fun signOut() {
        AuthManager.logout()
        Api.clearUserAuthorizationToken()
    }

    private fun settingsField(name: String) = AppSettings::class.java.getDeclaredField(name).apply { isAccessible = true }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", done())
    }

    private fun emailUser(email: String, password: String?) = BellavexUser().apply {
        setProvider(IdpProviders.EMAIL.providerName)
        setEmail(email)
        setPassword(password)
    }

    /** An account that exists both with the sign-in service and in the user API, signed out. */
    private fun existingAccount(email: String, password: String): String {
        var signedUp: Any? = null
        AuthManager.signUpUser(emailUser(email, password), AsyncCompleteCallback { signedUp = it })
        waitFor { signedUp != null }
        val uid = AuthProviderFirebase.currentUserId!!
        var token: Any? = null
        Api.getUserToken(uid) { token = it }
        waitFor { token != null }
        val profile = JSONObject().put("email", email).put("first_name", "Ann").put("last_name", "Byrne")
        val register = Request.Builder().url(Api.getRegisterUserFeedUrl()!!)
            .addHeader("Authorization", "Bearer ${(token as Pair<*, *>).second}")
            .post(profile.toString().toRequestBody("application/json".toMediaType()))
            .build()
        OkHttpClient().newCall(register).execute().use { assertEquals(201, it.code) }
        AuthManager.logout()
        Api.clearUserAuthorizationToken()
        return uid
    }

    /** Opens the account's email link (the stand-in logs the mail), which proves the address. */
    private fun verifyEmail(email: String) {
        val auth = FirebaseAuth.getInstance()
        auth.sendSignInLinkToEmail(email, null)
        val mail = ShadowLog.getLogsForTag("FirebaseAuth").last { it.msg.startsWith("Sign-in link for $email") }
        auth.signInWithEmailLink(email, mail.msg.substringAfter(": "))
        auth.signOut()
    }

    /** As the password page starts its presenter, which reports a failed login to [onError]. */
    private fun logIn(email: String, password: String, onError: () -> Unit = {}): Navigator {
        val navigator = Navigator()
        val presenter = LoginPresenter()
        presenter.view = navigator
        presenter.init(emailUser(email, null), errorCallback = onError)
        presenter.password.value = password
        presenter.onNext()
        return navigator
    }

    @Test
    fun aWrongPasswordIsReportedToThePageAndSignsNobodyIn() {
        val email = "wrong-${System.nanoTime()}@example.com"
        existingAccount(email, "secret-pass")
        // What the email page leaves on the user before it opens the password page: the address.
        AuthManager.getUser().apply {
            setProvider(IdpProviders.EMAIL.providerName)
            setEmail(email)
        }

        onScreen(PasswordActivity::class.java) { screen ->
            shadowOf(Looper.getMainLooper()).idle()
            val page = screen.supportFragmentManager.fragments.first { it is PasswordFragment }.requireView()
            val form = DataBindingUtil.getBinding<FragmentPasswordBindingImpl>(page)!!
            form.edtPassword.setText("not-the-pass")
            form.signInButton.performClick()
            waitFor { form.signInContainer.visibility == android.view.View.VISIBLE }

            assertTrue(screen.shows(context.getString(app.resources.StringResourceIds.login_password_error)))
            assertNull(shadowOf(screen).nextStartedActivity)
        }
        assertNull(AuthProviderFirebase.currentUser)
    }

    /** The forgot-password page: records where its form sends the user. */
    private class ResetPage : HomeScreenView {
        val pages = mutableListOf<String>()
        override fun bindData(viewModel: HomeScreenViewModel) {}
        override fun finish() { pages += "finish" }
        override fun finishTask() { pages += "finish task" }
        override fun inProgress(loading: Boolean) {}
        override fun showHome() { pages += "home" }
    }

    private fun resetMails(email: String) =
        ShadowLog.getLogsForTag("FirebaseAuth").count { it.msg.startsWith("Password reset link for $email") }

    @Test
    fun passwordResetSendsTheMailAndClosesThePage() {
        val email = "forgot-${System.nanoTime()}@example.com"
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret-pass")
        FirebaseAuth.getInstance().signOut()
        // The page's model, as the page starts it; the form's reset button calls its presenter.
        val page = ResetPage()
        val screen = HomeScreenViewModel()
        screen.view = page
        screen.init(AuthFacade, emptyList(), emptyList())
        val presenter = screen.forgotPasswordVM
        presenter.email.value = "  $email "
        presenter.reset()

        assertEquals(1, resetMails(email))
        assertEquals(listOf("finish"), page.pages)
        assertEquals(ForgotPasswordPresenter.DEFAULT_FORGOT_PASSWORD_STRINGS.passwordResetConfirmation, ShadowToast.getTextOfLatestToast())

        // An address that is no email shows the error and sends nothing.
        presenter.email.value = "forgot.example.com"
        presenter.reset()
        assertEquals(ForgotPasswordPresenter.DEFAULT_FORGOT_PASSWORD_STRINGS.emailError, presenter.emailError.value)
        assertEquals(listOf("finish"), page.pages)
        assertEquals(0, resetMails("forgot.example.com"))
    }

    @Test
    fun loggingInToAnExistingAccountReadsTheUserRecordAndKeepsIt() {
        val email = "ann-${System.nanoTime()}@example.com"
        val uid = existingAccount(email, "secret-pass")
        val dbFile = File(context.filesDir, "shuffle_user_db_$uid")
        assertFalse(dbFile.exists())

        val navigator = Navigator()
        val presenter = LoginPresenter()
        presenter.view = navigator
        presenter.init(emailUser(email, null))
        presenter.password.value = "secret-pass"
        presenter.onNext()
        waitFor { navigator.pages.isNotEmpty() }

        // A new account's email is not verified yet: the login ends on the verification page.
        assertEquals(listOf("email verification"), navigator.pages)
        assertEquals(false, presenter.showProgress.value)
        val user = AuthManager.getUser() as BellavexUser
        assertEquals(uid, user.getUid())
        assertEquals("Ann Byrne", user.getName())
        assertTrue(user.isSignUpComplete())

        // The record read from the user API is kept in the user database and read back from it.
        waitFor { dbFile.exists() }
        var stored: User2? = null
        BellavexDatabaseManager().readUser(uid, object : AuthListener {
            override fun onDataChange(user: User2?) { stored = user }
            override fun onCancelled() {}
        })
        waitFor { stored != null }
        assertEquals(email, stored!!.getEmail())
        assertEquals("Ann Byrne", stored!!.getName())
    }

    @Test
    fun aShortPasswordIsRefusedBeforeAnyLogin() {
        val navigator = Navigator()
        val presenter = LoginPresenter()
        presenter.view = navigator
        presenter.init(emailUser("short-${System.nanoTime()}@example.com", null))
        presenter.password.value = "five5"

        presenter.onNext()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(login3.LoginPresenter.DEFAULT_PASSWORD_STRINGS.passwordValidationError, presenter.passwordError.value)
        assertNull(AuthProviderFirebase.currentUser)
        assertTrue(navigator.pages.isEmpty())
    }

    private fun Activity.shows(text: String) =
        ArrayList<android.view.View>().also { window.decorView.findViewsWithText(it, text, android.view.View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()

    /** Opens [screen] (with the [intent] it was started with) as the app does once its core is up, hands it to [use], then closes it. */
    private fun <A : Activity> onScreen(screen: Class<A>, intent: Intent? = null, use: (A) -> Unit) {
        val coreWasInitialised = Core.initialised
        Core.initialised = true
        val controller = Robolectric.buildActivity(screen, intent)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        try {
            use(controller.create().start().postCreate(null).resume().visible().get())
        } finally {
            controller.pause().stop().destroy()
            Core.initialised = coreWasInitialised
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /** An existing account logged in through the password page; the user API's token the login got. */
    private fun loggedInAccount(name: String): String? {
        val email = "$name-${System.nanoTime()}@example.com"
        existingAccount(email, "secret-pass")
        val navigator = logIn(email, "secret-pass")
        waitFor { navigator.pages.isNotEmpty() }
        return Api.getAuthorizationToken()
    }

    private fun userApi(token: String?) = OkHttpClient().newCall(
        Request.Builder().url(Api.getUserFeedUrl()!!).addHeader("Authorization", "Bearer $token").build()
    ).execute()

    @Test
    fun theInterestsChooserSelectsEveryCategoryAndClearsThemAgainAndSavesTheChoice() {
        val token = loggedInAccount("interests")
        val scope = CoroutineScope(Dispatchers.IO)
        CategoryRepo.init()
        scope.startFeedsAsync(listOf(CategoryRepo.getFeed()))
        try {
            waitFor { CategoryRepo.categoryItems.value?.isNotEmpty() == true }
            val me = Request.Builder().url(Api.getUpdateUserUrl()!!).addHeader("Authorization", "Bearer $token").build()
            fun saved(kind: String = "category") = OkHttpClient().newCall(me).execute().use { JSONObject(it.body!!.string()) }
                .getJSONObject("data").getJSONObject("favourites").getJSONArray(kind).length()
            val fromProfile = Intent(context, ChooseInterestActivity::class.java).putExtra("backVisible", true)
            onScreen(ChooseInterestActivity::class.java, fromProfile) { screen ->
                val chooser = screen.binding as ListSelectionBinding
                fun press(): String {
                    chooser.lytSelectAll.performClick()
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                    return chooser.txtSelect.text.toString()
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                assertEquals("Select all", chooser.txtSelect.text.toString())

                assertEquals("Deselect all", press())
                assertTrue(CategoryRepo.categoryItems.value!!.all { it.selected.value == true })
                assertEquals("Select all", press())
                assertEquals(0, CategoryRepo.countSelected())

                // every category chosen and saved: the account's favourites hold them
                assertEquals("Deselect all", press())
                chooser.btnSave.performClick()
                waitFor { saved() == CategoryRepo.categoryItems.value!!.size }
                // the save is confirmed: the chooser closes
                waitFor { screen.isFinishing }
            }
            // a favourite station picked on the profile's favourite stations and saved (Done) keeps the interests
            StationRepo.init()
            scope.startFeedsAsync(listOf(StationRepo.feed))
            waitFor { StationRepo.stationItems.value?.isNotEmpty() == true }
            onScreen(ChooseStationActivity::class.java, Intent(context, ChooseStationActivity::class.java).putExtra("backVisible", true)) { screen ->
                val chooser = DataBindingUtil.getBinding<ActivityChooseStationBindingImpl>(screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
                waitFor { chooser.recItems.findViewHolderForAdapterPosition(0) != null }
                chooser.recItems.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
                chooser.signIn.performClick()
                // the save is done once the chooser's progress ends
                waitFor { chooser.viewModel!!.inProgress.value == false }
            }
            assertEquals(1, saved("station"))
            assertEquals(CategoryRepo.categoryItems.value!!.size, saved())
            // opened again, each chooser shows the saved choice; leaving it with back keeps it on the server
            onScreen(ChooseStationActivity::class.java, Intent(context, ChooseStationActivity::class.java).putExtra("backVisible", true)) { screen ->
                val chooser = DataBindingUtil.getBinding<ActivityChooseStationBindingImpl>(screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
                waitFor { chooser.recItems.findViewHolderForAdapterPosition(0) != null }
                val first = DataBindingUtil.getBinding<ChooseStationButtonBinding>(chooser.recItems.findViewHolderForAdapterPosition(0)!!.itemView)!!
                assertEquals(android.view.View.VISIBLE, first.imgTick.visibility)
                screen.onBackPressedDispatcher.onBackPressed()
            }
            onScreen(ChooseInterestActivity::class.java, fromProfile) { screen ->
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                assertEquals("Deselect all", (screen.binding as ListSelectionBinding).txtSelect.text.toString())
                screen.onBackPressedDispatcher.onBackPressed()
            }
            assertEquals(1, saved("station"))
            assertEquals(CategoryRepo.categoryItems.value!!.size, saved())
        } finally {
            StationRepo.stopStationFeed()
            scope.cancel()
            CategoryRepo.clearDown()
            CategoryRepo.categoryItems.value = null
        }
    }

    @Test
    fun signingOutFromTheProfileScreenEndsTheSessionAndAsksForASignIn() {
        assertNotNull(loggedInAccount("out"))

        onScreen(ProfileActivity::class.java) { profile ->
            (profile.binding as AccountSettingsBinding).mboundView7.performClick()
            shadowOf(Looper.getMainLooper()).idle()

            assertTrue(shadowOf(profile).nextStartedActivity.getBooleanExtra("intent_force_sign_in", false))
        }
        assertNull(AuthProviderFirebase.currentUser)
        assertNull(Api.getAuthorizationToken())
        assertFalse(AuthManager.getLoginObservable().get()!!)
    }

    @Test
    fun theProfileFormRegistersTheNewAccountsDetailsWithTheUserApi() {
        val email = "form-${System.nanoTime()}@example.com"
        // What the account screen leaves on the user before it opens the form: the address and password.
        AuthManager.getUser().apply {
            setProvider(IdpProviders.EMAIL.providerName)
            setEmail(email)
            setPassword("secret-pass")
        }

        var verify: Intent? = null
        onScreen(AlmostDoneActivity::class.java) { screen ->
            shadowOf(Looper.getMainLooper()).idle()
            val page = screen.supportFragmentManager.fragments.first { it is AlmostDoneFragment }
            val form = DataBindingUtil.getBinding<FragmentAlmostDoneBindingImpl>(page.requireView())!!
            // The gender list offers the choices.
            val genders = (0 until form.genderSpinner.adapter.count).map { form.genderSpinner.adapter.getItem(it).toString() }
            assertEquals(listOf("Female", "Male", "Prefer not to say"), genders)
            // The date picker's answer, then the form's button.
            form.viewModel!!.almostDoneVM.onDateSet(1990, 2, 5)
            form.signInButton.performClick()
            waitFor { screen.isFinishing }

            verify = shadowOf(screen).nextStartedActivity
            assertEquals(LoginRepo.emailVerificationActivityClass.name, verify!!.component!!.className)
        }
        // The email check it opens shows its page.
        onScreen(EmailVerifActivity::class.java, verify) { screen ->
            shadowOf(Looper.getMainLooper()).idle()
            assertNotNull(screen.supportFragmentManager.fragments.firstOrNull { it is EmailVerifFragment }?.view)
        }
        // The account is signed up with the sign-in service and its record, read back through the
        // user feed with the account's own token, holds what the form sent.
        val uid = AuthProviderFirebase.currentUserId!!
        var record: BellavexUser? = null
        AuthDBBellavexProvider.refreshUserFromAPI { record = it }
        waitFor { record != null }
        assertEquals(uid, record!!.getUid())
        assertEquals(email, record!!.getEmail())
        assertEquals("1990-03-05", record!!.theDob)
    }

    @Test
    fun theProfileScreenOpensThePrivacyAndTermsPages() {
        var opened = listOf<Intent>()
        onScreen(ProfileActivity::class.java) { profile ->
            val page = profile.binding as AccountSettingsBinding
            opened = listOf(page.mboundView19, page.mboundView21).map { link ->
                link.performClick()
                shadowOf(profile).nextStartedActivity
            }
            assertEquals(listOf(BrowserActivity::class.java.name, BrowserActivity::class.java.name), opened.map { it.component!!.className })
            assertEquals(listOf(context.getString(app.R.string.privacy_title), context.getString(app.R.string.terms_title)), opened.map { it.getStringExtra("title") })
        }
        // the browser loads the page's address
        onScreen(BrowserActivity::class.java, opened[0]) { browser ->
            assertEquals(opened[0].getStringExtra("url") ?: "", shadowOf(browser.findViewById<android.webkit.WebView>(IdRes.webPage)!!).lastLoadedUrl)
        }
    }

    @Test
    fun theSignInScreensOffTheSignInPathOpen() {
        // register on the sign-in screen opens the account creation form
        var create: Intent? = null
        onScreen(LoginActivity::class.java) { login ->
            DataBindingUtil.getBinding<ActivityLoginBindingImpl>(login.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!.btnRegister.performClick()
            create = shadowOf(login).nextStartedActivity
        }
        onScreen(AccountCreateActivity::class.java, create) { screen ->
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(screen.shows("Create account"))
        }
        // forgot password on the password page opens its form
        var forgot: Intent? = null
        onScreen(PasswordActivity::class.java) { screen ->
            shadowOf(Looper.getMainLooper()).idle()
            val page = screen.supportFragmentManager.fragments.first { it is PasswordFragment }.requireView()
            DataBindingUtil.getBinding<FragmentPasswordBindingImpl>(page)!!.forgotPasswordText.performClick()
            forgot = shadowOf(screen).nextStartedActivity
        }
        onScreen(ForgotPasswordActivity::class.java, forgot) { screen ->
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(screen.shows("By continuing you agree to our Terms & Conditions and Privacy Policy."))
        }
        // a signed-in user's get started on onboarding opens the station picker
        val email = "onboarded-${System.nanoTime()}@example.com"
        existingAccount(email, "secret-pass")
        verifyEmail(email)
        val navigator = logIn(email, "secret-pass")
        waitFor { navigator.pages.isNotEmpty() }
        assertTrue(AuthManager.isLoggedInAndVerified())
        var stations: Intent? = null
        onScreen(OnboardingActivity::class.java) { onboarding ->
            onboarding.binding.btnGetStarted.performClick()
            stations = shadowOf(onboarding).nextStartedActivity
        }
        assertEquals(ChooseSpinStationActivity::class.java.name, stations!!.component!!.className)
        // the picker lists the two stations it offers; the one chosen is kept as the app's station
        val scope = CoroutineScope(Dispatchers.IO)
        StationRepo.init()
        shadowOf(Looper.getMainLooper()).idle()
        scope.startFeedsAsync(listOf(StationRepo.feed))
        try {
            onScreen(ChooseSpinStationActivity::class.java, stations) { picker ->
                waitFor { picker.adapter?.itemCount == 2 }
                picker.binding.recItems.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
                (picker.binding as ActivityChooseSpinStationBinding).btnAction.performClick()
                assertEquals("spin-south-west", AppSettings.settings!!.getString("SpinAPIID", null))
            }
        } finally {
            scope.cancel()
            StationRepo.stopStationFeed()
        }
    }

    @Test
    fun theProfileScreensEntriesOpenTheirScreens() {
        // help, notifications, favourite stations and interests, as the profile screen starts them
        val opened = mutableListOf<Intent>()
        onScreen(ProfileActivity::class.java) { profile ->
            val page = profile.binding as AccountSettingsBinding
            val entries = listOf(page.mboundView2, page.mboundView10, page.mboundView9, page.mboundView8)
            // each entry reads what it opens
            assertEquals(listOf("Need help?", "Notifications", "Favourite stations", "Manage interests"),
                entries.map { (it.getChildAt(0) as android.widget.TextView).text.toString() })
            entries.forEach {
                it.performClick()
                opened += shadowOf(profile).nextStartedActivity
            }
        }
        assertEquals(
            listOf(HelpActivity::class.java, NotificationsActivity::class.java, ChooseStationActivity::class.java, ChooseInterestActivity::class.java).map { it.name },
            opened.map { it.component!!.className })
    }

    @Test
    fun deletingTheAccountFromTheHelpScreenRemovesItFromTheUserApiAndSignsOut() {
        val token = loggedInAccount("leaving")
        userApi(token).use { assertEquals(200, it.code) }

        onScreen(HelpActivity::class.java) { help ->
            val page = DataBindingUtil.getBinding<ActivityHelpBinding>(help.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!
            assertEquals("Delete account", (page.lytDeleteAccount.getChildAt(0) as android.widget.TextView).text.toString())
            page.lytDeleteAccount.performClick()
            (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The launcher starts again, asked to sign in.
            var relaunched = false
            waitFor {
                relaunched = relaunched || shadowOf(help).nextStartedActivity?.getBooleanExtra("intent_force_sign_in", false) == true
                relaunched
            }
        }
        // The user API knows neither the account nor its token.
        assertNull(Api.getAuthorizationToken())
        assertNull(AuthProviderFirebase.currentUser)
        userApi(token).use { assertEquals(401, it.code) }
    }
}
