package co

import app.resources.AppManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth5.AsyncCompleteCallback
import app.emailverify2.AuthContract
import app.emailverify2.EmailVerificationActivity
import auth3.AuthFacade
import com.renvolia.framework.authentication.provider.firebase.AuthProviderFirebase
import com.renvolia.framework.authentication.provider.firebase.FirebaseAuthConfig
import com.renvolia.framework.base.authentication.idp.IdpProviders
import app.data.ConfigProvider
import ie.dalmetix.core.model.user.BellavexUser
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import users.User2

/**
 * Verifying an email through the verification screen's presenter, over the Firebase Auth stand-in:
 * the request goes out once, an address still unverified after the deadline keeps the user on
 * the screen with the error message, and once it is proved the sign-in ends.
 */
@RunWith(RobolectricTestRunner::class)
class EmailVerificationPresenterTest {

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** The verification screen: records where the presenter sends the user. */
    private class Screen : AuthContract {
        val pages = mutableListOf<String>()
        override fun showHome() { pages += "home" }
        override fun finish() { pages += "finish" }
        override fun finishTask() { pages += "finish task" }
    }

    @Before
    fun configure() {
        AuthProviderFirebase.init(context)
        // No days of grace: the address must be verified at once.
        AuthProviderFirebase.setConfig(FirebaseAuthConfig(null, dbProvider = ConfigProvider, emailVerificationDeadline = 0), AsyncCompleteCallback { })
        AuthManager.init(context)
        AuthFacade.init(context)
        AppManager.setSignInConfig(context)
        AuthManager.logout()
    }

    private fun newAccount(): User2 {
        val user = BellavexUser().apply {
            setProvider(IdpProviders.EMAIL.providerName)
            setEmail("verify-${System.nanoTime()}@example.com")
            setPassword("secret-pass")
        }
        AuthManager.signUpUser(user, AsyncCompleteCallback { })
        shadowOf(Looper.getMainLooper()).idle()
        AuthManager.completeSignUpForUser(AuthManager.getUser()) { }
        return AuthManager.getUser()
    }

    @Test
    fun theRequestGoesOutOnceAndAnUnverifiedAddressStaysOnTheScreen() {
        val user = newAccount()
        val screen = Screen()
        val presenter = EmailVerificationActivity()
        presenter.view = screen

        presenter.init(user)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(AuthFacade.emailVerificationRequestSent())
        assertEquals(presenter.getVerificationEmailSentMessage(), ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        presenter.init(user)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, ShadowToast.shownToastCount())

        presenter.checkVerified()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(presenter.getEmailCouldNotBeVerifiedMessage(), ShadowToast.getTextOfLatestToast())
        assertTrue(screen.pages.isEmpty())
        assertFalse(presenter.showProgress.value!!)

        // Once the address is proved (the mailed link opened), the same check ends the sign-in: back to the
        // screen that started it, as no login asked to go home.
        val email = user.getEmail()!!
        FirebaseAuth.getInstance().sendSignInLinkToEmail(email, null)
        val mail = ShadowLog.getLogsForTag("FirebaseAuth").last { it.msg.startsWith("Sign-in link for $email") }
        FirebaseAuth.getInstance().signInWithEmailLink(email, mail.msg.substringAfter(": "))
        presenter.checkVerified()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("finish task"), screen.pages)
    }
}
