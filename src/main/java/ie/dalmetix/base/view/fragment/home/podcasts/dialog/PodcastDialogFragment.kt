/*
 * Shows one podcast item in a bottom sheet dialog that is backed by PodcastPlaylistViewModel. The
 * item can come with an optional playlist. newInstance puts the item and the playlist id into the
 * arguments, and onAttach turns them back into a PodcastItem and a PlaylistItem looked up through
 * PlaylistRepo. onCreateView inflates the binding, initialises the view model with both items and
 * Player, and opens the sheet fully expanded. The view model then calls back through
 * SeriesDetailView. Most callbacks navigate or hand off to HostActivity and then dismiss;
 * showNotification only posts a notification and leaves the dialog open. A download either shows a
 * Wi-Fi warning or starts, and the dialog then closes.
 */
package ie.dalmetix.base.view.fragment.home.podcasts.dialog

import app.analytics4.newEvent
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.databinding2.PodcastDialogBinding
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.renvolia.framework.analytics.Analytics
import com.renvolia.framework.download.DownloadManager2
import com.renvolia.framework.player.Player
import com.renvolia.framework.utils.connectivity.isNetworkWifiOrEthernet as isWifiOrEthernet
import app.download.DownloadRequest2
import app.host.HostActivity
import ie.dalmetix.base.model.notification.BellavexNotification
import ie.dalmetix.core.model.analytics.BellaVexAnalytics
import ie.dalmetix.core.model.playlist.PlaylistItem
import ie.dalmetix.core.model.playlist.PlaylistRepo
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.series.SeriesItem
import ie.dalmetix.core.model.series.SeriesRepo
import kotlinx.coroutines.launch
import app.log2.LogHelper
import app.podcast.detail.PodcastPlaylistViewModel
import app.podcast.detail.SeriesDetailView
import app.resources.AppInitializer
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.di.navigation.Router
import app.theme.WifiWarningListener
import app.base.ui.BaseDialogFragment

/**
 * Dialog that shows a podcast and has option to download it
 */

class PodcastDialogFragment : BaseDialogFragment(), SeriesDetailView {

    /**
     * Set in onCreateView; bindBefore that would fail, and bottomSheetBehavior reads it lazily.
     */
    private lateinit var binding: PodcastDialogBinding
    private lateinit var podcastItem: PodcastItem
    /**
     * Stays null when no playlist id was passed or the repo finds none; the view model receives it
     * as is.
     */
    private var playlistItem: PlaylistItem? = null

    /**
     * Resolved on first use, which happens in onCreateView after binding exists; from() requires
     * lytInfo to carry a BottomSheetBehavior in its layout params.
     */
    private val bottomSheetBehavior by lazy { BottomSheetBehavior.from(binding.lytInfo) }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Without arguments podcastItem stays uninitialised and onCreateView would fail reading
        // it.
        arguments?.run {
            podcastItem = getSerializable("intent_podcast") as PodcastItem
            // newInstance stores the id with putSerializable; getString still returns it because
            // the stored object is a String.
            playlistItem =  getString("intent_playlist")?.run {
                PlaylistRepo.getPlaylist(this)
            }
        }

        // Unlike the item, the navigator is obtained even when there are no arguments.
        navigator = Router.INSTANCE.provideNavigator()
    }

    override fun onClose() {
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LogHelper.debug(this, "onCreateView()")

        binding = DataBindingUtil.inflate(
                inflater, LayoutIds.fragment_podcast_dialog, container, false
        )

        // The view model is scoped to this fragment and given this as its view before init.
        val viewModel = ViewModelProvider(this).get(PodcastPlaylistViewModel::class.java)
        viewModel.view = this
        viewModel.init(podcastItem, playlistItem, Player)
        binding.lifecycleOwner = this
        // The offset is in pixels; the state is then set to expanded, so the sheet opens fully
        // rather than peeking.
        bottomSheetBehavior.expandedOffset = 80
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Looks the series up by the item's seriesId before navigating; with no navigator it only
     * dismisses.
     */
    override fun onGoToSeries(podcastItem: PodcastItem) {
        val series = SeriesRepo.getSeries(podcastItem.seriesId)
        navigator?.navigateTo(series)
        dismiss()
    }

    override fun onReadMore(podcastItem: PodcastItem) {
        navigator?.navigateTo(podcastItem)
        dismiss()
    }

    /**
     * Only a HostActivity can show the playlist; under any other activity the dialog just closes.
     */
    override fun openPlaylistBottomSheet() {
        (activity as? HostActivity)?.showPlaylist()
        dismiss()
    }

    override fun showNotification(notification: BellavexNotification) {
        // The coroutine is tied to this fragment's lifecycle and is cancelled when it is
        // destroyed; the dialog is not dismissed here.
        lifecycleScope.launch {
            navigator?.appController()?.sendNotification(notification)
        }
    }

    override fun showSubscribe(item: SeriesItem?) {
        (activity as? HostActivity)?.showSubscribe(item)
        // dismiss the podcast dialog fragment
        dismiss()
    }

    override fun startDownload(request: DownloadRequest2) {
        val content = request.content
        // The Wi-Fi check below mirrors ListenBackDialogFragment's, with the same false default
        // when settings are missing.
        LogHelper.debug(this, "startDownload()")
        val currentActivity = activity

        // The warning path runs when the "SettingsWifiOnly" setting is true,
        // and there is no activity or it is not on Wi-Fi or Ethernet. In every other case the
        // download starts.
        if ((AppInitializer.instance?.appSettings?.run {
                    getBoolean("SettingsWifiOnly", false)
                } ?: false) && (currentActivity == null || !currentActivity.isWifiOrEthernet())
        ) {
            // With no activity no warning appears, but the dialog is still dismissed below.
            currentActivity?.findViewById<ViewGroup>(android.R.id.content)
                ?.apply {
                    val snackbar = Snackbar.make(
                        this,
                        StringResourceIds.misc_wifi_warning,
                        Snackbar.LENGTH_INDEFINITE
                    )
                    snackbar.view.findViewById<TextView>(R.id.snackbar_text)?.isSingleLine = false
                    // Set the action of the snackbar
                    snackbar.setAction(StringResourceIds.misc_ok, WifiWarningListener(snackbar))
                    snackbar.show()
                }
        } else {
            // Only PodcastItem content sends the DOWNLOAD_CONTENT analytics event before
            // downloading.
            if (content is PodcastItem) {
                val event = Analytics.newEvent(BellaVexAnalytics.Event.DOWNLOAD_CONTENT)
                BellaVexAnalytics.addPodcastValuesForEvent(event, content)
                Analytics.sendAnalyticEvent(event)
            }
            // The current activity, possibly null, is handed to DownloadManager2 with the request.
            DownloadManager2.startDownload(request, currentActivity)
        }

        // dismiss the podcast dialog fragment
        dismiss()
    }

    /**
     * Called by the view model; requires binding to be inflated already.
     */
    override fun bindData(vm: PodcastPlaylistViewModel) {
        binding.setViewModel(vm)
    }


    companion object {
        @JvmStatic
        fun newInstance(
                item: PodcastItem?,
                playlistId: String? = null
        ): PodcastDialogFragment =
                PodcastDialogFragment().apply {
                    // The keys match those read in onAttach; a null playlistId stores null, which
                    // leaves playlistItem null.
                    arguments = Bundle().apply {
                        putSerializable("intent_podcast", item)
                        putSerializable("intent_playlist", playlistId)
                    }
                }
    }
}
