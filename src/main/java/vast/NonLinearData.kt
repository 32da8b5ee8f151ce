package vast

/**
 * One <NonLinear> ad: its size, resources, click-through and click tracking URLs.
 */
data class NonLinearData @JvmOverloads constructor(
    var id: String? = null,
    var width: Int? = null,
    var height: Int? = null,
    var expandedWidth: Int? = null,
    var expandedHeight: Int? = null,
    var scalable: Boolean? = null,
    var maintainAspectRatio: Boolean? = null,
    var apiFramework: String? = null,
    var minSuggestedDuration: Double? = null,
    var adParameters: AdParameters? = null,
    var staticResources: MutableList<StaticResource>? = null,
    var iFrameResources: MutableList<String>? = null,
    var htmlResources: MutableList<String>? = null,
    var clickThrough: String? = null,
    var clickTrackings: MutableList<ClickTracking>? = null,
    override var xmlString: String? = null
) : XmlStringProvider
