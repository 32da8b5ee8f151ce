package adrequest

import analytics.AnalyticsCore
import analytics.AnalyticsLifecycle
import android.net.Uri
import com.obleno.common.SDKError
import pal.PalNonceHandler

/*
* @property uri Uri built from `urlString`
* @property analyticsLifecycle AnalyticsLifecycle object used for tracking the request's lifecycle
* @property maxAds Maximum number of ads allowed to be returned
* @property enableEmptyAdsReporting whether empty ad responses are reported
* @property palNonceHandler PAL nonce handler, always null
*/
class AdRequest(analyticsCustomData: AnalyticsCore? = null) {
    var uri: Uri? = null

    internal val analyticsLifecycle: AnalyticsLifecycle = AnalyticsLifecycle(analyticsCustomData)

    internal var maxAds: Int = 0
    internal var enableEmptyAdsReporting: Boolean = false

    /**
     * Reads always return null and writes are dropped, so no handler is ever held.
     */
    var palNonceHandler: PalNonceHandler?
        get() = null
        set(value) {}

    /**
     * Initialize an object from the Builder
     * @param urlString String used for setting `uri`
     * @param analyticsCustomData custom parameters for analytics events
     * @param palNonceHandler PAL nonce handler, not kept
     */
    private constructor(
        urlString: String,
        analyticsCustomData: AnalyticsCore?,
        palNonceHandler: PalNonceHandler?
    ) : this(analyticsCustomData) {
        // The string is parsed without validation; a malformed value fails only later, when the
        // handler checks the URL.
        this.uri = Uri.parse(urlString)
    }

    /**
     * Builder class used by `AdRequest` for initialization
     * @property urlString String used for setting `AdRequest.uri`
     * @property analyticsCustomData custom parameters for analytics events
     */
    class Builder{
        var urlString: String? = null
            private set
        var analyticsCustomData: AnalyticsCore? = null
            private set

        val palNonceHandler: PalNonceHandler?
            get() = null

        fun withUrlString(urlString: String): Builder {
            this.urlString = urlString
            return this
        }

        /** The handler is not kept */
        fun withNonceHandler(palNonceHandler: PalNonceHandler): Builder {
            // The handler argument is ignored; the built request passes null in its place.
            return this
        }

        fun withAnalyticsCustomData(analyticsCustomData: AnalyticsCore?): Builder {
            this.analyticsCustomData = analyticsCustomData
            return this
        }


        fun build(): AdRequest {
                // A builder that never received a URL string throws MISSING_URL instead of
                // building a request without a uri.
                return urlString?.let { AdRequest(it, analyticsCustomData, null) }
                    ?: throw SDKError.buildSdkError(SDKError.SDKErrorCode.MISSING_URL)
        }
    }
}
