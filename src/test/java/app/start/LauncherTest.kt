package app.start

import android.app.Application
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.SystemClock
import android.view.MotionEvent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.norrilor.serendipity.testing.ShadowSqlCipherConnection
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.appcompat.app.AppCompatActivity
import app.disabled.AppDisabledDialog
import app.lifecycle.ActivityLifecycleTracker
import com.renvolia.framework.core.StringResourceIds
import com.renvolia.framework.core.Core
import devserver.ContentServerRule
import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.base.model.routes.Routes
import ie.dalmetix.base.view.activity.authentication.LoginActivity
import ie.dalmetix.base.view.activity.authentication.loginsignup.LoginSignupActivity
import ie.dalmetix.base.view.activity.authentication.password.PasswordActivity
import ie.dalmetix.base.view.activity.home.MainActivity
import ie.dalmetix.base.view.activity.intro.IntroActivity
import ie.dalmetix.base.view.activity.onboarding.OnboardingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

/**
 * The app started from its launcher, as Android starts it (the start-up providers, the manifest's
 * Application, then the launcher activity), against the local content server: a first run goes
 * from the splash to the onboarding screen, and on through sign-in to home (opened once); the next
 * launch, with onboarding shown and the user signed in, goes from the splash straight home. The
 * splash shows the consent notice on the first run, and the user agrees. A config
 * that disables the app stops the start at the splash with the app-disabled dialog, which comes
 * back when its screen is re-created (the device turns).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSqlCipherConnection::class])
class LauncherTest {

    companion object {
        @ClassRule
        @JvmField
        val contentServer = ContentServerRule(appConfig = true)

        private val server get() = contentServer.server
    }

    @After
    fun signOut() {
        FirebaseAuth.getInstance().signOut()
        Navigator.clear()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun firstRunGoesFromTheLauncherThroughOnboardingAndSignInToHomeAndTheNextStraightHome() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val email = "first-${System.nanoTime()}@example.com"
        FirstRun.account(server, email, "secret-pass")

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val screens = FirstRun.toHome(app, launch, email, "secret-pass")

        assertEquals(listOf(IntroActivity::class, OnboardingActivity::class, LoginActivity::class,
            LoginSignupActivity::class, PasswordActivity::class, MainActivity::class).map { it.java.name },
            screens.map { it.javaClass.name })
        // home shows its tabs, on the first (radio)
        assertTrue(Navigator.appController()!!.navController().currentBackStackEntry!!.destination.hasRoute(Routes.RadioTab::class))
        // the splash showed the consent notice, and the user's "agree" is recorded
        assertTrue(consent.ConsentManager.getConsentString().isNotEmpty())

        // home opens once: nothing opens another screen over it (the system's dialogs aside)
        assertEquals(listOf<String>(), generateSequence { shadowOf(app).nextStartedActivity }.mapNotNull { it.component?.className }.toList())

        // the user leaves home, then opens the app again from the launcher
        screens.last().finish()
        Navigator.clear()
        val again = FirstRun.toHome(app, launch, email, "secret-pass")

        assertEquals(listOf(IntroActivity::class, MainActivity::class).map { it.java.name }, again.map { it.javaClass.name })
        assertTrue(Navigator.appController()!!.navController().currentBackStackEntry!!.destination.hasRoute(Routes.RadioTab::class))
    }

    @Test
    fun onboardingsPicturesSwipedOnTheFirstRunTurnThemAndTheTextToTheNextPage() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // the first run from the launcher: the splash, whose consent notice the user agrees to, opens onboarding
        val splash = Robolectric.buildActivity(IntroActivity::class.java, launch).setup().get()
        var next: Intent? = null
        val end = System.currentTimeMillis() + 90_000
        while (next?.component == null && System.currentTimeMillis() < end) {
            if (next != null) {
                // a permission the splash asks for (the system's dialog) is not allowed
                val request = shadowOf(splash).lastRequestedPermission
                splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
            }
            (ShadowAlertDialog.getLatestDialog() as AlertDialog?)?.takeIf { it.isShowing }
                ?.getButton(AlertDialog.BUTTON_POSITIVE)?.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
            next = shadowOf(app).nextStartedActivity
        }
        assertEquals(OnboardingActivity::class.java.name, next!!.component!!.className)
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // the user swipes the pictures from right to left
        val pictures = onboarding.binding.pgrOnboarding.viewPager
        val y = pictures.height / 2f
        val from = pictures.width * 0.9f
        val to = pictures.width * 0.1f
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float, time: Long) = MotionEvent.obtain(down, time, action, x, y, 0).also {
            pictures.dispatchTouchEvent(it)
            it.recycle()
        }
        touch(MotionEvent.ACTION_DOWN, from, down)
        for (step in 1..10) touch(MotionEvent.ACTION_MOVE, from + (to - from) * step / 10, down + step * 20L)
        touch(MotionEvent.ACTION_UP, to, down + 220L)
        shadowOf(Looper.getMainLooper()).idle()

        // both the pictures and the text below them are on the second page
        assertEquals(1, pictures.currentItem)
        assertEquals(1, onboarding.binding.pgrOnboardingText.currentItem)
        onboarding.finish()
    }

    @Test
    fun aDisabledAppShowsItsDialogOnTheSplashAndGoesNoFurther() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        server.appDisabled = true
        Core.clearDown()
        try {
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val splash = Robolectric.buildActivity(IntroActivity::class.java, launch).setup().get()
            val end = System.currentTimeMillis() + 30_000
            while (splash.supportFragmentManager.findFragmentByTag("AppDisabledDialog") == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                Thread.sleep(50)
            }
            val dialog = splash.supportFragmentManager.findFragmentByTag("AppDisabledDialog") as AppDisabledDialog
            assertEquals(app.getString(StringResourceIds.app_disabled_dialog_error_text), dialog.message)
            // the start goes no further: no screen opens after the splash (the system's dialogs aside)
            assertEquals(listOf<String>(), generateSequence { shadowOf(app).nextStartedActivity }.mapNotNull { it.component?.className }.toList())

            (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(splash.isFinishing)
        } finally {
            server.appDisabled = false
            Core.clearDown()
        }
    }

    @Test
    fun theAppDisabledDialogComesBackWhenItsScreenIsRecreated() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        controller.setup()
        // shown as the start shows it when the config disables the app
        AppDisabledDialog(app.getString(StringResourceIds.app_disabled_dialog_error_text))
            .show(controller.get().supportFragmentManager, "AppDisabledDialog")
        shadowOf(Looper.getMainLooper()).idle()
        try {
            // the device turns: the screen is re-created with its dialog (its old self goes
            // first, which is no exit from the app)
            ActivityLifecycleTracker.setSuppressAppExit(true)
            controller.recreate()
            shadowOf(Looper.getMainLooper()).idle()

            val screen = controller.get()
            val dialog = screen.supportFragmentManager.findFragmentByTag("AppDisabledDialog") as AppDisabledDialog
            assertTrue(dialog.dialog!!.isShowing)
            (dialog.dialog as AlertDialog).getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(screen.isFinishing)
        } finally {
            ActivityLifecycleTracker.setSuppressAppExit(false)
        }
    }
}
