/*
 * Routes taps on list items to playback, detail screens, dialogs and downloads, and serves as an
 * abstract base for content fragments. Stations and streams are looked up in StreamRepo, started
 * on the shared Player and then shown through MainActivity's player. Series and articles are
 * pushed as new fragments onto a HostActivity. Every action checks the host activity's presence
 * and type first, so on a detached fragment or an unexpected host it does nothing. Downloads are
 * gated by the wifi-only setting before reaching DownloadManager2.
 */
package ie.dalmetix.base.view.fragment.home

import app.analytics4.newEvent
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.renvolia.framework.analytics.Analytics
import com.renvolia.framework.download.DownloadManager2
import com.renvolia.framework.player.Player
import com.renvolia.framework.utils.connectivity.isNetworkWifiOrEthernet as isWifiOrEthernet
import app.download.DownloadRequest2
import app.host.HostActivity
import com.google.android.material.R.id as ViewIds
import ie.dalmetix.base.model.notification.BellavexNotification
import ie.dalmetix.base.view.activity.home.MainActivity
import ie.dalmetix.core.model.BaseItem
import ie.dalmetix.core.model.analytics.BellaVexAnalytics
import ie.dalmetix.core.model.articles.ArticleItem
import ie.dalmetix.core.model.misc.ButtonItem
import ie.dalmetix.core.model.misc.TitleItem
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.series.SeriesItem
import ie.dalmetix.core.model.stations.StationItem
import ie.dalmetix.core.model.streams.StreamItem
import ie.dalmetix.core.model.streams.StreamRepo
import kotlinx.coroutines.launch
import likes.UnLikeDialogFragment
import listeners.ItemActionListener
import app.log2.LogHelper
import app.playback.play
import app.podcast3.PodcastActionListener
import app.resources.AppInitializer
import app.resources.StringResourceIds
import app.series2.SeriesDetailFragment
import com.google.android.material.snackbar.Snackbar
import app.theme.WifiWarningListener
import app.base.ui.NavigatorFragment
import webview2.WebViewFragment

abstract class ContentFragment : NavigatorFragment(), PodcastActionListener, ItemActionListener {

  final override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }

  /**
   * Click on the Like icon for an [BaseItem]
   */

  final override fun onLikeClick(baseItem: BaseItem) {
    // The when has no else branch, so item types not listed here, such as series or articles, get
    // no action on this path.
    when (baseItem) {
      is PodcastItem -> onOpenPlayer(baseItem)
      is StationItem -> {
        // A station with no matching stream yields null and nothing happens; with a stream,
        // playback starts before the player screen is asked to open.
        StreamRepo.getStationStream(baseItem)?.let { stream ->
          if (activity != null) {
            stream.play(Player)
            onOpenPlayer(stream)
          }
        }
      }
      is StreamItem ->
        StreamRepo.getStream(baseItem.id)?.let {
          if (activity != null) {
            // use the repo's current copy of the stream
            it.play(Player)
            onOpenPlayer(it)
          }
        }
    }
  }

  /**
   * Click on an item to go to next level details eg. StackView, open Player, style
   */

  final override fun onStackClick(baseItem: BaseItem, style: String?) {
    // Podcasts only open the player here and start no playback, while stations and streams are
    // first played through Player, as in onLikeClick.
    when (baseItem) {
      is PodcastItem -> onOpenPlayer(baseItem)
      is StationItem -> {
        StreamRepo.getStationStream(baseItem)?.let { stream ->
          if (activity != null) {
            stream.play(Player)
            onOpenPlayer(stream)
          }
        }
      }
      is StreamItem ->
        StreamRepo.getStream(baseItem.id)?.let {
          if (activity != null) {
            // use the repo's current copy of the stream
            it.play(Player)
            onOpenPlayer(it)
          }
        }
      is SeriesItem -> {
        val host = activity
        // The is check already excludes null, so a detached fragment or a host that is not a
        // HostActivity silently skips the navigation.
        if (host != null && host is HostActivity) {
          host.addFragmentOnTop(SeriesDetailFragment.newInstance(baseItem.id))
        }
      }
      is ArticleItem -> {
        val host = activity
        if (host != null && host is HostActivity) {
          // A missing article url is passed on as an empty string instead of skipping the web
          // view.
          host.addFragmentOnTop(
              WebViewFragment.newInstance(
                  baseItem.url ?: "",
                  baseItem.type,
                  baseItem.title,
                  baseItem.publishedAt
              )
          )
        }
      }
    }
  }

  fun onArticle(articleItems: List<ArticleItem>?, index: Int) {
    LogHelper.debug(this, "onArticle(}")

  }

  fun onVideo(articleItems: List<ArticleItem>?, index: Int) {
    LogHelper.debug(this, "onVideo()")

  }

  open fun onMoreButton(buttonItem: ButtonItem) {

  }

  final override fun onUnLikeClick(baseItem: BaseItem) {
    LogHelper.info(this, "onUnLikeClick(1)")
    val dialog = UnLikeDialogFragment()
    val bundle = Bundle()
    // The item reaches the dialog as a Serializable argument under the key "item", so the dialog
    // can recover it after recreation.
    bundle.putSerializable("item", baseItem)
    dialog.arguments = bundle
    // Using the child manager ties the dialog to this fragment rather than to the activity.
    dialog.show(childFragmentManager, dialog.tag)
  }

  final override fun onOptions(podcastItem: PodcastItem) {
    // No list is passed, and onPodcastOptions reads only the single item.
    onPodcastOptions(null, podcastItem)
  }

  fun onPodcastOptions(podcastItems: List<PodcastItem>?, podcastItem: PodcastItem) {
    LogHelper.debug(this, "onPodcastOptions($podcastItem")
    val host = activity
    // Any host other than a HostActivity becomes null, so showOptions is skipped.
    val hostActivity = if (host != null && host is HostActivity) {
      host
    } else null
    hostActivity?.showOptions(podcastItem)
  }

  fun onFilterByDate(titleItem: TitleItem) {
  }

  fun onFilterSort(titleItem: TitleItem) {
  }

  fun showRestrictGuest() {
  }

  fun showDigicelRestrict(intent: Intent) {
  }
  open fun onPlaybackToggle(podcastItem: PodcastItem) {
  }

  final override fun showSubscribe(item: SeriesItem?) {
  }

  fun startDownload(request: DownloadRequest2) {
    val context = request.content
    val activity = activity
    // With no activity this is false, so with wifi-only on, a detached fragment always takes the
    // warning branch.
    val networkConnected = activity?.isWifiOrEthernet() ?: false
    // A missing initializer or setting counts as false, which allows downloads on any network; for
    // example, wifiOnly false on mobile data downloads, while wifiOnly true on mobile data shows
    // the warning.
    val wifiOnly = AppInitializer.instance?.appSettings?.getBoolean("SettingsWifiOnly", false) ?: false
    // The download proceeds when the wifi-only setting is off or the device is on wifi or ethernet;
    // otherwise a warning snackbar is shown and nothing is downloaded.
    if (!wifiOnly || networkConnected) {
      // The download analytics event is sent only for podcast content, and before the download is
      // handed off.
      if (context is PodcastItem) {
        val podcastItem: PodcastItem = context
        val event = Analytics.newEvent(BellaVexAnalytics.Event.DOWNLOAD_CONTENT)
        BellaVexAnalytics.addPodcastValuesForEvent(event, podcastItem)
        Analytics.sendAnalyticEvent(event)
      }
      DownloadManager2.startDownload(request, activity)
    } else {
      // The warning attaches to the activity's content view; with no activity there is no view and
      // no warning appears.
      val fragmentRootView = activity?.findViewById<ViewGroup>(android.R.id.content)
      fragmentRootView?.let { rootView ->
        Snackbar.make(rootView, StringResourceIds.misc_wifi_warning, -2).apply {
          val tv = view.findViewById<TextView>(ViewIds.snackbar_text)
          // Turning off single-line mode lets a long warning wrap instead of being cut off.
          tv?.setSingleLine(false)
          setAction(StringResourceIds.misc_ok, WifiWarningListener(this))
          show()
        }
      }
    }
  }

  fun showNotification(notification: BellavexNotification) {
    // Launching in lifecycleScope cancels the send if the fragment is destroyed first.
    lifecycleScope.launch {
      navigator?.appController()?.sendNotification(notification)
    }
  }

  /**
   * Only a MainActivity host can open the player; any other host ignores the request.
   */
  open fun onOpenPlayer(podcastItem: PodcastItem) {
    val host = activity
    if (host != null && host is MainActivity) {
      // Restricted items show a toast using the context held by AppInitializer, then return before
      // the player opens.
      if (podcastItem.forbidFreePlay()) {
        Toast.makeText(AppInitializer.instance?.context, "This content is not available as a free play", Toast.LENGTH_LONG).show()
        return
      }
      host.openPlayer()
    }
  }

  /**
   * Streams skip the free-play check that podcasts go through and open the player directly.
   */
  fun onOpenPlayer(streamItem: StreamItem) {
    val host = activity
    if (host != null && host is MainActivity) {
      host.openPlayer()
    }
  }

}
