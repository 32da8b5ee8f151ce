/*
 * Drives PermissionRequestHandler through ActivityLifecycleTracker on a Robolectric activity. Each
 * request's system prompt is read back from the activity's shadow, and its result is fed in by
 * calling the tracker's onRequestPermissionsResult with the recorded request code. The listener's
 * answers collect in results in arrival order. tearDown removes the handler from the tracker's
 * callbacks so a registration from one test does not reach the next.
 */
package app.permissions3

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.lifecycle.ActivityLifecycleTracker
import app.permissions2.PermissionRationale
import app.permissions2.PermissionRequest
import app.permissions2.PermissionRequestListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * A runtime permission asked for through the handler, as the download and location managers ask:
 * held permissions answer at once; a refusal shows the rationale, whose buttons decide the answer.
 */
@RunWith(RobolectricTestRunner::class)
class PermissionRequestHandlerTest {

    /**
     * Comparing the whole list checks each answer and that none came twice.
     */
    private val results = ArrayList<Boolean>()
    private val listener = PermissionRequestListener { results.add(it) }
    /**
     * One permission, so every grant-result array below has one entry.
     */
    private val storage = listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    /**
     * The dialog shows the first string as its message; its negative button answers false.
     */
    private val rationale = PermissionRationale("Needed to save episodes", "No", "Allow")

    @After
    fun tearDown() {
        ActivityLifecycleTracker.removeActivityLifeCycleCallback(PermissionRequestHandler)
    }

    @Test
    fun aHeldPermissionIsGrantedWithoutAsking() {
        // Marks the permission held before the request, so the handler answers without a system
        // prompt.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(storage[0])
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        PermissionRequestHandler.requestPermission(
            activity, PermissionRequest(ActivityLifecycleTracker, storage, rationale, listener))

        assertEquals(listOf(true), results)
        // Null means no system request was made.
        assertNull(shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun aRefusalIsAnsweredAtOnceOrAfterTheRationale() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        PermissionRequestHandler.requestPermission(
            activity, PermissionRequest(ActivityLifecycleTracker, storage, rationale, listener))
        // The shadow's recorded request code is passed back with the result so the handler can
        // match it.
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(storage, asked.requestedPermissions.toList())
        // Nothing is answered until a result arrives.
        assertEquals(listOf<Boolean>(), results)

        // refused for good: the system won't let the app explain itself
        val denied = intArrayOf(PackageManager.PERMISSION_DENIED)
        // With shouldShowRequestPermissionRationale still false, the denial answers false at once.
        ActivityLifecycleTracker.onRequestPermissionsResult(activity, asked.requestCode, storage.toTypedArray(), denied)
        assertEquals(listOf(false), results)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())

        // refused once: asked again, the rationale is shown, and its "No" answers the listener
        shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(storage[0], true)
        PermissionRequestHandler.requestPermission(
            activity, PermissionRequest(ActivityLifecycleTracker, storage, rationale, listener))
        // Both requests are answered with the same request code.
        ActivityLifecycleTracker.onRequestPermissionsResult(activity, asked.requestCode, storage.toTypedArray(), denied)
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Needed to save episodes", shadowOf(dialog).message)
        // Still one answer: the rationale waits for a button.
        assertEquals(listOf(false), results)
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // Runs the work queued by the click so the answer reaches the listener.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false, false), results)
    }

    @Test
    fun anInterruptedRequestIsAnsweredAsARefusal() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        PermissionRequestHandler.requestPermission(
            activity, PermissionRequest(ActivityLifecycleTracker, storage, rationale, listener))
        val asked = shadowOf(activity).lastRequestedPermission

        // the system drops the request and hands back empty arrays
        ActivityLifecycleTracker.onRequestPermissionsResult(activity, asked.requestCode, arrayOf(), intArrayOf())
        // Empty arrays count as a refusal.
        assertEquals(listOf(false), results)
    }
}
