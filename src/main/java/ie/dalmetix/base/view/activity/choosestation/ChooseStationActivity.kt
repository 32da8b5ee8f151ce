/*
 * Shows a three-column grid of stations so the user can pick them, then moves on to the interest
 * chooser. The view model is handed this activity as its view and the StationRepo store, and it
 * calls back through ChooseStationView to bind data, close, or go to the next screen. Its stations
 * LiveData feeds the adapter together with the back flag. Creating the screen also commits
 * "ShowFavourites" as false in the app settings.
 */
package ie.dalmetix.base.view.activity.choosestation

import android.content.Intent
import android.os.Bundle
import androidx.core.content.edit
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import adapter.ChooseStationAdapter
import app.resources.AppInitializer
import app.R
import app.databinding2.ActivityChooseStationBinding
import app.ui.grid.GridSpacingDecoration
import app.host.HostActivity
import ie.dalmetix.base.view.activity.chooseinterest.ChooseInterestActivity
import ie.dalmetix.core.model.stations.StationRepo
import span.ChooseStationSpanSizeLookup
import app.onboarding2.ChooseStationView
import app.onboarding2.ChooseStationViewModel

class ChooseStationActivity : HostActivity(), ChooseStationView {

    // binding
    private lateinit var binding: ActivityChooseStationBinding

    // view model
    private lateinit var viewModel: ChooseStationViewModel

    // region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returning here leaves binding and viewModel unset, so nothing below may run after an
        // early exit.
        if (isCoreUninitialised()) return

        // data binding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_choose_station)

        // extras
        val intentExtras = intent
        // Defaults to false when the extra is missing, and the same flag goes to both the view
        // model and every list submission.
        val withBack = intentExtras?.getBooleanExtra("backVisible", false) ?: false

        // view model
        viewModel = ViewModelProvider(this)[ChooseStationViewModel::class.java]
        // The view is set before init so that the view model already has its view while init runs.
        viewModel.view = this
        viewModel.init(withBack, StationRepo)
        binding.lifecycleOwner = this

        // adapter
        val adapter = ChooseStationAdapter(this, this, viewModel)
        binding.recItems.let {
            it.adapter = adapter
            // The grid has three columns, matching the span count passed to GridSpacingDecoration
            // below, so keep the two in step.
            val layoutManager = GridLayoutManager(this, 3)
            val spanSizeLookup = ChooseStationSpanSizeLookup()
            layoutManager.spanSizeLookup = spanSizeLookup
            it.layoutManager = layoutManager

            // margin
            it.addItemDecoration(
                GridSpacingDecoration(
                    3,
                    this.resources.getDimension(R.dimen.large_spacing).toInt(), true
                ), -1
            )
        }

        // bind data
        viewModel.stations.observe(this) { stations -> adapter.submitList(stations, withBack) }

        // Uses commit rather than apply, so the write happens synchronously on this thread. It is
        // skipped if there is no initializer instance or settings object.
        AppInitializer.instance?.appSettings?.edit(commit = true) {
            putBoolean("ShowFavourites", false)
        }
    }

    // region ChooseStationView
    override fun bindData(vm: ChooseStationViewModel) {
        binding.setViewModel(vm)
    }
    // endregion

    // region Actions
    override fun close() {
        finish()
    }

    /**
     * The activity finishes after starting the next one, so going back does not return to the
     * station chooser.
     */
    override fun launchInterest() {
        startActivity(Intent(this, ChooseInterestActivity::class.java))
        finish()
    }
    // endregion
}
