package androidx.media

/**
 * A browse result as the media browser service hands it to a connected client: keeps what the
 * service sends. (Result's constructor is package-private, so this lives in its package.)
 */
class SentResult<T> : MediaBrowserServiceCompat.Result<T>("test") {
    var sent: T? = null
    var isSent = false

    override fun onResultSent(result: T?) {
        sent = result
        isSent = true
    }
}
