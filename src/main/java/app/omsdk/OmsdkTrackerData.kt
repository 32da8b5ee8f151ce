package app.omsdk

/**
 * Per-ad tracker settings; videoViewId is mutable and defaults to null.
 */
data class OmsdkTrackerData(
  val adId: String?,

  val skipDelaySeconds: Float,

  var videoViewId: Int? = null
)
