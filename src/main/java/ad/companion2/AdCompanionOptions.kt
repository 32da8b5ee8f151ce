package ad.companion2

import com.ad.core.companion.AdCompanionResourceType

/**
 * AdCompanionOptions is a configuration object for Companion Ad assets' usage.
 */
public class AdCompanionOptions(

    /**
     * Extra exposure time of Ad Companion assets. Defaults to 0.0.
     */
    public var extraExposureTime: Double = 0.0,

    /**
     * The preferred Ad Companion resource type. Defaults to [AdCompanionResourceType.FIRST_RESOURCE_AVAILABLE].
     */
    public var preferredResourceType: AdCompanionResourceType = AdCompanionResourceType.FIRST_RESOURCE_AVAILABLE,

    /**
     * Whether the display of Ad Companions is optimized. The default value is 'true'.
     */
    public var optimizeCompanionDisplay: Boolean = true
) {

    /**
     * Returns a [String] containing the AdCompanionOptions properties and corresponding values.
     */
    public override fun toString(): String = buildString {
        // Properties are mutable, so the text shows values at call time. With defaults it starts
        // "AdCompanionOptions (extraExposureTime = 0.0, " and ends "optimizeCompanionDisplay:
        // true)".
        append("AdCompanionOptions (")
        append("extraExposureTime = ")
        append(extraExposureTime)
        append(", preferredResourceType: ")
        append(preferredResourceType)
        append(", optimizeCompanionDisplay: ")
        append(optimizeCompanionDisplay)
        append(')')
    }
}
