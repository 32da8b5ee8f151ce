/*
 * Shows the station schedule as weekday tabs over a ViewPager. onCreateView inflates the binding,
 * creates the TabsViewModel with this fragment as listener, attaches a WeekdayPagerAdapter and
 * links the tab layout to it, then opens on today's weekday. Every resume sends a schedule-opened
 * event through the view model, and close pops the back stack.
 */
package ui.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding2.ScheduleBinding
import app.log2.logDebug
import app.resources.LayoutIds
import schedule.StationScheduleListener
import schedule.TabsViewModel
import ie.dalmetix.base.view.adapter.schedule.WeekdayPagerAdapter
import ie.dalmetix.base.view.fragment.home.ContentFragment
import ie.dalmetix.core.model.DateTimeManager

class StationScheduleFragment : ContentFragment(), StationScheduleListener {

    /**
     * binding is lateinit, so this needs onCreateView to have run first.
     */
    override fun bindData(vm: TabsViewModel) {
        binding.setViewModel(vm)
    }

    //#########################################################################
    // Lifecycle Functions
    //#########################################################################

    private lateinit var viewModel: TabsViewModel
    private lateinit var binding: ScheduleBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_schedule, container, false)
        viewModel = ViewModelProvider(this).get(TabsViewModel::class.java).also {
            it.listener = this
            it.init()
        }
        binding.lifecycleOwner = this

        // If context is null, the pager gets no adapter and no tabs.
        context?.let {
                // childFragmentManager makes the page fragments children of this fragment.
                binding.vwPager.adapter = WeekdayPagerAdapter(childFragmentManager, it)
                binding.tabLayout.setupWithViewPager(binding.vwPager)

                logDebug("Day of the week: ${DateTimeManager.getDayOfWeek()}" )
                // The day of week is used directly as the page index, so its numbering must match
                // the adapter's page order.
                binding.vwPager.setCurrentItem(DateTimeManager.getDayOfWeek()) // load the current day into view
            }

            return binding.root
        }

    override fun onResume() {
        super.onResume()
        // onResume runs on every return to the foreground, so the event is sent each time, not
        // just once.
        viewModel.sendStationScheduleOpenedEvent()
    }

    //***************************************************************************************************************
    // Navigation functions
    //***************************************************************************************************************

    override fun close() {
        // If navigator is null, close does nothing.
        navigator?.popBackStack()
    }
}
