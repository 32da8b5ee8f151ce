package app.cylalix

/**
 * Per-ad tracker settings; videoViewId is mutable and defaults to null.
 */
data class CylalixTrackerData(
  val adId: String?,

  val skipDelaySeconds: Float,

  var videoViewId: Int? = null
)
