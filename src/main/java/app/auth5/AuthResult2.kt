/*
 * Mutable outcome of an auth operation: optional user, success flag, optional exception.
 */
package app.auth5

import auth.model.User2

open class AuthResult2(var user: User2? = null, var success: Boolean, var e: Exception?)
