/*
 * Fetches VAST ads for an AdRequest by walking a tree of responses in which each wrapper leads to
 * a further fetch. requestAds logs a request event and passes itself, a fresh MacroContext and the
 * caller's handler to an AdvertisingIdHandler. retrieveAds checks the request host, builds a root
 * AdTreeNode, a FinalAdTreeLauncher and an AdTreePhaser, then starts retrieveAdNode, which checks
 * wrapper rules and queues a fetch through the TaskQueue with a VastResultHandler. Every queued
 * fetch first registers a party on the phaser. processFinalAdTree turns the finished tree into ads
 * and error URLs, fires wrapper error URLs and posts the result on the main dispatcher.
 */
package adrequest

import ad.manager.AdManager
import ad.companion.VastAd as AdData
import app.ads2.AdDetails
import adtree.AdTreeAdResponse
import adtree.AdTreeNode
import adtree.AdTreePhaser
import callback.AdResponseCallback
import callback.ComposableFunction
import com.ad.core.adFetcher.model.Ad
import com.ad.core.analytics.defaultAnalyticsParams
import com.ad.core.macro.MacroContext
import com.ad.core.macro.internal.replaceMacros
import com.obleno.common.SDKError
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.common.macro.VASTErrorCode
import com.obleno.core.device.UserAgentProvider
import com.obleno.core.request2.AdResultForwarder
import com.obleno.core.request2.AdvertisingIdHandler
import com.obleno.core.request2.FinalAdTreeLauncher
import com.obleno.core.request2.VastResultHandler
import fetcher.FetcherManager
import fetcher.TaskQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ads.player.AppContextHolder
import java.net.URL
import java.util.UUID
import java.util.concurrent.Phaser

/**
 * Class managing the network part which is responsible for retrieving an ad (or ads) from a VAST tag URL
 * @property timeout time used for fetching the ad from URL
 * @property maxAds maximum number of ads allowed to be returned from the VAST URL
 * @property adFetcherManager AdFetcherManager object which is responsible for fetching the ad from URL
 * @property allowedHosts a list of valid host domains
 */
class AdRequestHandler (
    val adRequest: AdRequest
) {

    var timeout: Double = 3.0
        set(value) {
            // The timeout has a floor of 3.0: setting 1.5 stores 3.0, while 10.0 is kept as it is.
            field = Math.max(value, 3.0)
        }

    /**
     * Copied once at construction, so later changes to adRequest.maxAds are not seen here.
     */
    val maxAds = adRequest.maxAds

    /**
     * cancelAll, retrieveAdNode and processFinalAdTree all cast this to TaskQueue, so any other
     * FetcherManager put here makes those calls throw ClassCastException.
     */
    internal var adFetcherManager : FetcherManager = TaskQueue()

    /**
     * Hosts are matched in retrieveAds either exactly or as a parent domain of the request host.
     */
    private val allowedHosts = listOf("adserver.example", "musicservice.example", "mediagroup.example", "localhost")


    /** Retrieve ads from the VAST tag URL
     * @param macrosReplacementHandler callback receiving the result of the request
     */
    internal fun retrieveAds(macroContext: MacroContext, macrosReplacementHandler: AdResponseCallback) {

        // Starts true, so a request whose uri or host is null passes this check and fails later in
        // retrieveAdNode instead.
        var allowed = true
        this.adRequest.uri?.host?.also { host ->
            allowed = allowedHosts.any {
                // The leading dot makes "ads.adserver.example" match while "myadserver.example"
                // does not, and both comparisons ignore case.
                host.equals(it, ignoreCase = true) || host.endsWith(".$it", ignoreCase = true)
            }
        }

        // A rejected host is logged as a request error and reported to the callback with no ads,
        // no error URLs and no tree, and nothing is fetched.
        if (!allowed) {
            val text = "request uri = ${adRequest.uri?.host}"
            System.out.println(text)
            val error = SDKError.buildSdkError(SDKError.SDKErrorCode.UNSUPPORTED_HOST)
            this.logRequestConnectionErrors(error, macroContext)
            macrosReplacementHandler(null, null, error, null)
            return
        }

        // The root has no response yet, so retrieveAdNode falls through to fetching the request
        // uri for it.
        val tree = AdTreeNode(0)
        val finalAdTreeLauncher = FinalAdTreeLauncher(this, tree, macrosReplacementHandler)
        val partyWaiter = AdTreePhaser(finalAdTreeLauncher)
        this.retrieveAdNode(tree, timeout, partyWaiter, macroContext)
        // When retrieveAdNode returned before registering a party (for example on a bad URL), no
        // fetch exists to trigger the launcher, so it is invoked here to deliver the tree holding
        // the error.
        if (partyWaiter.getRegisteredParties() == 0 && partyWaiter.phase == 0) {
            finalAdTreeLauncher.invoke()
        }
    }

    /** Cancel all the requests managed by adFetcherManager  */
    fun cancelAll() {
        (adFetcherManager as TaskQueue).cancelAll()
    }

    fun requestAds(responseHandler: ComposableFunction) {
        // Each call gets a new random request id, placed in the macro context that is used both
        // for analytics and for macro replacement.
        val requestId = UUID.randomUUID().toString()
        val macroContext = MacroContext(null, null, null, null, null, null, null, requestId)
        val additionalParams =
            defaultAnalyticsParams(context = macroContext).let{analyticsParams ->
                analyticsParams.plus("adsLifecycleId" to this.adRequest.analyticsLifecycle.adsLifecycleId)
            }
        val requestAdsEvent = AnalyticsEvent(
            name = "request-ads",
            category = "ADRET",
            level = AnalyticsCollector.Level.INFO,
            additionalParams = additionalParams,
            customParams = this.adRequest.analyticsLifecycle.analyticsCore?.customParams?.toMap(),
        )
        // The event is dropped silently when no analytics manager is set.
        AppContextHolder.analyticsManager?.log(requestAdsEvent)


        val advertisingIdHandler: AdvertisingIdHandler = AdvertisingIdHandler(this, macroContext, responseHandler)
        // The chain continues in the AdvertisingIdHandler, which holds this handler, the macro
        // context and the caller's response handler.
        com.ad.core.AdvertisementSettings.getAdvertisingSettings(advertisingIdHandler)
    }



    /** Retrieve ads from the VAST tag URL
     * @param macroContext contains the metadata for macro replacement in the tag URL
     * @param responseHandler callback receiving the result of the request
     */
    internal fun requestAdsList(macroContext: MacroContext, responseHandler: (List<AdDetails>?, Map<Int, List<String>>?, Error?, String?) -> Unit) {
        // Adapts the list-based callback to the AdResponseCallback shape that retrieveAds expects.
        val bridge = AdResultForwarder(responseHandler)
        this.retrieveAds(macroContext, bridge)
    }

    companion object {
        /**
         * Header key read by updateXPaidValue from fetch response headers.
         */
        const val XPAID_HEADER_KEY = "aw_0_awz.xpaid"
    }

    /**
     * While null, the events built by logAdManagerCreated and logRequestConnectionErrors leave out
     * the responseTime key.
     */
    internal var responseTime: Long? = null


    /**
     * This method is called recursively in order to fetch VASTs from wrapper URLs, handling redirections in each step
     * @param node `Node` object containing a `VAST` object
     * @param fetchTimeout timeout time used for fetching an ad from a URL
     * @param partyWaiter `AdTreePhaser` object taking track of ongoing tasks in the tree traversal
     * @param macroContext Object of type `MacroContext` which is needed by the tree root node. It contains all the parameters
     * for replacing the macros from the VAST URL.
     */
    internal fun retrieveAdNode(
        node: AdTreeNode,
        fetchTimeout: Double,
        partyWaiter: Phaser,
        macroContext: MacroContext,
    ) {
        var wrapperURL: String? = null
        // Starts as the wrapper-URL error and changes to BAD_URL only when the node falls back to
        // the request uri.
        var errorCode = SDKError.SDKErrorCode.BAD_VAST_WRAPPER_URL
        val res = node.response
        // Only AdTreeAdResponse nodes are inspected; the root, which has no response yet, skips
        // straight to fetching the request uri.
        if (res is AdTreeAdResponse) {
            val wrapper = res.ad?.wrapper
            if (wrapper != null) {
                wrapperURL = wrapper.url
                /* Check if wrapping is allowed in the master */
                val masterRes =
                    node.parent?.response
                if (masterRes is AdTreeAdResponse) {
                    val allowWrapper = masterRes.ad?.wrapper?.allowWrapper
                    // Only an explicit false on the parent's wrapper blocks this node; a null
                    // value is treated as allowed.
                    if (allowWrapper == false) {
                        val allowWrapperError = SDKError.buildSdkError(SDKError.SDKErrorCode.WRAPPER_NOT_ALLOWED)
                        node.error = allowWrapperError
                        this.logRequestConnectionErrors(allowWrapperError, macroContext)
                        return
                    }
                }
                /* Check depth */var depth = 0
                // Counts only ancestors that themselves have a parent, so the root is left out:
                // for the chain node, A, B, root, A and B are counted and depth is 2.
                var par = node.parent
                while (par != null) {
                    if (par.parent != null) {
                        depth++
                    }
                    par = par.parent
                }
                // Fetching stops when the count is exactly 5, with the node marked WRAPPER_LIMIT.
                if (depth == 5) {
                    val depthError = SDKError.buildSdkError(SDKError.SDKErrorCode.WRAPPER_LIMIT)
                    node.error = depthError
                    this.logRequestConnectionErrors(depthError, macroContext)
                    return
                }
            }
            val inline = res.ad?.inLine
            // An inline ad ends the walk at this node; a node whose ad is both wrapper and inline
            // has already passed the wrapper checks above.
            if (inline != null) {
                /* An inline ad needs no further fetch */
                return
            }
        }
        /* Validate wrapper URL */
        var url = wrapperURL
        if (url == null) {
            // With a null uri, toString yields the text "null", which URL rejects, so the node
            // fails with BAD_URL.
            url = adRequest.uri.toString()
            errorCode = SDKError.SDKErrorCode.BAD_URL
        }
        try {
            // The URL object is built only to check the string; any exception marks the node with
            // errorCode and stops this branch.
            URL(url)
        } catch (e: Exception) {
            val wrapperURLError = SDKError.buildSdkError(errorCode)
            node.error = wrapperURLError
            this.logRequestConnectionErrors(wrapperURLError, macroContext)
            return
        }
        // A new context carrying the client user agent is merged with the request's macro context,
        // and macros are replaced only after the raw URL passed the check.
        val context = MacroContext(null, null, null, null, null, null, 1, clientUA = UserAgentProvider.getClientUA(null))
        context.updateContext(macroContext)
        url = url.replaceMacros(context)

        // Registering before queuing the fetch means the phaser already counts it, which the check
        // in retrieveAds depends on.
        partyWaiter.register()

        val startTime = System.currentTimeMillis()
        val vastResultHandler = VastResultHandler(this, startTime, node, context, partyWaiter, macroContext, fetchTimeout)
            (this.adFetcherManager as TaskQueue).fetch(url, fetchTimeout, vastResultHandler)
    }

    /**
     * Log the creation of an ad manager as an analytics event
     */
    internal fun logAdManagerCreated(adManager: AdManager) {
        val additionalParams = mutableMapOf<String, Any>()
        // Base parameters come from the ad manager; responseTime is added only when it has been
        // set.
        additionalParams.putAll(defaultAnalyticsParams(adManager, null, null))
        responseTime?.let {
            additionalParams["responseTime"] = it
        }
        val adManagerCreatedEvent = AnalyticsEvent(
            name = "ad-manager-created",
            category = "ADRET",
            level = AnalyticsCollector.Level.INFO,
            additionalParams = additionalParams,
            customParams = this.adRequest.analyticsLifecycle.analyticsCore?.customParams?.toMap(),
        )
        AppContextHolder.analyticsManager?.log(adManagerCreatedEvent)
    }

    /**
     * Collect the ads and error URLs of the finished tree, fire the error tracking URLs of failed nodes
     * and hand the result to the handler on the main thread
     */
    internal fun processFinalAdTree(tree: AdTreeNode, responseHandler: AdResponseCallback) {
        val nodes = tree.allNodes()
        val errorUrls = mutableMapOf<Int, MutableList<String>>()
        val ads = mutableListOf<AdData>()
        // index of the last ad found; error URLs are grouped under the index of the next ad
        var adIndex = -1
        for (node in nodes) {
            var adData: AdData? = null
            val response = node.response
            if (response != null) {
                val nodeErrorUrls = response.errorUrls
                if (nodeErrorUrls != null && nodeErrorUrls.isNotEmpty()) {
                    val nextIndex = adIndex + 1
                    if (errorUrls[nextIndex] == null) {
                        errorUrls[nextIndex] = mutableListOf()
                    }
                    // Every response error URL gets the same NO_VAST_RESPONSE_AFTER_WRAPPER code,
                    // whatever actually happened to that node.
                    val errorContext = MacroContext(
                        null, null, null, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null,
                        VASTErrorCode.NO_VAST_RESPONSE_AFTER_WRAPPER
                    )
                    for (errorUrl in nodeErrorUrls) {
                        errorUrls[nextIndex]?.add(errorUrl.replaceMacros(errorContext))
                    }
                }
            }
            // Only childless nodes holding an inline ad become ads; their ancestors' ads are
            // collected nearest first as the wrapper chain.
            if (node.children == null && response is AdTreeAdResponse) {
                val ad = response.ad
                if (ad != null && ad.inLine != null) {
                    val parents = mutableListOf<AdTreeNode>()
                    var parent = node.parent
                    while (parent != null) {
                        parents.add(parent)
                        parent = parent.parent
                    }
                    val wrapperAds = mutableListOf<Ad>()
                    for (parentNode in parents) {
                        val parentResponse = parentNode.response
                        val wrapperAd = if (parentResponse is AdTreeAdResponse) parentResponse.ad else null
                        if (wrapperAd != null) {
                            wrapperAds.add(wrapperAd)
                        }
                    }
                    // The index is raised after this node's own error URLs were grouped, so an
                    // inline node's error URLs share its ad index.
                    adIndex++
                    adData = AdData(ad.id, ad, wrapperAds)
                }
            }
            if (adData != null) {
                ads.add(adData)
            }
        }

        // Each leaf with an error fires the wrapper error URLs of itself and of every ancestor,
        // with the macro code taken from that leaf's error.
        val errorNodes = tree.leafNodes()
        for (node in errorNodes) {
            val error = node.error
            if (error != null) {
                val errorContext = MacroContext(
                    null, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null,
                    error.sdkErrorCode?.vastErrorCode()
                )
                val chain = mutableListOf(node)
                val parents = mutableListOf<AdTreeNode>()
                var parent = node.parent
                while (parent != null) {
                    parents.add(parent)
                    parent = parent.parent
                }
                chain.addAll(parents)
                for (chainNode in chain) {
                    val response = chainNode.response
                    if (response is AdTreeAdResponse) {
                        val wrapperErrorUrls = response.ad?.wrapper?.errors
                        if (wrapperErrorUrls != null) {
                            for (errorUrl in wrapperErrorUrls) {
                                (this.adFetcherManager as TaskQueue).eventFetch(errorUrl, errorContext, null)
                            }
                        }
                    }
                }
            }
        }

        // The result is posted on the main dispatcher, and an error is passed on only when no ad
        // was found: the first leaf error in leafNodes order.
        CoroutineScope(Dispatchers.Main).launch {
            val error = if (ads.isEmpty()) errorNodes.firstOrNull { it.error != null }?.error else null
            responseHandler(ads, errorUrls, error, tree)
        }
    }

    /**
     * Keep the first xpaid header value when the response holds inline ads
     */
    internal fun updateXPaidValue(nodes: List<AdTreeNode>?, headers: Pair<*, Map<String, List<String>>?>?) {
        try {
            // Only the first value of the header is used, and it is stored in the shared
            // AppContextHolder rather than on this handler.
            val xpaid = headers?.second?.get(XPAID_HEADER_KEY)
            if (xpaid != null && xpaid.size > 0) {
                val inlineNodes = nodes?.filter { it.response?.ad?.inLine != null }
                // The header is kept only when at least one of the given nodes holds an inline ad;
                // otherwise the previous value stays.
                if (inlineNodes != null && inlineNodes.size > 0) {
                    AppContextHolder.xpaidHeader = xpaid[0]
                    System.out.println("Setting new xpaid header: " + AppContextHolder.xpaidHeader)
                }
            }
        } catch (e: Exception) {
            // a missing or malformed header leaves the previous value
        }
    }

    /**
     * Log the fetch errors as analytics events
     */
    internal fun logRequestConnectionErrors(
        error: SDKError,
        macroContext: MacroContext
    ){
        // Two no-ads codes log "no-ad-manager", a canceled request logs "cancel-request-ads" with
        // neither error code nor responseTime, and every other code logs "request-ads-error" with
        // an added vastError.
        when(error.sdkErrorCode){
            SDKError.SDKErrorCode.NO_ADS_OR_ERRORS_IN_VAST, SDKError.SDKErrorCode.NO_ADS -> {
                val additionalParams =
                    defaultAnalyticsParams(context = macroContext).let{analyticsParams ->
                        analyticsParams.plus("adsLifecycleId" to this.adRequest.analyticsLifecycle.adsLifecycleId)
                            .plus("error" to error.sdkErrorCode.rawValue.toString())
                    }.toMutableMap()
                responseTime?.let {
                    additionalParams["responseTime"] = it
                }
                val noAdManagerEvent = AnalyticsEvent(
                    name = "no-ad-manager",
                    category = "ADRET",
                    level = AnalyticsCollector.Level.ERROR,
                    additionalParams = additionalParams,
                    customParams = this.adRequest.analyticsLifecycle.analyticsCore?.customParams?.toMap(),
                )
                AppContextHolder.analyticsManager?.log(noAdManagerEvent)
            }
            SDKError.SDKErrorCode.REQUEST_CANCELED ->{
                val additionalParams =
                    defaultAnalyticsParams(context = macroContext).let{analyticsParams ->
                        analyticsParams.plus("adsLifecycleId" to this.adRequest.analyticsLifecycle.adsLifecycleId)
                    }
                val cancelRequestEvent = AnalyticsEvent(
                    name = "cancel-request-ads",
                    category = "ADRET",
                    level = AnalyticsCollector.Level.INFO,
                    additionalParams = additionalParams,
                    customParams = this.adRequest.analyticsLifecycle.analyticsCore?.customParams?.toMap(),
                )
                AppContextHolder.analyticsManager?.log(cancelRequestEvent)
            }
            else ->{
                val additionalParams =
                    defaultAnalyticsParams(context = macroContext).let{analyticsParams ->
                        analyticsParams.plus("adsLifecycleId" to this.adRequest.analyticsLifecycle.adsLifecycleId)
                            .plus("error" to error.sdkErrorCode.rawValue.toString())
                    }.toMutableMap()
                responseTime?.let {
                    additionalParams["responseTime"] = it
                }
                // The VAST code of the SDK error is converted to Int and then stored as a string
                // in the event parameters.
                val vastError = error.sdkErrorCode.vastErrorCode().toInt()
                additionalParams["vastError"] = vastError.toString()
                val requestAdsErrorEvent = AnalyticsEvent(
                    name = "request-ads-error",
                    category = "ADRET",
                    level = AnalyticsCollector.Level.ERROR,
                    additionalParams = additionalParams,
                    customParams = this.adRequest.analyticsLifecycle.analyticsCore?.customParams?.toMap(),
                )
                AppContextHolder.analyticsManager?.log(requestAdsErrorEvent)
            }
        }
    }
}
