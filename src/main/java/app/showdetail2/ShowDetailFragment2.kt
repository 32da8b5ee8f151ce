/*
 * Shows a show's detail screen as a tabbed pager, with one page per
 * ShowDetailPagerAdapter.ShowDetailTab entry. onAttach resolves the show from the id in the
 * arguments through ShowRepo. onCreateView passes that show to ShowDetailViewModel.init and its id
 * to the pager, then links the TabLayout to the pager. Each value ShowDetailRepo.ListenBack
 * delivers to the view's observer pops this screen off the back stack through onClose.
 */
package app.showdetail2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding2.ShowDetailBinding
import app.log2.LogHelper
import app.resources.LayoutIds
import app.showdetail.ShowDetailContract
import app.showdetail.ShowDetailViewModel
import ie.dalmetix.base.view.adapter.show.ShowDetailPagerAdapter
import ie.dalmetix.base.view.fragment.home.ContentFragment
import ie.dalmetix.core.model.misc.ButtonItem
import ie.dalmetix.core.model.schedules.ScheduleRepo
import ie.dalmetix.core.model.showdetail.ShowDetailRepo
import ie.dalmetix.core.model.shows.ShowItem
import ie.dalmetix.core.model.shows.ShowRepo

class ShowDetailFragment2 : ContentFragment(), ShowDetailContract {

    /**
     * Needs binding inflated first, and an earlier call throws on the lateinit.
     */
    override fun bindData(vm:ShowDetailViewModel) { binding.setViewModel(vm) }


    private lateinit var binding: ShowDetailBinding
    private lateinit var viewModel: ShowDetailViewModel

    private var show: ShowItem? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)

        arguments?.let {

            // newInstance stores the id as a serializable Int, which getInt still reads, and a
            // null id reads back as 0.
            val showId = it.getInt("intent_show")
            show = ShowRepo.getShow(showId)


            val scheduleId = it.getInt("intent_schedule")
            ScheduleRepo.getSchedule(scheduleId)

        }

    }

    override fun onClose() {
        LogHelper.debug(this, "onClose()")
        // Does nothing when no navigator is set.
        navigator?.popBackStack()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        LogHelper.debug(this, "onCreateView()")
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_show_detail, container, false)
        viewModel = ViewModelProvider(this)[ShowDetailViewModel::class.java]
        viewModel.view = this
        viewModel.init(show)
        binding.lifecycleOwner = this

        // a page for each of the show's lists, its tab titled from the pager
        val titleIds = ArrayList(ShowDetailPagerAdapter.ShowDetailTab.entries.map { it.value })
        // childFragmentManager keeps the pages owned by this fragment, and a null show passes a
        // null id.
        binding.vwPager.adapter = ShowDetailPagerAdapter(childFragmentManager, requireContext(), show?.id, titleIds)
        // Tab titles come from the pager adapter's page titles.
        binding.tabLayout.setupWithViewPager(binding.vwPager)

        // Tied to the view lifecycle, so the observer is removed when the view is destroyed.
        ShowDetailRepo.ListenBack.observe( viewLifecycleOwner) { onClose() }

        return binding.root
    }


    override fun onMoreButton( buttonItem: ButtonItem) {
        viewModel.loadNextPage()
    }


    companion object {

        @Suppress("UNUSED")
        fun newInstance( showId:Int?, scheduleId:Int?) =
            ShowDetailFragment2().apply {
                arguments = Bundle().apply {
                    putSerializable("intent_show", showId)
                    putSerializable("intent_schedule", scheduleId)
                }
            }
    }
}
