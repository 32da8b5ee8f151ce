package app.analytics4

/**
 * A value slot of an analytic event; [placeHolderName] is the token replaced by the value.
 */
interface AnalyticPlaceHolder {
    val placeHolderName: String
}
