/*
 * Lists the series published by SeriesRepo in a vertical RecyclerView and opens
 * NotificationDetailActivity for a tapped item, passing that item's id. A SettingsViewModel is
 * bound to the layout through bindData, and close finishes the activity.
 */
package ie.dalmetix.base.view.activity.notifications

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.ActivityNotificationsBinding
import app.host.HostActivity
import ie.dalmetix.base.view.activity.notification.NotificationDetailActivity
import ie.dalmetix.core.model.series.SeriesItem
import ie.dalmetix.core.model.series.SeriesRepo
import app.resources.AppInitializer
import app.resources.LayoutIds
import app.series.SeriesAdapter2
import app.series.SeriesItemClickListener
import ui.settings.SettingsView
import ui.settings.SettingsViewModel

class NotificationsActivity: HostActivity(0), SettingsView, SeriesItemClickListener {
    private lateinit var binding: ActivityNotificationsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When isCoreUninitialised reports true, the activity is left without a content view,
        // adapter or observer.
        if (isCoreUninitialised())
            return

        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_notifications)

        val settingsViewModel: SettingsViewModel = ViewModelProvider(this).get(SettingsViewModel::class.java)

        settingsViewModel.view = this

        settingsViewModel.init(AppInitializer.instance?.appSettings)

        binding.lifecycleOwner = this

        // Adapters
        val adapter = SeriesAdapter2(this, this)
        binding.recItems.adapter = adapter

        // Layout Managers:
        binding.recItems.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)


        // Each list SeriesRepo emits replaces the adapter's contents through submitList, for as
        // long as this activity's lifecycle allows observation.
        SeriesRepo.seriesItems.observe(this, Observer {
            adapter.submitList(it)
        })
    }

    override fun bindData(vm: SettingsViewModel) {
        binding.setViewModel(vm)
    }

    override fun close() {
        finish()
    }

    override fun onClick(seriesItem: SeriesItem) {
        val intent = Intent(this, NotificationDetailActivity::class.java)
        // The key must match the "seriesId" that NotificationDetailActivity reads; with any other
        // key that activity would read 0.
        intent.putExtra("seriesId", seriesItem.id)
        startActivity(intent)
    }
}
