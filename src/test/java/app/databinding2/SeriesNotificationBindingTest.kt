/*
 * Binds the notification-detail layout to a view model that reads the test activity's "settings"
 * preferences for one series. It then checks that the two switches mirror the stored per-series
 * flags, and that unchecking one writes back to the view model and to the preferences. Each test
 * gets its own binding through bound(), so no binding state carries over between them.
 */
package app.databinding2

import android.content.Context
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import app.pelnotro.PelnoTroViewModel
import app.resources.LayoutIds
import ie.dalmetix.core.model.series.SeriesItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * A followed series' notification settings: activity_notification_detail bound as the app
 * module's mapper binds it (ActivityNotificationDetailBinding) to the screen's PelnoTroViewModel.
 * Its switches are two-way: the stored settings check them, and flipping one writes the view
 * model back and stores the setting.
 */
@RunWith(RobolectricTestRunner::class)
class SeriesNotificationBindingTest {

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val preferences = activity.getSharedPreferences("settings", Context.MODE_PRIVATE)

    /**
     * Inflates a fresh layout and gives it the activity as lifecycle owner so its LiveData
     * bindings observe. executePendingBindings runs before returning, so the switches already hold
     * their bound values when the caller asserts.
     */
    private fun bound(series: SeriesItem): Pair<ActivityNotificationDetailBinding, PelnoTroViewModel> {
        val binding = ActivityNotificationDetailBinding(null,
            LayoutInflater.from(activity).inflate(LayoutIds.activity_notification_detail, null))
        binding.lifecycleOwner = activity
        val viewModel = PelnoTroViewModel()
        viewModel.init(preferences, series)
        binding.setViewModel(viewModel)
        binding.executePendingBindings()
        return binding to viewModel
    }

    @Test
    fun theSwitchesShowTheStoredSettingsAndAFlipIsStored() {
        // The keys end in the series id, so these flags belong to series 7 only. commit writes
        // synchronously, so bound() reads them.
        preferences.edit().putBoolean("SettingsNotificationSeries7", true)
            .putBoolean("SettingsAutoDownloadSeries7", true).commit()
        val (binding, viewModel) = bound(SeriesItem().apply { id = 7 })
        assertTrue(binding.notificationsSwitch.isChecked)
        assertTrue(binding.autoDownloadSwitch.isChecked)

        // Setting isChecked in code fires the switch's change listener. The two-way binding uses
        // it to push false into autoDownload and store it.
        binding.autoDownloadSwitch.isChecked = false
        assertEquals(false, viewModel.autoDownload.value)
        assertFalse(preferences.getBoolean("SettingsAutoDownloadSeries7", true))
        // the notifications setting is untouched
        assertTrue(preferences.getBoolean("SettingsNotificationSeries7", false))
    }

    @Test
    fun aSeriesWithNothingStoredHasNotificationsOffAndAutoDownloadOn() {
        // Series 8 has no keys stored, so both switches show their defaults.
        val (binding, _) = bound(SeriesItem().apply { id = 8 })
        assertFalse(binding.notificationsSwitch.isChecked)
        assertTrue(binding.autoDownloadSwitch.isChecked)
    }
}
