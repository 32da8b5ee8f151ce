/*
 * Drives the email step of LoginSignUpViewModel against the sign-in setup built in configure. One
 * account is signed up through AuthManager and then signed out. Entering its address must lead
 * only to the email login page, while an unused address leads only to sign-up. Each entry uses a
 * fresh view model and a fresh recording screen, and waitFor pumps the main looper until the first
 * page arrives.
 */
package co

import app.resources.AppManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth4.EmailAuthView
import app.auth4.LoginSignUpViewModel
import app.auth5.AsyncCompleteCallback
import app.data.ConfigProvider
import auth.model.User2
import auth3.AuthFacade
import com.renvolia.framework.authentication.provider.firebase.AuthProviderFirebase
import com.renvolia.framework.authentication.provider.firebase.FirebaseAuthConfig
import com.renvolia.framework.base.authentication.idp.IdpProviders
import ie.dalmetix.core.model.user.BellavexUser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The email step of signing in, through the sign-in screen's shared view model: the address typed is
 * looked up with the sign-in service, and a registered address goes on to the password page, a new
 * one to the account sign-up page.
 */
@RunWith(RobolectricTestRunner::class)
class EmailEntryTest {

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** The email sign-in screen: records where the view model sends the user. */
    private class Screen : EmailAuthView {
        // Holds the pages in the order the view model asked for them; enter returns this list.
        val pages = mutableListOf<String>()
        override fun inProgress(progress: Boolean) {}
        override fun showForgotPassword() { pages += "forgot password" }
        override fun showEmailLogin(email: String?) { pages += "email login $email" }
        override fun showEmailSignUp(email: String?) { pages += "email sign-up $email" }
        override fun showEmailVerificationPage() { pages += "email verification" }
        override fun showWaitingForEmailLink() { pages += "waiting for link" }
        override fun showAlmostDone(user: User2?) { pages += "almost done" }
        override fun showHome() { pages += "home" }
        override fun finish() { pages += "finish" }
        override fun finishTask() { pages += "finish task" }
    }

    @Before
    fun configure() {
        // The provider is set up and configured first, with a seven-day email verification
        // deadline. AuthManager, AuthFacade and the sign-in config follow, and the final logout
        // starts each test signed out.
        AuthProviderFirebase.init(context)
        AuthProviderFirebase.setConfig(
            FirebaseAuthConfig(null, dbProvider = ConfigProvider, emailVerificationDeadline = 7),
            AsyncCompleteCallback { }
        )
        AuthManager.init(context)
        AuthFacade.init(context)
        AppManager.setSignInConfig(context)
        AuthManager.logout()
    }

    @After
    fun signOut() = AuthManager.logout()

    /**
     * Polls for up to 30 seconds, idling the main looper between 10 ms sleeps so posted callbacks
     * run; the final assert fails with "timed out" if done never holds.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", done())
    }

    private fun enter(email: String): List<String> {
        val screen = Screen()
        val viewModel = LoginSignUpViewModel()
        viewModel.view = screen
        viewModel.init(AuthFacade.getUser())
        // Spaces on both sides test trimming, and the expected page text carries the bare address.
        viewModel.email.value = " $email "
        viewModel.onNext()
        // Only the first page is awaited, so a page asked for later would not be in the compared
        // list.
        waitFor { screen.pages.isNotEmpty() }
        viewModel.onCleared()
        return screen.pages
    }

    @Test
    fun aRegisteredAddressGoesToLoginAndANewOneToSignUp() {
        // System.nanoTime makes each run's addresses distinct.
        val member = "member-${System.nanoTime()}@example.com"
        var created: Any? = null
        AuthManager.signUpUser(BellavexUser().apply {
            setProvider(IdpProviders.EMAIL.providerName)
            setEmail(member)
            setPassword("secret-pass")
        }, AsyncCompleteCallback { created = it })
        // The callback's value is not checked, only that it arrived.
        waitFor { created != null }
        // Once signed out again, the lookup sees the account only as a registered address.
        AuthManager.logout()

        // The typed address is trimmed before it is looked up and handed on.
        assertEquals(listOf("email login $member"), enter(member))
        val newcomer = "new-${System.nanoTime()}@example.com"
        assertEquals(listOf("email sign-up $newcomer"), enter(newcomer))
    }
}
