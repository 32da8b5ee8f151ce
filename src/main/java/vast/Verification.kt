/*
 * Holds a verification's script and executable resources, tracking events, parameters and vendor,
 * and vendor is the only non-null property.
 */
package vast

data class Verification @JvmOverloads constructor(
    var javaScriptResources: List<JavaScriptResource>? = null,
    var executableResources: List<ExecutableResource>? = null,
    var trackingEvents: List<TrackingEvent>? = null,
    var verificationParameters : String? = null,
    var vendor : String = "",
    override var xmlString: String?  = null
    ) : XmlStringProvider {
    /**
     * The const value in the companion compiles to a static field that Java can read.
     */
    companion object {
        const val VENDOR_VENDOR = "vendor"
    }
}
