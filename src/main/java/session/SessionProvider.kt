package session

import android.os.SystemClock
import java.util.UUID

/**
 * The ad SDK's session id, sent with each ad request: kept while the SDK keeps asking for it, and a
 * new one once it has not been asked for during the session refresh interval ([SessionManager]).
 */
object SessionProvider {

    private var id: String? = null
    private var lastReadMillis = 0L

    @Synchronized
    fun sessionId(): String {
        val now = SystemClock.elapsedRealtime()
        val refreshMillis = SessionManager.sessionRefreshInterval?.let { (it * 1000).toLong() }
        val current = id
        val sessionId = if (current == null || (refreshMillis != null && now - lastReadMillis > refreshMillis)) {
            UUID.randomUUID().toString()
        } else {
            current
        }
        id = sessionId
        lastReadMillis = now
        return sessionId
    }
}
