/*
 * Tests sign-in through the auth module's screens under Robolectric. Each test inflates a layout,
 * gets its binding from the module's binder mapper, drives a view model, then turns the main
 * looper until a result shows up: a started activity, an error field, a callback result or a
 * toast. Accounts are created straight on FirebaseAuth, and their address is verified by reading
 * the sign-in link back out of the log. The three provider singletons are cleared around every
 * test, and FirebaseAuth is signed out afterwards, so each test begins with no current user.
 */
package app.afb

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.afb.databinding.AfbActivityTemplateBindingImpl
import app.afb.databinding.AfbAlmostDoneBinding
import app.afb.databinding.FragmentAfbLoginSignUpBinding
import app.afb.databinding.FragmentPasswordBinding
import app.auth.social.FacebookEmailProvider
import app.auth.social.GoogleCredentialProvider
import app.login2.LoginViewModel
import app.login8.LoginViewModel as AfbLoginViewModel
import app.resources2.AsyncCallback
import app.resources2.AsyncResult
import app.resources2.AuthManager
import app.resources2.LayoutIds
import app.signup.SignUpViewModel
import auth.PasswordViewModel
import auth3.AuthFacade
import auth.model.LanguageStrings
import com.google.android.gms.common.api.Status
import com.google.firebase.auth.FirebaseAuth
import com.renvolia.framework.firebaseauth.DataBinderMapperImpl
import com.renvolia.framework.firebaseauth.firebase.FirebaseAuthManager
import com.renvolia.framework.firebaseauth.model.AFBUser
import ie.dalmetix.base.view.activity.home.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.lang.ref.WeakReference

/**
 * The Firebase auth module's sign-in: its screens' bindings come from the module's mapper, their
 * view models sign in through the module's session ([AuthManager]) and [FirebaseAuthManager] over
 * the Firebase Auth stand-in, and a finished sign-in opens the app's home screen.
 */
@RunWith(RobolectricTestRunner::class)
class FirebaseAuthModuleTest {

    /**
     * The application context is used only to build LanguageStrings, which give each expected
     * message, and to initialise AuthFacade.
     */
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * A bare FragmentActivity made fresh for each test. It serves as the inflation context, and
     * its shadow records the activities started from it: the home screen and the Google sign-in
     * page.
     */
    private lateinit var activity: FragmentActivity

    /**
     * The session is fetched only after the providers are cleared, and the activity is built last,
     * so it is the activity in front when a screen starts another.
     */
    @Before
    fun start() {
        // A fresh process: the module's singletons are set up again with this application.
        FirebaseAuthManager.instance = null
        GoogleCredentialProvider.instance = null
        FacebookEmailProvider.instance = null
        // The returned session is discarded; the call only makes sure it exists before the test
        // runs. Its instance is not cleared, so flags set on it by one test can carry into later
        // ones.
        AuthManager.getInstance()
        // setup() takes the activity through create, start and resume.
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @After
    fun stop() {
        // Signing out first leaves currentUser null for the next test, and several tests assert
        // exactly that after a failed sign-in.
        FirebaseAuth.getInstance().signOut()
        // Cleared again here, so a later test does not start with this test's provider instances.
        FirebaseAuthManager.instance = null
        GoogleCredentialProvider.instance = null
        FacebookEmailProvider.instance = null
    }

    /**
     * Polls the condition, running the main looper between checks so that posted callbacks get
     * delivered, with a 10 ms sleep so work on other threads can progress. It fails with "timed
     * out" only if the condition still doesn't hold after the deadline. The final assert checks
     * once more, so a condition met on the last round still passes.
     */
    private fun waitFor(done: () -> Boolean) {
        // The deadline is 30_000 ms, which is 30 seconds from now.
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            // idle() runs everything queued on the paused main looper; without it, results posted
            // to the main thread would never arrive.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", done())
    }

    /** An account with a verified address, signed out. */
    private fun existingAccount(email: String, password: String) {
        val auth = FirebaseAuth.getInstance()
        auth.createUserWithEmailAndPassword(email, password)
        auth.sendSignInLinkToEmail(email, null)
        // Takes the newest log line under the "FirebaseAuth" tag that starts with "Sign-in link
        // for " and the address; the link is the text after its first ": ". last throws if no such
        // line was logged, which fails the test at this point.
        val mail = ShadowLog.getLogsForTag("FirebaseAuth").last { it.msg.startsWith("Sign-in link for $email") }
        auth.signInWithEmailLink(email, mail.msg.substringAfter(": "))
        // Signed out again, so the test starts from an account that exists but no current user.
        auth.signOut()
    }

    /**
     * Inflates the layout with no parent and asks the module's mapper for its binding, with no
     * binding component. The cast to T is unchecked, so asking for the wrong binding type only
     * fails where the caller uses the result.
     */
    private fun <T> bind(layout: Int): T {
        val view = LayoutInflater.from(activity).inflate(layout, null)
        @Suppress("UNCHECKED_CAST")
        return DataBinderMapperImpl().getDataBinder(null, view, layout) as T
    }

    @Test
    fun emailLoginOnTheModulesScreensOpensHome() {
        existingAccount("ann.afb@example.com", "secret7")
        val login = LoginViewModel()
        bind<FragmentAfbLoginSignUpBinding>(LayoutIds.fragment_afb_login_sign_up).setViewModel(login)
        // The spaces around the address are part of the input; onNext must accept it (emailError
        // stays null), and the password page then gets whatever login.email holds.
        login.email = " ann.afb@example.com "
        login.onNext()
        assertNull(login.emailError)

        // The password page, for the account whose sign-up is complete.
        val user = AFBUser().apply { setEmail(login.email); setSignUpComplete(true) }
        // The page's binding is set up before init, and init is given a user whose sign-up is
        // complete, so onNext goes straight to signing in.
        val page = PasswordViewModel()
        bind<FragmentPasswordBinding>(LayoutIds.fragment_afb_password).setViewModel(page)
        page.init(user)
        page.password = "secret7"
        page.onNext()

        // peekNextStartedActivity leaves the record in place, so nextStartedActivity on the next
        // line returns the same intent.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val home: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, home.component!!.className)
        // The uids match only if the sign-in wrote the signed-in user's uid back into the AFBUser
        // handed to init.
        assertEquals(FirebaseAuth.getInstance().currentUser!!.uid, user.getUid())
    }

    @Test
    fun skipWhileSkippingIsOffLeavesTheSignInUnfinished() {
        // Both flags are set here because the session singleton is not reset between tests.
        AuthManager.getInstance().skipEnabled = false
        AuthManager.getInstance().loginComplete = false

        AfbLoginViewModel().skip()

        assertFalse(AuthManager.getInstance().loginComplete)
    }

    @Test
    fun aWrongPasswordOnTheModulesPasswordPageIsShownAsItsError() {
        existingAccount("cal.afb@example.com", "secret7")
        val page = PasswordViewModel()
        bind<FragmentPasswordBinding>(LayoutIds.fragment_afb_password).setViewModel(page)
        page.init(AFBUser().apply { setEmail("cal.afb@example.com"); setSignUpComplete(true) })
        page.password = "wrong77"
        page.onNext()

        // The error is set asynchronously, so the test waits for it before comparing it with the
        // localised invalid-password text.
        waitFor { page.passwordError != null }
        assertEquals(LanguageStrings(app).firebaseInvalidPassword, page.passwordError)
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun wrongPasswordAndCancelledGoogleSignInComeBackAsTheirMessages() {
        existingAccount("bea.afb@example.com", "secret7")
        val strings = LanguageStrings(app)
        // Results are kept in arrival order, so results[0] belongs to the email attempt and
        // results[1] to the Google one.
        val results = mutableListOf<AsyncResult>()
        // The callback is held in a local variable, which keeps it strongly reachable; only a
        // WeakReference to it is passed on.
        val callback = AsyncCallback { results += it as AsyncResult }
        val session = AuthManager.getInstance()

        // Provider "password" selects the email-and-password path; the wrong password makes it
        // fail.
        val emailUser = AFBUser().apply { setProvider("password"); setEmail("bea.afb@example.com"); setPassword("wrong77") }
        session.loginSignUpUser(emailUser, WeakReference(callback))
        waitFor { results.size == 1 }
        assertEquals(strings.firebaseInvalidPassword, results[0].error!!.message)

        // Google's sign-in page opens from the activity in front; the user backs out of it.
        session.loginSignUpUser(AFBUser().apply { setProvider("google") }, WeakReference(callback))
        // This consumes the record of the activity started for a result; its request code must
        // match the one handed back to the provider below.
        val signIn = shadowOf(activity).nextStartedActivityForResult
        assertEquals(9001, signIn.requestCode)
        // (The Google provider takes the result: with no Facebook app on this build, the manager's
        // onActivityResult, which hands it to both providers, can't reach an unset Facebook login.)
        GoogleCredentialProvider.getInstance().onActivityResult(9001, Activity.RESULT_CANCELED,
            Intent().putExtra("googleSignInStatus", Status(12501)))
        // The cancelled sign-in must come back through the same callback as a second result, not
        // as a thrown error.
        waitFor { results.size == 2 }
        assertEquals(strings.googleSignInCanceled, results[1].error!!.message)
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun aWrongPasswordWhenFinishingSignUpOnTheAlmostDoneScreenIsShownAsAMessage() {
        existingAccount("dan.afb@example.com", "secret7")
        // The two tests whose messages end up as toasts call this before making their view model.
        AuthFacade.init(app)
        val form = SignUpViewModel()
        form.init(listOf("Female", "Male"), "Other", AFBUser().apply {
            setProvider("password"); setEmail("dan.afb@example.com"); setPassword("wrong77")
        })
        // The date of birth, gender and terms are filled in so onFinish gets past the form and
        // reaches sign-in; the only message expected then is the invalid-password one.
        form.dob = "01/02/99"
        form.selectedGender = form.genders[0]
        form.agreeToTermsOfService = true
        form.onFinish()

        // Waits for any toast, then checks that the latest one carries the invalid-password text.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(LanguageStrings(app).firebaseInvalidPassword, ShadowToast.getTextOfLatestToast())
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun aCancelledGoogleSignInFromTheLoginScreenIsShownAsAMessage() {
        AuthFacade.init(app)
        val login = LoginViewModel()
        // An empty user is enough; loginGoogle only has to start the Google sign-in page.
        login.user = AFBUser()
        login.loginGoogle()
        assertEquals(9001, shadowOf(activity).nextStartedActivityForResult.requestCode)
        // The cancelled result goes straight to the Google provider, as in the callback test
        // above.
        GoogleCredentialProvider.getInstance().onActivityResult(9001, Activity.RESULT_CANCELED,
            Intent().putExtra("googleSignInStatus", Status(12501)))

        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(LanguageStrings(app).googleSignInCanceled, ShadowToast.getTextOfLatestToast())
        assertNull(FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun theAlmostDoneScreenShowsItsViewModelsTitleInTheTemplateItWraps() {
        // The almost-done screen's binding also comes from the module's mapper.
        val screen = bind<AfbAlmostDoneBinding>(LayoutIds.activity_afb_almost_done)
        screen.setViewModel(AfbLoginViewModel().apply { title = "Almost done" })
        // Flushes the bindings at once instead of waiting for the next frame.
        screen.executePendingBindings()

        // The title appears inside the included template binding. content is cast to its
        // implementation class to reach the generated field that holds the title's view.
        assertEquals("Almost done", (screen.content as AfbActivityTemplateBindingImpl).mboundView2.text.toString())
        // After the flush, neither this binding nor its included one has changes left to apply.
        assertFalse(screen.hasPendingBindings())
    }
}
