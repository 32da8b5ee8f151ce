/*
 * Runs consent the way a launch does. startApp resets AppInitializer, runs the start-up provider
 * and starts an AppCompatActivity tracked by ActivityLifecycleTracker. It then configures the
 * inner ConsentManager with the given API key and wraps it in app.consent2's manager, which the
 * test listens to. The notice and the preferences appear as AlertDialogs; click presses a button
 * and idles the main looper so the resulting events arrive. One test accepts all and then rejects
 * all. The other starts with no usable key and expects an error start that shows no dialog but
 * still reports consent complete.
 */
package consent

import android.app.AlertDialog
import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.lifecycle.ActivityLifecycleTracker
import app.consent.ConsentEventListener
import com.renvolia.framework.base.consent.AIMConsentEvent
import com.renvolia.framework.base.consent.AIMConsentEvent.ConsentEvent
import com.renvolia.framework.base.consent.AIMConsentEvent.ConsentInitState
import com.renvolia.framework.base.consent.ConsentClickEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import android.os.Looper

/**
 * The consent job as the app joins it: the start-up provider prepares the Didomi-backed manager,
 * the app's consent manager wraps it, and the notice and preferences record the user's choices.
 */
@RunWith(RobolectricTestRunner::class)
class ConsentTest {

    private val events = mutableListOf<AIMConsentEvent>()
    private val clicks = mutableListOf<ConsentClickEvent>()
    /**
     * Both lists are filled through this one listener, which startApp registers with the wrapper.
     */
    private val listener = object : ConsentEventListener {
        override fun consentEventReceived(evt: AIMConsentEvent) { events += evt }
        override fun consentClickEventReceived(evt: ConsentClickEvent) { clicks += evt }
    }

    @After
    fun tearDown() {
        // Both managers are reached as objects, not instances, so each is cleared here before the
        // next test configures it again.
        app.consent2.ConsentManager.clearDown()
        ConsentManager.clearDown()
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    private fun startApp(apiKey: String): AppCompatActivity {
        val application = ApplicationProvider.getApplicationContext<Application>()
        // Dropping AppInitializer's instance lets the start-up provider below initialise again, as
        // it would in a new process.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ie.dalmetix.base.androidx-startup")
        application.registerActivityLifecycleCallbacks(ActivityLifecycleTracker)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The AppCompat theme is set before setup, because an AppCompatActivity created without an
        // AppCompat theme throws.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val activity = controller.setup().get()
        ConsentManager.setConfig(ConsentConfig(ActivityLifecycleTracker, { application }, apiKey, "en"))
        app.consent2.ConsentManager.setConfig(app.consent2.ConsentConfig(ConsentManager))
        app.consent2.ConsentManager.addConsentEventListener(listener)
        // init runs only after the config and the listener are in place, so its INIT event reaches
        // the lists; idling the looper delivers that event.
        app.consent2.ConsentManager.init()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun click(button: Int) {
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun givingThenWithdrawingConsentIsRecordedAndReported() {
        startApp("api-key")
        val consent = app.consent2.ConsentManager
        // init must produce exactly one event, and its state must be INITIALISED.
        assertEquals(ConsentInitState.INITIALISED, events.single().consentInitState)
        assertTrue(consent.isConsentRequired())
        assertFalse(consent.isConsentComplete())

        consent.showConsentManager()
        click(AlertDialog.BUTTON_POSITIVE)

        assertEquals(listOf(ConsentClickEvent.ACCEPT_ALL), clicks)
        assertEquals(ConsentEvent.CONSENT_COMPLETE, events.last().consentEvent)
        assertTrue(consent.isConsentComplete())
        assertFalse(consent.isConsentRequired())
        // Accepting all must produce a non-empty consent string.
        assertTrue(consent.getConsentString().isNotEmpty())

        // withdrawing goes through the preferences and leaves consent complete, with new choices
        consent.updateConsentPreferences()
        click(AlertDialog.BUTTON_NEGATIVE)
        assertEquals(ConsentClickEvent.REJECT_ALL, clicks.last())
        // After rejecting all, an arbitrary vendor name must have no consent.
        assertFalse(consent.vendorHasConsent("any-vendor"))
        assertFalse(consent.isConsentRequired())
    }

    @Test
    fun aFailedStartShowsNoNoticeAndLetsTheLaunchGoOn() {
        startApp("")
        // This start must produce exactly one event: an INIT event whose state is ERROR.
        assertEquals(ConsentEvent.INIT, events.single().consentEvent)
        assertEquals(ConsentInitState.ERROR, events.single().consentInitState)
        assertFalse(app.consent2.ConsentManager.isConsentRequired())
        assertEquals("", app.consent2.ConsentManager.getConsentString())

        app.consent2.ConsentManager.showConsentManager()

        // After a failed start, asking for the notice shows no dialog and reports consent
        // complete, so the launch does not wait on consent.
        assertNull(ShadowAlertDialog.getLatestDialog())
        assertEquals(ConsentEvent.CONSENT_COMPLETE, events.last().consentEvent)
        assertTrue(app.consent2.ConsentManager.isConsentComplete())
    }
}
