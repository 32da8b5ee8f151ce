/*
 * Shows mood items in a two-column grid, fed by a MoodsViewModel. The view model is created per
 * fragment, given this fragment as its view and initialised. Its moods LiveData is then observed
 * into the adapter. Selecting a mood pushes a StreamsFragment with that mood's streams onto the
 * host activity. onDestroy detaches the adapter from the list.
 */
package app.music

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.base.ui.NavigatorFragment
import app.databinding2.MusicMoodsBinding
import app.dispatch.StateObserver
import app.host.HostActivity
import app.resources.DimenIds
import app.resources.LayoutIds
import app.ui.grid.GridSpacingDecoration
import app.ui.streams.StreamsFragment
import ie.dalmetix.base.view.adapter.music.MusicMoodsAdapter
import ie.dalmetix.core.model.moods.MoodItem
import ie.dalmetix.core.model.streams.StreamRepo
import mood.MoodSelectionCallback
import mood.MoodsViewModel

class MusicMoodsFragment : NavigatorFragment(), MoodSelectionCallback {

	companion object {

		const val SPAN_COUNT = 2
	}

	private lateinit var viewModel: MoodsViewModel
	private lateinit var binding: MusicMoodsBinding

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

		// The binding is assigned before the view model is initialised, so a bindData call made
		// during init finds it set.
		binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_music_moods, container, false)

		// Scoped to this fragment, so the same view model is returned across configuration
		// changes.
		viewModel = ViewModelProvider(this).get(MoodsViewModel::class.java)
		viewModel.view = this
		viewModel.init()

		binding.lifecycleOwner = this

		val rvTracksAdapter = MusicMoodsAdapter(this, viewModel)
		binding.recItems.adapter = rvTracksAdapter

		val gl =
			GridLayoutManager(context, SPAN_COUNT)
		gl.spanSizeLookup = MoodsSpanSizeLookup()
		binding.recItems.layoutManager = gl

		binding.recItems.addItemDecoration(
			GridSpacingDecoration(
				SPAN_COUNT,
				resources.getDimension(DimenIds.large_spacing).toInt(),
				true
			)
		)

		// Uses viewLifecycleOwner so the observer is removed when the view is destroyed, even if
		// the fragment lives on.
		viewModel.moods.observe(viewLifecycleOwner, StateObserver(rvTracksAdapter, 1))

		return binding.root
	}

	override fun onDestroy() {
		super.onDestroy()

		// The guard keeps this from throwing when onCreateView never ran.
		if (this::binding.isInitialized) {
			binding.recItems.adapter = null
		}
	}

	override fun onResume() {
		super.onResume()

	}

	override fun onSelect(moodItem: MoodItem) {
		val activity = activity
		// Outside a HostActivity, selecting a mood does nothing.
		if (activity is HostActivity) {
			activity.addFragmentOnTop(
				StreamsFragment.newInstance(
					moodItem.title,
					StreamRepo.getStreams(moodItem)
				)
			)
		}
	}

	/**
	 * Sets the binding's view model; binding must already be inflated.
	 */
	override fun bindData(vm: MoodsViewModel) {
		binding.setViewModel(vm)
	}
}
