/*
 * Hosts a web page screen: the fragment reads a URL, content type, title and published date from
 * its arguments and passes the URL to a fragment-scoped WebViewModel. It also sends one analytics
 * view event each time its view is created. newInstance packs these arguments, and onAttach
 * unpacks them before onCreateView needs them, because attach comes before view creation in the
 * fragment lifecycle.
 */
package webview2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.analytics4.newEvent
import app.base.ui.NavigatorFragment
import app.web.WebPageView as ViewModelCallbacks
import app.databinding2.WebviewBinding
import app.resources.LayoutIds
import webview.WebViewModel
import com.renvolia.framework.analytics.Analytics
import com.renvolia.framework.base.analytics.AIMAnalyticEvent
import ie.dalmetix.core.model.analytics.BellaVexAnalytics
import ie.dalmetix.core.model.stations.StationRepo

/**
 * Also serves as the view model's callback target, assigned as its view in onCreateView.
 */
class WebViewFragment : NavigatorFragment(), ViewModelCallbacks {
    private lateinit var binding: WebviewBinding
    /**
     * All four stay null when there is no arguments bundle or a key is missing; later code puts
     * empty strings in place of null.
     */
    private var webUrl: String? = null
    private var intentType: String? = null
    private var intentTitle: String? = null
    private var publishedDate: String? = null

    /**
     * Attaches the given view model to the data-binding layout so its bound expressions read from
     * it.
     */
    override fun bindData(vm: WebViewModel) {
        binding.setViewModel(vm)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            webUrl = it.getString("extra_web_url")
            intentType = it.getString("intent_type")
            intentTitle = it.getString("intent_title")
            publishedDate = it.getString("intent_published")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_webview, container, false, null)
        // ViewModelProvider(this) returns the same instance across view recreations for this
        // fragment, yet init runs again on each onCreateView; a missing URL is passed as an empty
        // string.
        ViewModelProvider(this).get(WebViewModel::class.java).apply {
            view = this@WebViewFragment
            init(this@WebViewFragment.webUrl ?: "")
        }
        // Lets LiveData-backed binding expressions update while this fragment is active.
        binding.lifecycleOwner = this

        //region Analytics Event
        var analyticEvent: AIMAnalyticEvent = Analytics.newEvent(BellaVexAnalytics.Event.VIDEO_VIEW)
        // Only the exact type "post" counts as an article; every other value, null included, is
        // reported as a video view.
        if ("post" == intentType) {
            analyticEvent = Analytics.newEvent(BellaVexAnalytics.Event.ARTICLE_VIEW)
        }
        analyticEvent.apply {
            putValue(BellaVexAnalytics.PlaceHolder.TITLE, intentTitle ?: "")
            // The station title is read once, when the event is built, from the repository's
            // current selection.
            putValue(BellaVexAnalytics.PlaceHolder.STATION, StationRepo.selectedStation.value?.title ?: "")
            putValue(BellaVexAnalytics.PlaceHolder.STREAM_TYPE, "primary")
            putValue(BellaVexAnalytics.PlaceHolder.REGISTERED, BellaVexAnalytics.isRegistered)
            putValue(BellaVexAnalytics.PlaceHolder.PUBLISHED_DATE, publishedDate ?: "")
        }
        Analytics.sendAnalyticEvent(analyticEvent)
        //endregion

        return binding.root
    }

    companion object {
        fun newInstance(url: String, intentType: String?, intentTitle: String?, publishedDate: String?): WebViewFragment {
            val fragment = WebViewFragment()
            val args = Bundle().apply {
                putSerializable("extra_web_url", url)
                putSerializable("intent_type", intentType)
                putSerializable("intent_title", intentTitle)
                putSerializable("intent_published", publishedDate)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
