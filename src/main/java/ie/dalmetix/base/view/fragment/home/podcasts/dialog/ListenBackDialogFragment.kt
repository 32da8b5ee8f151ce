/*
 * Shows one podcast item in a dialog that is backed by PodcastDetailsViewModel. newInstance puts
 * the item into the arguments, and onAttach reads it back and gets a navigator. onCreateView then
 * inflates the binding, attaches itself as the view model's view and initialises the view model
 * with the item and Player. After that the view model drives the dialog through the
 * PodcastDetailView callbacks: binding data, navigating on read more, and starting downloads. Each
 * of those callbacks ends by dismissing the dialog.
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
import app.databinding2.FragmentListenBackDialogBinding
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar
import com.renvolia.framework.analytics.Analytics
import com.renvolia.framework.download.DownloadManager2
import com.renvolia.framework.player.Player
import com.renvolia.framework.utils.connectivity.isNetworkWifiOrEthernet as isWifiOrEthernet
import app.download.DownloadRequest2
import ie.dalmetix.core.model.analytics.BellaVexAnalytics
import ie.dalmetix.core.model.podcasts.PodcastItem
import app.log2.LogHelper
import app.podcast.detail.PodcastDetailView
import app.podcast.detail.PodcastDetailsViewModel
import app.resources.AppInitializer
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.di.navigation.Router
import app.theme.WifiWarningListener
import app.base.ui.BaseDialogFragment

class ListenBackDialogFragment : BaseDialogFragment(), PodcastDetailView {

    /**
     * Set only in onCreateView; bindData before then would fail on the uninitialised lateinit.
     */
    private lateinit var binding: FragmentListenBackDialogBinding
    /**
     * Must be set by onAttach before onCreateView passes it to the view model.
     */
    private lateinit var podcastItem: PodcastItem

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both podcastItem and navigator are set only when arguments exist; the cast throws if
        // "intent_podcast" is absent or holds another type.
        arguments?.run {
            podcastItem = getSerializable("intent_podcast") as PodcastItem
            navigator = Router.INSTANCE.provideNavigator()
        }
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
            inflater,
            LayoutIds.fragment_listen_back_dialog,
            container,
            false
        )

        // ViewModelProvider(this) scopes the view model to this fragment, so re-creating the view
        // gets the same instance back; view is assigned before init runs.
        val viewModel = ViewModelProvider(this).get(PodcastDetailsViewModel::class.java)
        viewModel.view = this
        viewModel.init(podcastItem, Player)
        // Lets LiveData used in the layout's bindings update while this fragment's lifecycle is
        // active.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * With no navigator the dialog is only dismissed.
     */
    override fun onReadMore(podcastItem: PodcastItem) {
        navigator?.navigateTo(podcastItem)
        dismiss()
    }

    override fun startDownload(request: DownloadRequest2) {
        val content = request.content
        val currentActivity = activity

        // The warning is shown when "SettingsWifiOnly" is true, and there is no
        // activity or it is not on Wi-Fi or Ethernet. Otherwise the download starts.
        if ((AppInitializer.instance?.appSettings?.run {
                // If settings or the activity are unavailable, the elvis yields false, so for
                // example a null appSettings starts the download even on mobile data.
                getBoolean(
                    "SettingsWifiOnly",
                    false
                )
            } ?: false) && (currentActivity == null || !currentActivity.isWifiOrEthernet())
        ) {
            // With no activity the warning cannot be shown, yet the dialog is still dismissed
            // below.
            currentActivity?.findViewById<ViewGroup>(android.R.id.content)
                ?.apply {
                    val snackbar = Snackbar.make(
                        this,
                        StringResourceIds.misc_wifi_warning,
                        Snackbar.LENGTH_INDEFINITE
                    )
                    // Allows the warning text to wrap instead of being cut to one line; R here is
                    // the Material library's, which owns snackbar_text.
                    snackbar.view.findViewById<TextView>(R.id.snackbar_text)?.isSingleLine = false
                    // Set the action of the snackbar
                    snackbar.setAction(StringResourceIds.misc_ok, WifiWarningListener(snackbar))
                    snackbar.show()
                }
        } else {
            // Only PodcastItem content sends the DOWNLOAD_CONTENT event; other content downloads
            // without it.
            if (content is PodcastItem) {
                val event = Analytics.newEvent(BellaVexAnalytics.Event.DOWNLOAD_CONTENT)
                BellaVexAnalytics.addPodcastValuesForEvent(event, content)
                Analytics.sendAnalyticEvent(event)
            }
            DownloadManager2.startDownload(request, currentActivity)
        }

        // dismiss the podcast dialog fragment
        dismiss()
    }

    /**
     * Called by the view model to hand itself to the layout; binding must already be inflated.
     */
    override fun bindData(vm: PodcastDetailsViewModel) {
        binding.viewModel = vm
    }


    companion object {
        @JvmStatic
        fun newInstance(
            podcastItem: PodcastItem,
        ): ListenBackDialogFragment =
            ListenBackDialogFragment().apply {
                // Uses the same key that onAttach reads back.
                arguments = Bundle().apply {
                    putSerializable("intent_podcast", podcastItem)
                }
            }
    }
}
