/*
 * Shows one day of a schedule as a vertical list. The factory stores the day position and a today
 * flag in the arguments, and onAttach reads them back. That has to happen before onCreateView,
 * because onCreateView hands the position to the view model's init. onCreateView then wires the
 * adapter and feeds it each list the view model emits. The fragment is also the listener, so
 * tapping a schedule item opens that show's detail screen.
 */
package ui.schedule

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.NavigatorFragment
import app.databinding2.ScheduleDayBinding
import app.log2.logDebug
import app.resources.LayoutIds
import com.renvolia.framework.player.Player
import schedule.ItemListViewModel
import schedule.ScheduleDayListener
import ie.dalmetix.base.model.routes.Routes
import ie.dalmetix.base.view.adapter.schedule.ScheduleDayAdapter
import ie.dalmetix.core.model.schedules.ScheduleItem

class ScheduleDayFragment : NavigatorFragment(), ScheduleDayListener {

    /**
     * binding is lateinit, so this throws if it is called before onCreateView has inflated the
     * layout.
     */
    override fun bindData(vm: ItemListViewModel) {
        binding.viewModel = vm
    }

    companion object {
        /**
         * These argument keys must match the ones read in onAttach, or the values fall back to
         * their defaults.
         */
        fun newInstance(position: Int, today: Boolean) = ScheduleDayFragment().apply {
            arguments = Bundle().also {
                it.putInt      ("intent_position", position)
                it.putBoolean  ("intent_today"   , today   )
            }
        }
    }

    private lateinit var viewModel: ItemListViewModel
    private lateinit var binding:   ScheduleDayBinding

    private var position            = 0
    private var today               = false
    private var adapter: ScheduleDayAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // With no arguments, position stays 0 and today stays false.
        arguments?.let {
            position    = it.getInt      ("intent_position", 0     )
            today       = it.getBoolean  ("intent_today"   , false )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_schedule_day, container, false)
        // ViewModelProvider(this) scopes the view model to the fragment, so it outlives view
        // recreation, but init still runs on every onCreateView.
        viewModel = ViewModelProvider(this).get(ItemListViewModel::class.java).also {
            it.listener = this
            it.init(position)

        }
        binding.lifecycleOwner = this

        adapter = ScheduleDayAdapter(Player, today, this, viewModel)
        binding.recItems.adapter = adapter

        val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.recItems.layoutManager = layoutManager

        // The observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed. Each emitted list goes to the adapter, which may add its own extra items.
        viewModel.items.observe(viewLifecycleOwner, Observer {
            adapter?.addAdditionalItemsAndSubmitList(it)
        })

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        // onDestroy can run without onCreateView ever having run, so touching binding unguarded
        // could throw.
        if (::binding.isInitialized) {
            adapter?.lifecycleOwner = null
            binding.recItems.adapter = null
        }
    }

    // region LISTENER

    override fun onSchedule(scheduleItem: ScheduleItem) {
        logDebug("onSchedule($scheduleItem)")

        // A null item id is passed on as -1.
        navigator?.navigate(Routes.FragmentShowDetail(scheduleItem.showId, scheduleItem.id ?: -1))
    }

    // endregion
}
