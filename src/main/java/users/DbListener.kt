package users

/**
 * Told when a user's stored record is read or changes: the user database's name for an
 * [AuthListener].
 */
typealias DbListener = AuthListener
