package media.session

/**
 * The remote volume control a session reports while playback runs on a remote route; the
 * library's VolumeProviderCompat under the name the app's files use.
 */
typealias RemoteRoute = androidx.media.VolumeProviderCompat
