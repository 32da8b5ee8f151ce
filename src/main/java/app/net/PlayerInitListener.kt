package app.net

/**
 * Told when [ExoMediaPlayer] has built its player and when it has released it.
 */
interface PlayerInitListener {

    fun exoPlayerInitComplete()

    fun exoPlayerCleanUpComplete()
}
