package media

/**
 * Something that carries media to the player: its mime type and whether playing it has failed,
 * with the error code and message of that failure.
 */
interface Bearer {

    val errorCode: Int?

    val errorMessage: String?

    val mimeType: String?

    fun hasFailed(): Boolean

    fun setFailed(onOff: Boolean, code: Int?, msg: String?)

    fun shouldPersistPlaybackPosition(): Boolean
}
