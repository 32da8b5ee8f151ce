package app.ads.player

/**
 * What the integrating app tells the SDK about itself: its name and version, and free key/values.
 */
data class IntegratorContext @JvmOverloads constructor(
    val name: String? = null,
    val version: String? = null,
    val extras: Map<String, String> = emptyMap()
)
