package app.permissions2

/**
 * What the user is told before a refused permission is asked for again: the message and the labels
 * of the button that gives up and the one that asks again.
 */
data class PermissionRationale(
    val message: String,
    val negativeButtonText: String,
    val positiveButtonText: String
)
