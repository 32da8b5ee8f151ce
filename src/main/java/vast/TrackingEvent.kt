package vast

/**
 * A <Tracking> URL and the event it is fired for.
 */
data class TrackingEvent @JvmOverloads constructor(
    var event: String? = null,
    var value: String? = null,
    override var xmlString: String? = null
) : XmlStringProvider
