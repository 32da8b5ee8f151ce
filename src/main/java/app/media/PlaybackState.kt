package app.media

/**
 * Failure state of one playback item; error code and message are optional and may stay null.
 */
interface PlaybackState {

    /**
     * Set whether the [PlaybackState] state has failed or not
     *
     * @param failed the failure state of [PlaybackState]
     */
    fun setFailed(
        failed: Boolean,
        errorCode: Int? = null,
        errorMessage: String? = null
    )

    fun hasFailed(): Boolean

    val errorCode: Int?

    val errorMessage: String?

    fun shouldPersistPlaybackPosition(): Boolean

}
