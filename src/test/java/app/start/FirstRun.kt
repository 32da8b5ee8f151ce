package app.start

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import app.databinding2.FragmentPasswordBindingImpl
import app.databinding2.FragmentLoginSignupBindingImpl
import app.databinding2.ActivityLoginBindingImpl
import com.google.firebase.auth.FirebaseAuth
import devserver.ContentServer
import ie.dalmetix.base.view.activity.authentication.LoginActivity
import ie.dalmetix.base.view.activity.authentication.loginsignup.LoginSignupActivity
import ie.dalmetix.base.view.activity.authentication.password.PasswordActivity
import ie.dalmetix.base.view.activity.home.MainActivity
import ie.dalmetix.base.view.activity.intro.IntroActivity
import ie.dalmetix.base.view.activity.onboarding.OnboardingActivity
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/**
 * A first run from the launcher to home, as a user goes: each screen the app opens is opened in
 * turn, and on each the user presses the view that screen listens on (onboarding's "get started",
 * the sign-in screen's "sign in", their email, their password, the splash's consent notice "agree");
 * a permission the app asks for (the system's dialog) is not allowed.
 */
object FirstRun {

    /**
     * The account the user made before: signed up with the sign-in service (its stand-in's API),
     * its address proved through the mailed link, its profile on the content server; signed out.
     */
    fun account(server: ContentServer, email: String, password: String) {
        val auth = FirebaseAuth.getInstance()
        auth.createUserWithEmailAndPassword(email, password)
        val uid = auth.currentUser!!.uid
        auth.sendSignInLinkToEmail(email, null)
        val mail = ShadowLog.getLogsForTag("FirebaseAuth").last { it.msg.startsWith("Sign-in link for $email") }
        auth.signInWithEmailLink(email, mail.msg.substringAfter(": "))
        auth.signOut()
        val profile = JSONObject().put("uid", uid).put("email", email).put("first_name", "Ann").put("last_name", "Byrne")
        val register = Request.Builder().url(server.apiBaseUrl() + "users")
            .post(profile.toString().toRequestBody("application/json".toMediaType()))
            .build()
        OkHttpClient().newCall(register).execute().use { check(it.code == 201) { "profile not registered: ${it.code}" } }
    }

    /**
     * Opens [launch] and each screen the app opens after it, pressing on each what the user
     * presses there ([press]: by default [FirstRun]'s own; false where there is nothing to press yet),
     * until home opens (at most 90 s); returns the screens in the order they opened.
     */
    fun toHome(app: Application, launch: Intent, email: String, password: String,
               press: (Activity) -> Boolean = { press(it, email, password) }): List<Activity> {
        val screens = mutableListOf<Activity>()
        var intent: Intent? = launch
        var pressed = false
        val end = System.currentTimeMillis() + 90_000
        while (System.currentTimeMillis() < end) {
            if (intent != null && intent.component == null) {
                deny(screens.last())
            } else if (intent != null) {
                val screen = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
                screens += Robolectric.buildActivity(screen, intent).setup().get()
                if (screens.last() is MainActivity) break
                pressed = false
            } else if (!pressed) {
                pressed = press(screens.last())
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
            intent = shadowOf(app).nextStartedActivity
        }
        // home's first tab, once its graph is up
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        return screens
    }

    /** Presses on [screen] what the user presses there; false where there is nothing to press. */
    private fun press(screen: Activity, email: String, password: String): Boolean {
        when (screen) {
            is IntroActivity -> (ShadowAlertDialog.getLatestDialog() as AlertDialog?)?.takeIf { it.isShowing }
                ?.getButton(AlertDialog.BUTTON_POSITIVE)?.performClick() ?: return false
            is OnboardingActivity -> screen.binding.btnGetStarted.performClick()
            is LoginActivity -> binding<ActivityLoginBindingImpl>(screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
                .signInText.performClick()
            is LoginSignupActivity -> binding<FragmentLoginSignupBindingImpl>(page(screen)).run {
                edtInput.setText(email)
                btnNext.performClick()
            }
            is PasswordActivity -> binding<FragmentPasswordBindingImpl>(page(screen)).run {
                edtPassword.setText(password)
                signInButton.performClick()
            }
            else -> return false
        }
        return true
    }

    /** Answers the system's permission dialog over [screen] as a user who doesn't allow it. */
    private fun deny(screen: Activity) {
        val request = shadowOf(screen).lastRequestedPermission
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
    }

    /** The view of the page (fragment) a screen shows. */
    internal fun page(screen: Activity): View =
        (screen as FragmentActivity).supportFragmentManager.fragments.first { it.view != null }.requireView()

    internal fun <T : ViewDataBinding> binding(view: View): T = DataBindingUtil.getBinding<T>(view)!!
}
