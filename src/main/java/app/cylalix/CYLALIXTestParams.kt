package app.cylalix

/**
 * Both flags default to off, so no test scripts are added unless requested.
 */
data class CYLALIXTestParams(
    var addVerificationScript: Boolean = false,
    var addComplianceScript: Boolean = false
)
