package app.media

/**
 * Rewrites a stream URL before it is played, for example to add query parameters.
 */
interface UrlTransformer {

    fun transformMediaURL(inputMediaURL: String, bearer: PlaybackState): String
}
