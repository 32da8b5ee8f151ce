/*
 * Station selection screen that shows stations in a two-column grid. onCreate makes this activity
 * the view of a StationSelectViewModel and initialises it with StationRepo and the app settings.
 * The adapter is refreshed through updateRecyclerview whenever the stations LiveData changes, and
 * after launchLogin also on every station feed emission. updateRecyclerview always shows only the
 * stations with id 36 or 37. onDestroy cancels the feed coroutine.
 */
package ie.dalmetix.base.view.activity.choosespinstation

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.stacks.StackRowAdapter as SelectionAdapter
import app.resources.AppInitializer
import app.resources.DimenIds
import app.resources.LayoutIds
import com.renvolia.framework.feed.startFeedsAsync
import app.databinding2.ChooseSpinStationBinding
import app.ui.grid.GridSpacingDecoration
import app.host.HostActivity
import ie.dalmetix.core.model.stations.StationRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.login5.LoginScreenView
import app.login5.StationSelectViewModel

open class ChooseSpinStationActivity: HostActivity(0),
    LoginScreenView {

    lateinit var binding: ChooseSpinStationBinding
    lateinit var viewModel: StationSelectViewModel
    /**
     * Created in onCreate. updateRecyclerview skips the update while it is null.
     */
    var adapter: SelectionAdapter? = null
    /**
     * Holds the single feed-collecting coroutine so that launchLogin and onDestroy can cancel it.
     */
    private var loginJob: Job? = null

    override fun bindData(vm: ViewModel){
        bindData(vm as StationSelectViewModel)
    }

    override fun close() {
        finish()
    }

    /**
     * Each call replaces any previous coroutine on the main thread, which is cancelled when this
     * activity is destroyed, and refreshes the list on every feed emission.
     */
    override fun launchLogin() {
        // StationRepo is initialised on every call, before its feed is collected.
        StationRepo.init()
        loginJob?.cancel()
        // A plain CoroutineScope is not tied to the lifecycle, so the job has to be kept and
        // cancelled by hand.
        loginJob = CoroutineScope(Dispatchers.Main).launch {
            startFeedsAsync(listOf(StationRepo.feed)).run {
                channel.collect {
                    updateRecyclerview()
                }
            }
        }
    }

    fun bindData(vm: StationSelectViewModel){
        binding.viewModel = vm
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isCoreUninitialised()) return


        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_choose_spin_station, null)
        viewModel = ViewModelProvider(this)[StationSelectViewModel::class.java]
        viewModel.view = this
        // A missing intent or extra gives false. appSettings is null when there is no
        // AppInitializer instance.
        viewModel.init(intent?.getBooleanExtra("backVisible", false) ?: false, StationRepo, AppInitializer.instance?.appSettings)
        binding.lifecycleOwner = this
        adapter = SelectionAdapter(this, this, viewModel)
        binding.recItems.adapter = adapter
        val glm = GridLayoutManager(this, 2)
        // SpinSpanSizeLookup sets how many of the two columns each item spans.
        glm.spanSizeLookup = SpinSpanSizeLookup()
        binding.recItems.layoutManager = glm

        val spacing = resources.getDimension(DimenIds.large_spacing).toInt()
        // The column count of 2 matches the GridLayoutManager.
        binding.recItems.addItemDecoration(
            GridSpacingDecoration(
                2,
                spacing,
                true
            )
        )

        viewModel.stations.observe(
            this
        ) {
            updateRecyclerview()
        }
        // ShowFavourites is reset to false every time this screen is created. commit writes
        // synchronously, and its result is ignored.
        val appSettings = AppInitializer.instance?.appSettings
        if (appSettings != null) {
            val editor = appSettings.edit()
            editor.putBoolean("ShowFavourites", false)
            editor.commit()
        }

    }

    override fun onDestroy() {
        // The job is cancelled before super.onDestroy, so feed emissions stop driving
        // updateRecyclerview on a destroyed activity.
        loginJob?.cancel()
        loginJob = null
        super.onDestroy()
    }

    override fun updateRecyclerview(){
        // The value is null until the LiveData has been set, and the adapter then keeps its
        // current items. For example, a list with ids 12, 36 and 37 shows only the entries for 36
        // and 37.
        val stations = viewModel.stations.value?.filter { it.id == 36 || it.id == 37 }
        if (stations != null) adapter?.setItems(stations)
    }
}
