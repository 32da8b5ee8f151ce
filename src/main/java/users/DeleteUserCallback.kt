package users

/**
 * Callback for deleteUser; e is null when no exception is reported.
 */
interface DeleteUserCallback {

    /**
     * success: A [Boolean] indicating deletion success
     * e: An [Exception] describing the failure, if any
     * */

    fun onUserDataDeleted(success: Boolean, e: Exception? = null)
}
