package users

/**
 * User data access; every call reports back through the given listener or callback rather than
 * returning a value.
 */
interface UserApi {

    /**
     * Get this [user]'s data
     * */
    fun readUser(
        user: String,
        listener: DbListener
    )

    /**
     * Watch changes on this [user]'s data
     * */

    fun monitorUser(
        user: String,
        listener: DbListener,
    )

    /**
     * Unwatch changes on this [user]'s data
     * */
    fun stopMonitoringUser(
        user: String,
        listener: DbListener
    )

    /**
     * Create a new [user] with this data
     * */

    fun writeUser(
        user: User,
        callback: SignUpCallback,
    )

    /**
     * Delete this [user] data
     * */

    fun deleteUser(
        user: User,
        callback: DeleteUserCallback? = null,
    )
}
