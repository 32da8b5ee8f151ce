/*
 * Carries an authentication result: the user if any, whether it was a login, sign-up or pending,
 * and any error.
 */
package com.renvolia.framework.base.authentication

import auth.model.User2

class AIMAuthLoginSignUpResponse(
    var user: User2? = null,
    var type: LoginOrSignUp?,
    var e: Exception?
) {

    enum class LoginOrSignUp {
        LOG_IN, SIGN_UP, PENDING
    }

}
