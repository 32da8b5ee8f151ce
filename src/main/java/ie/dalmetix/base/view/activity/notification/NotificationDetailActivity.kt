/*
 * Shows one series picked by the "seriesId" extra of the launching intent. The series is looked up
 * in SeriesRepo and handed, with the app settings, to a PelnoTroViewModel, which reaches back
 * through the bindData and close callbacks.
 */
package ie.dalmetix.base.view.activity.notification

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding2.NotificationDetailBinding
import app.host.HostActivity
import ie.dalmetix.core.model.series.SeriesRepo
import app.resources.AppInitializer
import app.resources.LayoutIds
import app.pelnotro.PelnoTroView
import app.pelnotro.PelnoTroViewModel

open class NotificationDetailActivity: HostActivity(0), PelnoTroView {


    private lateinit var binding: NotificationDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (isCoreUninitialised())
            return

        // Stays null when the intent has no extras; when extras exist but lack the "seriesId" key,
        // getInt yields 0.
        var id : Int? = null;
        val intent: Intent? = intent
        if (intent != null) {
            id = intent.extras?.getInt("seriesId")
        }

        val theSeries = SeriesRepo.getSeries(id)

        // Assigned before the view model is wired, so bindData has a binding to write to.
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_notification_detail)

        val vm: PelnoTroViewModel = ViewModelProvider(this).get(PelnoTroViewModel::class.java)

        vm.view = this

        vm.init(AppInitializer.instance?.appSettings, theSeries)

        binding.lifecycleOwner = this
    }

    override fun bindData(vm: PelnoTroViewModel) {
        binding.setViewModel(vm)
    }

    override fun close() {
        finish()
    }
}
