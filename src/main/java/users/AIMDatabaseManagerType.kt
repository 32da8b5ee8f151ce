package users

/**
 * The user database a [DbProvider] hands out for users of type [T]: a [UserApi], which takes every
 * user record as a [User2].
 */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias AIMDatabaseManagerType<T> = UserApi
