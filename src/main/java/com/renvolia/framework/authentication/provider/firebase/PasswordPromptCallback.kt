package com.renvolia.framework.authentication.provider.firebase

import app.auth5.AsyncCompleteCallback
import com.renvolia.framework.base.authentication.AIMAuthDeleteUserResponse
import provider.IdpLink
import users.User

/**
 * Gets the password the user typed into the confirm-password prompt: with one, [user] is
 * re-authenticated and deleted; without one (the prompt was cancelled) the delete fails.
 */
class PasswordPromptCallback(
    private val user: User,
    private val idpProvider: IdpLink,
    private val callback: AsyncCompleteCallback
) : AsyncCompleteCallback {

    override fun onAsyncComplete(obj: Any?) {
        val password = obj as String?
        if (password.isNullOrEmpty()) {
            callback.onAsyncComplete(AIMAuthDeleteUserResponse(AIMAuthDeleteUserResponse.Result.FAIL, null))
            return
        }
        user.setPassword(password)
        AuthProviderFirebase.deleteUser(user, idpProvider, callback)
    }
}
