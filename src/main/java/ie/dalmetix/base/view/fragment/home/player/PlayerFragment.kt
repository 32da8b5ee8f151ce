/*
 * Shows the now-playing screen by binding NowPlayingViewModel to the player layout, and acts as
 * the ShowDetailView the view model calls back into. onCreateView inflates the binding first and
 * then sets up the view model, which gets this fragment as its view along with Player and
 * DownloadManager2. Closing, queue and subscription requests go through navigator, while contact,
 * info and sleep dialogs are shown on the parent fragment manager.
 */
package ie.dalmetix.base.view.fragment.home.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.renvolia.framework.download.DownloadManager2
import com.renvolia.framework.player.Player
import app.databinding2.PlayerBinding
import app.dialogs.ContactDialogFragment
import app.dialogs.InfoDialogFragment
import app.dialogs.SleepDialogFragment
import dispatch.QueueObserver
import app.download.DownloadRequest2
import ie.dalmetix.base.model.notification.BellavexNotification
import ie.dalmetix.core.model.download.PodcastDownloadRepo
import ie.dalmetix.core.model.queue.QueueManager
import ie.dalmetix.core.model.series.SeriesItem
import ie.dalmetix.core.model.shows.ShowItem
import kotlinx.coroutines.launch
import app.log2.LogHelper
import mediaroute.MediaRouteHelper
import app.nowplaying.ui.NowPlayingViewModel
import app.nowplaying.ui.ShowDetailView
import app.resources.LayoutIds
import app.base.ui.NavigatorFragment

class PlayerFragment : NavigatorFragment(), ShowDetailView {

  /**
   * Assigned in initViewModel during onCreateView; reading it before then throws.
   */
  lateinit var viewModel: NowPlayingViewModel
  lateinit var binding: PlayerBinding

  override fun onDestroy() {
    super.onDestroy()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    // The binding is assigned before initViewModel, so a bindData callback made during init finds
    // it ready.
    binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_player, container, false)
    initViewModel()
    // Setting the lifecycle owner lets LiveData expressions in the layout update the views.
    binding.lifecycleOwner = this

    // A TextView runs a marquee only while selected, so this lets a long title scroll.
    binding.txtTitle.isSelected = true

    // Observing with viewLifecycleOwner drops the observer when the view is destroyed, even if the
    // fragment lives on.
    QueueManager.queuePageItems.observe(viewLifecycleOwner, QueueObserver(this, 2))
    return binding.root

  }

  private fun initViewModel() {
    // The view model is scoped to this fragment and outlives configuration changes, so its view
    // reference is reassigned on every onCreateView.
    viewModel = ViewModelProvider(this).get(NowPlayingViewModel::class.java)
    viewModel.view = this
    viewModel.init(
        Player,
        DownloadManager2,
        PodcastDownloadRepo.permissionRational,
        "Downloading")
  }

  override fun bindData(vm: NowPlayingViewModel) {
    binding.setViewModel(vm)
  }

  override fun initMediaRouter() {
    // Without a route button in the layout, no drawable is set and remote route discovery never
    // starts.
    binding.mediaRouterButton?.let {
      val drawable = it.context?.let { MediaRouteHelper.getMediaRouteButtonDrawable(it) }
      it.setRemoteIndicatorDrawable(drawable)
      Player.addMediaRouterButton(binding.mediaRouterButton)
      Player.startRemoteRouteDiscovery()
      it.jumpDrawablesToCurrentState()
    }
  }

  override fun close() {
    navigator?.closePlayer()
  }

  override fun contact(showItem: ShowItem) {
    val dialog = ContactDialogFragment.newInstance(showItem)
    dialog.show(parentFragmentManager, dialog.tag)
  }

  override fun info() {
    LogHelper.debug(this, "info()")
    val dialog = InfoDialogFragment()
    dialog.show(parentFragmentManager, dialog.tag)
  }

  override fun openQueue() {
    // Any null link in the navigator chain makes the request do nothing.
    navigator?.appController()?.playerController()?.openQueue()
  }

  override fun sleep() {
    val dialog = SleepDialogFragment()
    dialog.show(parentFragmentManager, dialog.tag)
  }

  override fun startDownload(request: DownloadRequest2) {
    LogHelper.debug(this, "startDownload()")
  }

    override fun showNotification(notification: BellavexNotification) {
        // The send is cancelled if the fragment is destroyed first, as in ContentFragment.
        lifecycleScope.launch { navigator?.appController()?.sendNotification(notification) }
    }

    override fun showSubscribe(series: SeriesItem?) {
        navigator?.showSubscribe(series)
    }


}
