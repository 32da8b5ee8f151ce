package vast

import com.ad.core.adFetcher.model.Tracking

/**
 * The <Linear> part of a creative: its duration, skip offset, parameters, media files, clicks,
 * icons and tracking events.
 */
data class LinearData @JvmOverloads constructor(
    var duration: Double? = null,
    var skipOffset: String? = null,
    var adParameters: AdParameters? = null,
    @JvmField var mediaFiles: MediaFiles? = null,
    @JvmField var videoClicks: VideoClicks? = null,
    var trackingEvents: MutableList<Tracking>? = null,
    var icons: MutableList<VastIcon>? = null,
    override var xmlString: String? = null
) : XmlStringProvider
