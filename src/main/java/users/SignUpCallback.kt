package users

/**
 * Told when writing a user's record has finished, and whether it succeeded.
 */
fun interface SignUpCallback {

    fun onWriteComplete(success: Boolean)
}
