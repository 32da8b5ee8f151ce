/*
 * Shows a titled two-column grid of stream items. newInstance stores the title and the item ids in
 * the arguments. onAttach turns those ids back into StreamItem objects through StreamRepo.
 * onCreateView inflates the binding and hands the title and items to CollapsingToolbarViewModel.
 * The fragment is set as that view model's listener, and bindData puts the view model into the
 * binding.
 */
package app.ui.streams

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.NavigatorFragment
import app.databinding2.StreamsBinding
import app.dispatch.StateObserver
import app.logging.AppLogger
import app.di.navigation.Router
import app.resources.DimenIds
import app.resources.LayoutIds
import app.toolbar.CollapsingToolbarListener
import app.toolbar.CollapsingToolbarViewModel
import app.ui.grid.GridSpacingDecoration
import ie.dalmetix.base.view.adapter.music.MusicStreamsAdapter
import ie.dalmetix.core.model.streams.StreamItem
import ie.dalmetix.core.model.streams.StreamRepo

class StreamsFragment : NavigatorFragment(), CollapsingToolbarListener<CollapsingToolbarViewModel> {
    /**
     * Filled in onAttach; an id that StreamRepo does not resolve is skipped, so this can be
     * shorter than the id list.
     */
    private val streams = ArrayList<StreamItem>()
    private var title: String? = null

    private lateinit var binding: StreamsBinding
    private lateinit var viewModel: CollapsingToolbarViewModel

    companion object {
        /**
         * Only item ids go into the arguments. A null streams list stores an empty id list, and a
         * null title is stored as null.
         */
        fun newInstance(title: String?, streams: ArrayList<StreamItem>?): StreamsFragment {
            val streamsFragment = StreamsFragment()
			val args = androidx.core.os.bundleOf("intent_title" to title)
			val streamIds = arrayListOf<String>()
			streams?.forEach { stream ->
				streamIds.add(stream.id)
			}
			args.putStringArrayList("intent_streams", streamIds)
			streamsFragment.navigator = Router.INSTANCE.provideNavigator()
            streamsFragment.arguments = args
            return streamsFragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // getString returns the default "" both when the key is missing and when it holds
            // null, so a title passed as null reads back as "".
            title = it.getString("intent_title", "")	
			it.getStringArrayList("intent_streams")?.forEach { id ->
				StreamRepo.getStream(id)?.let { stream ->
					this.streams.add(stream)
				}
			}
        }
    }

    /**
     * Pops the back stack only while attached to an activity; a null navigator makes it do
     * nothing.
     */
    override fun onClose() {
        AppLogger.d("onClose()")
        if (null != activity) {
            navigator?.popBackStack()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_streams, container, false, null)
        viewModel = ViewModelProvider(this).get(CollapsingToolbarViewModel::class.java)
        viewModel.listener = this
        viewModel.init(title, streams)
        binding.lifecycleOwner = this
        val adapter = MusicStreamsAdapter(this, viewModel)
        binding.recItems.adapter = adapter
        // The span count of 2 here and the 2 given to GridSpacingDecoration are kept equal.
        val layoutManager: RecyclerView.LayoutManager = GridLayoutManager(context, 2)
        binding.recItems.layoutManager = layoutManager
        // getDimension returns pixels as a float, and toInt truncates it, so 16.5 becomes 16.
        val spacing = resources.getDimension(DimenIds.large_spacing)
        binding.recItems.addItemDecoration(GridSpacingDecoration(2, spacing.toInt(), true))

        // Tied to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // does not pile up across view recreations.
        viewModel.streamItems.observe(viewLifecycleOwner, StateObserver(adapter, 4))
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check is needed because onCreateView may never have run, which leaves binding
        // uninitialized.
        if (this::binding.isInitialized) {
            binding.recItems.adapter = null
        }
    }

    override fun onPlay(streamItem: StreamItem) {

    }

    override fun bindData(vm: CollapsingToolbarViewModel) {
        // Needs onCreateView to have run first; otherwise reading the lateinit binding throws
        // UninitializedPropertyAccessException.
        binding.setViewModel(vm)
    }

}
