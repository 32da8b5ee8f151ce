/*
 * Drives the debug menu under Robolectric: it creates the debug content provider, builds an
 * AppCompat activity, opens the menu dialog and walks its child pages through their data bindings.
 * Every action that commits a fragment transaction or shows a dialog is followed by idle(), so the
 * main looper runs it before the fragment is looked up by tag or as the last child. DebugManager's
 * tester flag and AppContextHolder's logger are process-wide, so tearDown resets both after every
 * test.
 */
package app.databinding3

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.core2.AppContextHolder
import app.debug2.DebugDialogFragment
import app.login3.LoginDialogFragment
import com.renvolia.framework.debug.InitProvider
import com.renvolia.framework.mvvvm.view.AIMEditText
import debug.databinding.FragmentDebugHomeBindingImpl
import debug.databinding.FragmentDialogLoginBindingImpl
import navigation.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException

/**
 * The debug menu: the start-up provider sets up DebugManager, the menu opens as a dialog with its
 * home page, and a tester who logs in with the passcode is remembered, so the menu no longer
 * offers the login. A shake (two strong jolts) opens it, and its "send bug report" mails the log.
 */
@RunWith(RobolectricTestRunner::class)
class DebugMenuTest {

    /**
     * Captured when the test instance is built, before any test body runs, so tearDown can put it
     * back.
     */
    private val logger = AppContextHolder.logger

    @After
    fun tearDown() {
        DebugManager.setIsAimTester(false)
        AppContextHolder.logger = logger
    }

    /**
     * Runs every task queued on the main looper. Fragment transactions and dialog shows are posted
     * there, so nothing appears until this runs.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openMenu(activity: AppCompatActivity): DebugDialogFragment {
        DebugManager.showDebugMenu(activity)
        idle()
        // The cast fails if no fragment carries the tag, that is, if the menu did not open.
        return activity.supportFragmentManager.findFragmentByTag("debug_dialog") as DebugDialogFragment
    }

    /**
     * The most recently added child fragment: the page the dialog moved to last.
     */
    private fun Fragment.page(): Fragment = childFragmentManager.fragments.last()

    /**
     * The !! fails if the page's view was not inflated through data binding.
     */
    private fun homeBinding(home: HomeFragment) = DataBindingUtil.getBinding<FragmentDebugHomeBindingImpl>(home.requireView())!!

    private fun loginRow(home: HomeFragment): View = homeBinding(home).hiddenLayout

    @Test
    fun theDebugProviderServesFilesOfTheAppsDataFolderOnly() {
        val provider = Robolectric.setupContentProvider(InitProvider::class.java, "ie.dalmetix.base.debug.InitProvider")
        val dataDir = File(provider.context!!.applicationInfo.dataDir)
        File(dataDir, "cache").mkdirs()
        File(dataDir, "cache/debug_note.txt").writeText("log line")
        // Written beside the data folder rather than inside it, so only a path that climbs out
        // with .. can reach it.
        File(dataDir.parentFile, "outside.txt").writeText("not the app's")

        val log = provider.openFile(Uri.parse("content://ie.dalmetix.base.debug.InitProvider/cache/debug_note.txt"), "rw")
        assertEquals("log line", FileInputStream(log.fileDescriptor).bufferedReader().readText())
        // Resolving ../outside.txt leaves the data folder, and the provider answers with
        // FileNotFoundException instead of opening the file.
        assertThrows(FileNotFoundException::class.java) {
            provider.openFile(Uri.parse("content://ie.dalmetix.base.debug.InitProvider/../outside.txt"), "r")
        }
    }

    @Test
    fun aTesterWhoLogsInIsRememberedAndNoLongerOfferedTheLogin() {
        Robolectric.setupContentProvider(InitProvider::class.java, "ie.dalmetix.base.debug.InitProvider")
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup() creates the activity, because AppCompat views need an
        // AppCompat theme when they are created.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val activity = controller.setup().get()

        // the menu opens on its home page, which offers the tester login
        val menu = openMenu(activity)
        val home = menu.page() as HomeFragment
        assertEquals(activity.getString(ie.dalmetix.base.R.string.debug_dialog_home_title), menu.binding.toolbar.title)
        assertEquals(View.VISIBLE, loginRow(home).visibility)
        assertFalse(DebugManager.isAimTester())

        // the login page takes the passcode as it is typed
        homeBinding(home).loginLayout.performClick()
        idle()
        val login = menu.page() as LoginDialogFragment
        val passcode: AIMEditText = DataBindingUtil.getBinding<FragmentDialogLoginBindingImpl>(login.requireView())!!.editText
        // The field is checked as it is typed, with no submit: 0000 leaves the flag unset, and
        // 1928 sets it.
        passcode.setText("0000")
        idle()
        assertFalse(DebugManager.isAimTester())
        passcode.setText("1928")
        idle()

        // the tester flag is stored, and the menu opened again offers no login
        assertTrue(DebugManager.isAimTester())
        menu.dismiss()
        idle()
        // A new dialog instance reads the stored flag, so its home page hides the login row.
        val again = openMenu(activity)
        assertEquals(View.GONE, loginRow(again.page() as HomeFragment).visibility)
        again.dismiss()
        idle()
    }

    @Test
    fun aShakeOpensTheMenuWhoseBugReportMailsTheLog() {
        val context = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.app.Application>()
        val sensors = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // The shadow SensorManager starts with no accelerometer. Adding one lets getDefaultSensor
        // below return it.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
        Robolectric.setupContentProvider(InitProvider::class.java, "ie.dalmetix.base.debug.InitProvider")
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val activity = controller.setup().get()
        // The log file that the bug report attaches. Its text is read back through the shared URI
        // at the end.
        File(context.cacheDir, "app_log.txt").writeText("log line")

        // Each jolt is three times Earth gravity on the x axis. The same event is sent twice, with
        // 300 ms of wall-clock time between the two sends.
        val jolt = SensorEventBuilder.newBuilder().setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)!!)
            .setValues(floatArrayOf(3 * SensorManager.GRAVITY_EARTH, 0f, 0f)).build()
        shadowOf(sensors).sendSensorEventToListeners(jolt)
        Thread.sleep(300)
        shadowOf(sensors).sendSensorEventToListeners(jolt)
        idle()
        val menu = activity.supportFragmentManager.findFragmentByTag("debug_dialog") as DebugDialogFragment

        homeBinding(menu.page() as HomeFragment).sendBugReportLayout.performClick()
        idle()
        // The started activity's intent carries the mail intent itself in its EXTRA_INTENT extra.
        val mail = shadowOf(context as android.app.Application).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.action)
        // single() fails unless exactly one attachment is present.
        val log = mail.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.single()
        assertEquals("log line", context.contentResolver.openInputStream(log)!!.bufferedReader().readText())
    }
}
