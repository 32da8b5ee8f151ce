package users

import auth.model.User2

/**
 * Gives the user managers the database that stores their user records; the configured provider
 * takes the settings of that database.
 */
abstract class DbProvider {

    /** The database for users of the given class, or null when this provider has none. */
    abstract fun <T : User2> getDatabase(userTypeClazz: Class<T>): UserApi?

    abstract fun setConfig(config: UserService)
}
