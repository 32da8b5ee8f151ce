package vast

import com.ad.core.adFetcher.model.Tracking

/**
 * The <NonLinearAds> of a creative: its non-linear ads and their tracking events.
 */
data class NonLinearAdsData @JvmOverloads constructor(
    var nonLinears: MutableList<NonLinearData>? = null,
    var trackingEvents: MutableList<Tracking>? = null,
    override var xmlString: String? = null
) : XmlStringProvider
