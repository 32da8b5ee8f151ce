/*
 * Holds a response's url, an optional body and multi-valued headers.
 */
package ad.playback

data class ApiResponse(
    val url: String,
    val body: String?,
    val headers: Map<String, List<String>>,

    )
