package sdk2

/**
 * Both fields are non-null. An empty string means the manifest meta-data value is used instead.
 */
data class OblenoSDKConfig(
    /**
     * installationId; when empty, the value from the manifest meta-data is used
     */
    var installationId: String,

    /**
     * playerId; when empty, the value from the manifest meta-data is used
     */
    var playerId: String
)
