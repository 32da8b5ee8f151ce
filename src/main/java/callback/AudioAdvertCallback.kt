package callback

/**
 * Result callback of the user-token requests: it is handed an android.util.Pair of the HTTP
 * status (-1 when no request was made) and the token text, or null.
 */
typealias AudioAdvertCallback = (Any?) -> Unit
