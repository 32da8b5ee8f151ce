package app.theme

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.analytics4.newEvent
import app.base.BaseActivity
import app.download.DownloadRequest2
import app.resources.AppInitializer
import app.resources.StringResourceIds
import com.google.android.material.R as MaterialR
import com.google.android.material.snackbar.Snackbar
import com.renvolia.framework.analytics.Analytics
import com.renvolia.framework.base.analytics.AIMAnalyticEvent
import com.renvolia.framework.download.DownloadManager2
import com.renvolia.framework.utils.connectivity.isWifiOrEthernet
import ie.dalmetix.base.viewmodel.ComposedViewModel
import ie.dalmetix.core.model.analytics.BellaVexAnalytics
import ie.dalmetix.core.model.podcasts.PodcastItem

/**
 * Get or create a view model from the given store owner and run [init] on it
 */
@Composable
inline fun <reified VM : ComposedViewModel> aimComposableViewModel(
        viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        },
        key: String? = null,
        factory: ViewModelProvider.Factory? = null,
        extras: CreationExtras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                // Store owners that supply default extras pass them on, so a SavedStateHandle and
                // similar can be built. Other owners get empty extras.
                viewModelStoreOwner.defaultViewModelCreationExtras
        } else {
                CreationExtras.Empty
        },
        init: VM.() -> Unit,
): VM = viewModel<VM>(viewModelStoreOwner, key, factory, extras).apply(init)

/**
 * Get or create a Hilt view model from the given store owner and run [init] on it
 */
@Composable
inline fun <reified VM : ComposedViewModel> aimHiltViewModel(
        viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
        },
        key: String? = null,
        init: VM.() -> Unit,
): VM = hiltViewModel<VM>(viewModelStoreOwner, key).apply(init)

/**
 * Walk up the context wrappers to find the hosting activity of the given type
 */
inline fun <reified Activity : BaseActivity> Context.getActivity(): Activity? {
        // Activity here is the type parameter, not android.app.Activity. The match is against the
        // reified BaseActivity subtype.
        var currentContext: Context = this
        // The loop stops at the first context that is not a ContextWrapper. It returns null when
        // no wrapper in the chain is the requested type.
        while (currentContext is ContextWrapper) {
                // The type is checked before unwrapping because an Activity is itself a
                // ContextWrapper.
                if (currentContext is Activity) return currentContext
                currentContext = currentContext.baseContext
        }
        return null
}

/**
 * Convert hex color string to jetpack compose color
 * @receiver Hex string of a color
 * @return Compose color
 */
fun String.getColor(): Color = Color(
        android.graphics.Color.parseColor("#${this.replace("#", "")}")
)


/**
 * Display gradient background in a clean way
 * @param colors Array of colors to use in background
 * @param endY End of gradient background
 * @return Returns modifier
 */
fun Modifier.gradientBackground(
        colors: List<Color>,
        endY: Float,
): Modifier = then(
        Modifier.drawBehind {
                drawRect(
                        Brush.verticalGradient(
                                colors = colors,
                                startY = 0.0f,
                                endY = endY
                        )
                )
        }
)

/**
 * Start a download of a podcast in a clean way
 * @param downloadRequest2 Podcast you want to download
 * @param activity To show wifi snack bar message
 */
fun DownloadManager2.startDownloadWithEvent(
        downloadRequest2: DownloadRequest2,
        activity: Activity?,
) {
        // Only podcast content is reported to analytics. Any other content still downloads.
        val podcast = when (val content = downloadRequest2.content) {
                is PodcastItem -> content
                else -> null
        }

        // Wifi only...
        val wifiOnly = AppInitializer.instance?.appSettings?.getBoolean("SettingsWifiOnly", false) == true
        // When this branch runs, the snackbar is shown and the function returns without starting
        // the download or sending the event.
        if (wifiOnly
                && activity?.let { isWifiOrEthernet(it) } != true) {
                // No activity or content view means nothing is shown, but the early return still
                // applies.
                activity?.findViewById<ViewGroup>(android.R.id.content)?.let { view ->
                        Snackbar.make(view, StringResourceIds.misc_wifi_warning, Snackbar.LENGTH_INDEFINITE)
                                .apply {
                                        // Lets the warning text wrap instead of being cut to one
                                        // line.
                                        val tv = this.view.findViewById<TextView>(MaterialR.id.snackbar_text)
                                        tv?.isSingleLine = false
                                        // Needed because LENGTH_INDEFINITE never times out.
                                        // Tapping the action is the only way the snackbar goes
                                        // away.
                                        setAction(StringResourceIds.misc_ok, WifiWarningListener(this))
                                        show()
                                }
                }
                return
        }

        // The event is sent before startDownload, so it is recorded even if the download later
        // fails.
        podcast?.run {
                val event: AIMAnalyticEvent = Analytics.newEvent(BellaVexAnalytics.Event.DOWNLOAD_CONTENT)
                BellaVexAnalytics.addPodcastValuesForEvent(event, this)
                Analytics.sendAnalyticEvent(event)
        }
        startDownload(downloadRequest2, activity)
}
