package com.renvolia.framework.authentication.provider.firebase

import app.auth5.AsyncCompleteCallback
import com.renvolia.framework.base.authentication.AIMAuthLoginSignUpResponse
import users.User

/**
 * Once it is known whether [email] has an email/password account, signs in to it or creates it.
 * A failed look-up is reported as a failed login/sign-up.
 */
class EmailRegistrationCheckCallback(
    private val email: String,
    private val password: String,
    private val callback: AsyncCompleteCallback,
    private val user: User
) : AsyncCompleteCallback {

    override fun onAsyncComplete(obj: Any?) {
        val result = obj as Pair<*, *>
        val error = result.second as Exception?
        when {
            error != null -> callback.onAsyncComplete(AIMAuthLoginSignUpResponse(null, null, error))
            result.first == true -> AuthProviderFirebase.firebaseLoginSignUpWithEmail(email, password, callback, user)
            else -> AuthProviderFirebase.firebaseSignUpWithEmail(email, password, callback, user)
        }
    }
}
