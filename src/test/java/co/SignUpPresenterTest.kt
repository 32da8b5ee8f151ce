/*
 * Drives SignUpPresenter through an email sign-up with a fake SignUpView named Screen, which
 * records every page the presenter navigates to. AuthFacade's toast handler is swapped for one
 * that collects messages, and it is reset after each test. Sign-up may finish off the main thread,
 * so waitFor polls the looper until a page or a toast appears. Tests cover a successful sign-up, a
 * refused weak password, and local validation that stops anything being sent.
 */
package co

import app.resources.AppManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.auth5.AsyncCompleteCallback
import app.callbacks2.SignUpPresenter
import app.callbacks2.SignUpView
import app.data.ConfigProvider
import auth3.AuthFacade
import com.renvolia.framework.authentication.provider.firebase.AuthProviderFirebase
import com.renvolia.framework.authentication.provider.firebase.FirebaseAuthConfig
import com.renvolia.framework.base.authentication.idp.IdpProviders
import ie.dalmetix.core.model.user.BellavexUser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Signing up a new email account through the sign-up screen's presenter, over the sign-in core and
 * the Firebase Auth stand-in, as the account screens hand it the user they built.
 */
@RunWith(RobolectricTestRunner::class)
class SignUpPresenterTest {

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val toasts = mutableListOf<String>()

    /** The sign-up screen: records where the presenter sends the user. */
    private class Screen : SignUpView {
        val pages = mutableListOf<String>()
        override fun showEmailVerificationPage() { pages += "email verification" }
        override fun showHome() { pages += "home" }
        override fun finish() { pages += "finish" }
        override fun finishTask() { pages += "finish task" }
        override fun inProgress(inProgress: Boolean) {}
    }

    @Before
    fun configure() {
        AuthProviderFirebase.init(context)
        AuthProviderFirebase.setConfig(
            FirebaseAuthConfig(null, dbProvider = ConfigProvider, emailVerificationDeadline = 7),
            AsyncCompleteCallback { }
        )
        AuthManager.init(context)
        AuthFacade.init(context)
        AppManager.setSignInConfig(context)
        // Returning true from the handler appears to mark the toast as handled. The message is
        // kept for the assertions.
        AuthFacade.setToastHandler { toasts += it; true }
        AuthManager.logout()
    }

    @After
    fun signOut() {
        // Returning false leaves later toasts unhandled here, so tests outside this class do not
        // feed this list.
        AuthFacade.setToastHandler { false }
        AuthManager.logout()
    }

    /**
     * Alternates between draining the main looper and sleeping 10 ms for up to 30 seconds. It then
     * asserts once, so a condition that never becomes true fails with "timed out" instead of
     * hanging.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", done())
    }

    private fun presenterFor(screen: Screen, email: String, password: String) = SignUpPresenter().apply {
        // The view is attached before init, so anything init sends to the screen already has a
        // target.
        view = screen
        val user = BellavexUser().apply {
            setProvider(IdpProviders.EMAIL.providerName)
            setEmail(email)
            setPassword(password)
        }
        // The gender list is given with a separate hint string. Until a real gender is chosen, the
        // hint is what counts as selected.
        init(listOf("Female", "Male"), "Enter Gender", user)
    }

    private fun SignUpPresenter.fillIn() {
        // The month is zero-based: (1990, 0, 5) is 5 January 1990, which the presenter stores as
        // "05/01/1990".
        onDateSet(1990, 0, 5)
        // Index 0 picks "Female", which ends up on the user as lowercase "female".
        selectedGender.value = genders.value!![0]
        agreeToTermsOfService.value = true
    }

    @Test
    fun signingUpANewEmailAccountReachesEmailVerification() {
        val screen = Screen()
        val email = "new-${System.nanoTime()}@example.com"
        val presenter = presenterFor(screen, email, "secret-pass")
        presenter.fillIn()

        presenter.onFinish()
        // Waiting for any page, not specifically the verification page, lets the assertion below
        // catch a wrong destination.
        waitFor { screen.pages.isNotEmpty() }

        assertEquals(listOf("email verification"), screen.pages)
        assertEquals(email, AuthManager.getUser().email)
        // The details the screen collected are on the account's user.
        assertEquals("05/01/1990", presenter.user!!.dob)
        assertEquals("female", presenter.user!!.gender)
        assertTrue(toasts.isEmpty())
    }

    @Test
    fun aWeakPasswordIsRefusedWithItsMessageAndNoAccount() {
        val screen = Screen()
        // "abc" is short enough for Firebase to reject as a weak password, so no account is
        // created.
        val presenter = presenterFor(screen, "weak-${System.nanoTime()}@example.com", "abc")
        presenter.fillIn()

        presenter.onFinish()
        waitFor { toasts.isNotEmpty() }

        assertEquals(listOf(context.getString(app.R.string.firebase_weak_password)), toasts)
        assertTrue(screen.pages.isEmpty())
        assertNull(AuthProviderFirebase.currentUser)
    }

    @Test
    fun aRefusedSignUpTakesItsProgressDownWithItsMessage() {
        val screen = Screen()
        val presenter = presenterFor(screen, "refused-${System.nanoTime()}@example.com", "abc")
        presenter.fillIn()

        presenter.onFinish()
        waitFor { toasts.isNotEmpty() }

        // After a refusal, the progress indicator must be turned off again, otherwise the screen
        // would stay busy.
        assertEquals(false, presenter.showProgress.value)
    }

    @Test
    fun missingDetailsAllShowTheirErrorsAndNothingIsSent() {
        val screen = Screen()
        val presenter = presenterFor(screen, "early-${System.nanoTime()}@example.com", "secret-pass")

        // fillIn is skipped, so the date of birth, gender and terms are all left unset.
        presenter.onFinish()
        // The check is local, so one pass of the looper is enough without polling.
        shadowOf(Looper.getMainLooper()).idle()

        // Date of birth, gender (the hint counts as none) and terms are all checked at once.
        assertNotNull(presenter.dobError.value)
        assertEquals(presenter.genderValidationError, presenter.genderError.value)
        assertEquals(presenter.termsValidationError, presenter.termsError.value)
        assertTrue(screen.pages.isEmpty())
        // No user was created, which shows validation stopped the sign-up before anything reached
        // Firebase.
        assertNull(AuthProviderFirebase.currentUser)
    }
}
