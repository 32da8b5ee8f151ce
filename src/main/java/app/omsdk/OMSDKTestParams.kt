package app.omsdk

/**
 * Both flags default to off, so no test scripts are added unless requested.
 */
data class OMSDKTestParams(
    var addVerificationScript: Boolean = false,
    var addComplianceScript: Boolean = false
)
