package app.media

/**
 * Told when the player moves to another service, or to another source of the same service.
 */
interface ServiceChangeListener {

    fun onServiceChanged(service: MediaService?)

    fun onSourceChanged(source: MediaPlayer2?)
}
