/*
 * Base OkHttp interceptor whose fields the player fills before playback; intercept hands them to
 * the subclass's four-argument form.
 */
package app.player

import app.media.MediaItem
import app.media.MediaPlayer2
import app.media.MediaService
import okhttp3.Interceptor
import okhttp3.Response

abstract class BaseInterceptor : Interceptor {

    lateinit var bearer: MediaItem
    lateinit var source: MediaPlayer2
    lateinit var service: MediaService

    /**
     * Reading these lateinit fields throws UninitializedPropertyAccessException if a request
     * arrives before they are assigned.
     */
    final override fun intercept(chain: Interceptor.Chain): Response {
        return intercept(chain, bearer, source, service)
    }

    abstract fun intercept(chain: Interceptor.Chain, bearer: MediaItem, source: MediaPlayer2, service: MediaService): Response
}
