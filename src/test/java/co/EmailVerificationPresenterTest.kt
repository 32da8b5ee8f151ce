package co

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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import users.User2

/**
 * Verifying an email through the verification screen's presenter, over the Firebase Auth stand-in:
 * the request goes out once, and an address still unverified after the deadline keeps the user on
 * the screen with the error message.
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
        AuthManager.setConfig(
            AuthConfig(
                AuthProviderFirebase,
                { PlaceholderActivity::class.java },
                null,
                PlaceholderActivity::class.java,
                PlaceholderActivity::class.java
            )
        )
        AuthFacade.init(context)
        AuthFacade.setConfig(auth3.AuthConfig(AuthManager))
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
    }
}
