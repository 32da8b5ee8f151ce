/*
 * Holds an ad's duration plus optional identifiers, context and companion flag.
 */
package app.ads4

data class AdDetails(
    val duration: Double,
    val adId: String? = null,
    val czId: String? = null,
    val interactiveUrl: String? = null,
    val oblenoContext: String? = null,
    val hasCompanion: Boolean = false,
)
