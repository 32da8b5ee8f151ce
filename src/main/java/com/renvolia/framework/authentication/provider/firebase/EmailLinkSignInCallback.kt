package com.renvolia.framework.authentication.provider.firebase

import app.auth5.AsyncCompleteCallback
import com.google.firebase.auth.FirebaseAuth
import users.User

/**
 * Completes an emailed sign-in link once it is known whether [email] is registered: an anonymous
 * user with no account for that email is upgraded by linking, anyone else signs in with the link.
 */
class EmailLinkSignInCallback(
    private val auth: FirebaseAuth,
    private val email: String,
    private val emailLink: String,
    private val callback: AsyncCompleteCallback,
    private val user: User
) : AsyncCompleteCallback {

    override fun onAsyncComplete(obj: Any?) {
        val registered = (obj as Pair<*, *>).first == true
        val current = auth.currentUser
        if (current != null && current.isAnonymous && !registered) {
            AuthProviderFirebase.linkAnonUserWithEmailLink(current, auth, email, emailLink, callback, user)
        } else {
            AuthProviderFirebase.signInWithEmailLink(auth, email, emailLink, callback, user)
        }
    }
}
