package co

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth3.FirebaseUserManager
import app.auth5.AsyncCompleteCallback
import com.renvolia.framework.authentication.provider.firebase.AuthProviderFirebase
import app.data.ConfigProvider
import com.renvolia.framework.authentication.provider.firebase.FirebaseAuthConfig
import com.renvolia.framework.base.authentication.AIMAuthDeleteUserResponse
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Creating an account, anonymous sign-in, login failures, signing out and deleting the account, through the app's
 * AuthManager and its Firebase provider (over the Firebase Auth stand-in).
 */
@RunWith(RobolectricTestRunner::class)
class SignInJobsTest {

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun configure() {
        AuthProviderFirebase.init(context)
        AuthProviderFirebase.setConfig(
            FirebaseAuthConfig(null, dbProvider = ConfigProvider, emailVerificationDeadline = 7),
            AsyncCompleteCallback { }
        )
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
        AuthManager.logout()
    }

    private fun emailUser(email: String, password: String) = BellavexUser().apply {
        setProvider(IdpProviders.EMAIL.providerName)
        setEmail(email)
        setPassword(password)
    }

    private fun await(call: (AsyncCompleteCallback) -> Unit): AIMAuthLoginSignUpResponse {
        var result: Any? = null
        call(AsyncCompleteCallback { result = it })
        shadowOf(Looper.getMainLooper()).idle()
        return result as AIMAuthLoginSignUpResponse
    }

    private fun createAccount(email: String, password: String): AIMAuthLoginSignUpResponse {
        val response = await { AuthManager.signUpUser(emailUser(email, password), it) }
        AuthManager.completeSignUpForUser(response.user!!) { }
        return response
    }

    @Test
    fun createAccountSignsTheNewUserIn() {
        val email = "new-${System.nanoTime()}@example.com"
        val response = createAccount(email, "secret-pass")

        assertNull(response.e)
        assertEquals(LoginOrSignUp.SIGN_UP, response.type)
        assertEquals(email, AuthManager.getUser().email)
        assertEquals(FirebaseUserManager.currentUser?.uid, AuthProviderFirebase.currentUserId)
        assertTrue(AuthManager.isLoggedInAndVerified())
        assertTrue(AuthManager.getLoginObservable().get()!!)
    }

    @Test
    fun logInFailuresComeBackAsTheLocalisedMessages() {
        val email = "member-${System.nanoTime()}@example.com"
        createAccount(email, "secret-pass")
        AuthManager.logout()

        val wrong = await { AuthManager.loginUser(emailUser(email, "not-it"), it) }
        val unknown = await { AuthManager.loginUser(emailUser("nobody-${System.nanoTime()}@example.com", "x"), it) }
        val empty = await { AuthManager.loginUser(emailUser(email, ""), it) }

        assertEquals(context.getString(app.R.string.firebase_invalid_password), wrong.e?.message)
        assertEquals(context.getString(app.R.string.firebase_user_not_found), unknown.e?.message)
        assertNotNull(empty.e)
        assertNull(wrong.user)
        assertFalse(AuthManager.isLoggedInAndVerified())
    }

    @Test
    fun signOutEndsTheSession() {
        createAccount("leaving-${System.nanoTime()}@example.com", "secret-pass")
        assertTrue(AuthManager.isLoggedInAndVerified())

        AuthManager.logout()

        assertNull(AuthProviderFirebase.currentUser)
        assertFalse(AuthManager.isLoggedInAndVerified())
        assertFalse(AuthManager.getLoginObservable().get()!!)
        assertNull(AuthManager.getUser().email)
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
    fun deleteAccountWithThePasswordRemovesIt() {
        val email = "gone-${System.nanoTime()}@example.com"
        createAccount(email, "secret-pass")
        AuthManager.getUser().setPassword("secret-pass")

        var deleted: Any? = null
        AuthManager.deleteUser(AsyncCompleteCallback { deleted = it }, null)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(AIMAuthDeleteUserResponse.Result.SUCCESS, (deleted as AIMAuthDeleteUserResponse).result)
        AuthManager.logout()
        val again = await { AuthManager.loginUser(emailUser(email, "secret-pass"), it) }
        assertEquals(context.getString(app.R.string.firebase_user_not_found), again.e?.message)
    }

    @Test
    fun unverifiedEmailAccountsCountAsLoggedInOnlyUntilTheDeadline() {
        AuthProviderFirebase.setConfig(FirebaseAuthConfig(null, dbProvider = ConfigProvider, emailVerificationDeadline = 0), AsyncCompleteCallback { })
        createAccount("late-${System.nanoTime()}@example.com", "secret-pass")

        assertFalse(AuthManager.isLoggedInAndVerified())
        assertTrue(AuthManager.isLoggedInButNotVerified())
    }
}
