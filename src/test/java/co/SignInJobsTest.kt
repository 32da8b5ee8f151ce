/*
 * Checks three sign-in behaviours against the shared AuthManager and Firebase provider singletons:
 * anonymous login, how an unverified email account is reported once its verification deadline has
 * passed, and how the password prompt behaves when its screen is re-created. The configure method
 * sets up both singletons and signs out before each test, so no test sees a user left by another.
 * The helpers await and createAccount turn callback-based calls into direct results by idling the
 * Robolectric main looper.
 */
package co

import app.resources.AppManager
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.lifecycle.ActivityLifecycleTracker
import com.renvolia.framework.authentication.provider.firebase.LanguageStrings
import dialog.PasswordDialog
import androidx.test.core.app.ApplicationProvider
import app.auth5.AsyncCompleteCallback
import com.renvolia.framework.authentication.provider.firebase.AuthProviderFirebase
import app.data.ConfigProvider
import com.renvolia.framework.authentication.provider.firebase.FirebaseAuthConfig
import com.renvolia.framework.base.authentication.AIMAuthLoginSignUpResponse
import com.renvolia.framework.base.authentication.AIMAuthLoginSignUpResponse.LoginOrSignUp
import com.renvolia.framework.base.authentication.idp.IdpProviders
import ie.dalmetix.core.model.user.BellavexUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Anonymous sign-in and the deadline an unverified email account has, through the app's AuthManager and its
 * Firebase provider (over the Firebase Auth stand-in).
 */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun configure() {
        // The provider gets its context before its config, and AuthManager is set up only after
        // the provider is configured.
        AuthProviderFirebase.init(context)
        AuthProviderFirebase.setConfig(
            FirebaseAuthConfig(null, dbProvider = ConfigProvider, emailVerificationDeadline = 7),
            AsyncCompleteCallback { }
        )
        AuthManager.init(context)
        AppManager.setSignInConfig(context)
        // The singletons keep their signed-in user between tests, so each test starts from a
        // logged-out state.
        AuthManager.logout()
    }

    private fun emailUser(email: String, password: String) = BellavexUser().apply {
        setProvider(IdpProviders.EMAIL.providerName)
        setEmail(email)
        setPassword(password)
    }

    /**
     * Runs the call with a callback that stores whatever it receives, then drains the main looper.
     * If the callback has not fired by then, result stays null and the cast throws.
     */
    private fun await(call: (AsyncCompleteCallback) -> Unit): AIMAuthLoginSignUpResponse {
        var result: Any? = null
        call(AsyncCompleteCallback { result = it })
        shadowOf(Looper.getMainLooper()).idle()
        return result as AIMAuthLoginSignUpResponse
    }

    private fun createAccount(email: String, password: String): AIMAuthLoginSignUpResponse {
        // The `!!` fails the test at this point if sign-up returned no user.
        val response = await { AuthManager.signUpUser(emailUser(email, password), it) }
        // The completion callback is ignored and the looper is not idled afterwards. Only the
        // sign-up response is returned.
        AuthManager.completeSignUpForUser(response.user!!) { }
        return response
    }

    @Test
    fun anonymousSignInNeedsNoAccount() {
        val user = BellavexUser().apply { setProvider(IdpProviders.FIREBASE_ANONYMOUS.providerName) }

        val response = await { AuthManager.loginUser(user, it) }

        assertNull(response.e)
        assertEquals(LoginOrSignUp.LOG_IN, response.type)
        assertTrue(AuthProviderFirebase.currentUser!!.isAnonymous)
        assertTrue(AuthManager.isCurrentUserUsingProvider(IdpProviders.FIREBASE_ANONYMOUS.providerName))
    }

    @Test
    fun unverifiedEmailAccountsCountAsLoggedInOnlyUntilTheDeadline() {
        // A deadline of 0 replaces the setup's 7 for this test only; the next test's @Before sets
        // 7 again.
        AuthProviderFirebase.setConfig(FirebaseAuthConfig(null, dbProvider = ConfigProvider, emailVerificationDeadline = 0), AsyncCompleteCallback { })
        // The nanosecond timestamp gives each run a fresh address, so the sign-up never meets an
        // account that already exists.
        createAccount("late-${System.nanoTime()}@example.com", "secret-pass")

        assertFalse(AuthManager.isLoggedInAndVerified())
        assertTrue(AuthManager.isLoggedInButNotVerified())
    }

    @Test
    fun thePasswordPromptBeforeAnAccountIsDeletedClosesWhenItsScreenIsRecreated() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // AppCompat views need an AppCompat theme, and it must be set before setup() creates the
        // activity.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        controller.setup()
        // shown as the Firebase provider shows it to an email user deleting their account
        val answers = mutableListOf<Any?>()
        PasswordDialog(LanguageStrings(context)).apply { callback = AsyncCompleteCallback { answers += it } }
            .show(controller.get().supportFragmentManager, "confirm_password_dialog")
        // The dialog is added through a fragment transaction, which only takes effect once the
        // main looper runs.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(controller.get().supportFragmentManager.findFragmentByTag("confirm_password_dialog"))
        try {
            // the device turns: the screen is re-created, but the prompt's callback went with the
            // old one, so the prompt closes instead of the app failing to re-create it
            ActivityLifecycleTracker.setSuppressAppExit(true)
            controller.recreate()
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(controller.get().supportFragmentManager.findFragmentByTag("confirm_password_dialog"))
            assertEquals(emptyList<Any?>(), answers)
        } finally {
            // The flag is cleared even when an assertion fails, so later tests in the same process
            // do not inherit it.
            ActivityLifecycleTracker.setSuppressAppExit(false)
        }
    }
}
