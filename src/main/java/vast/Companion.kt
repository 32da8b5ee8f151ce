package vast

import com.ad.core.adFetcher.model.Tracking
import java.math.BigDecimal

/**
 * A <Companion> ad: its size, the resources it can be shown from, its click-through and the URLs
 * fired for its events and clicks.
 */
data class Companion @JvmOverloads constructor(
    var id: String? = null,
    var width: Int? = null,
    var height: Int? = null,
    var assetWidth: Int? = null,
    var assetHeight: Int? = null,
    var expandedWidth: Int? = null,
    var expandedHeight: Int? = null,
    var apiFramework: String? = null,
    var adSlotId: String? = null,
    var pxRatio: BigDecimal? = null,
    var renderingMode: String? = null,
    var adParameters: AdParameters? = null,
    var staticResources: MutableList<StaticResource>? = null,
    var iFrameResources: MutableList<String>? = null,
    var htmlResources: MutableList<String>? = null,
    var trackingEvents: MutableList<Tracking>? = null,
    var companionClickThrough: String? = null,
    var companionClickTrackings: MutableList<ClickTracking>? = null,
    var altText: String? = null,
    override var xmlString: String? = null
) : XmlStringProvider
