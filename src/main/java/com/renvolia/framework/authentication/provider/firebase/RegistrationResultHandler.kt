/*
 * Receives the result of a registration check and decides how the credential is applied. An
 * anonymous, unregistered current user is linked to the credential, and every other case signs in
 * with it. Both paths pass the same data store and callback onward, so the caller's callback
 * receives the final outcome.
 */
package com.renvolia.framework.authentication.provider.firebase

import app.auth5.AsyncCompleteCallback
import app.log2.LogHelper
import co.AuthResultListener
import com.google.firebase.auth.AuthCredential
import com.renvolia.framework.base.authentication.AIMAuthLoginSignUpResponse
import provider.IdpLink
import users.UserDataStore

/**
 * An in-between class for handling registration
 */
class RegistrationResultHandler(private val credential: AuthCredential,
                                private val loginProvider: IdpLink,
                                private val dataStore: UserDataStore,
                                private val callback: AsyncCompleteCallback) : AsyncCompleteCallback {
    /**
     * When the registration check completes, link an anonymous user or sign in with the credential
     */
    override fun onAsyncComplete(obj: Any?) { @Suppress("UNCHECKED_CAST") val result = obj as Pair<Boolean, Exception?>
        // The first element of the result pair is read as the registered flag; the exception in
        // the second element is not used here.
        LogHelper.debug(AuthProviderFirebase, "Firebase User registered == ${result.first}")
        val user = AuthProviderFirebase.currentUser
        // For example, an anonymous user whose check returned true, or no current user at all,
        // goes to the sign-in branch.
        if (user != null && user.isAnonymous && !result.first) {
            LogHelper.debug(AuthProviderFirebase, "Firebase User is anonymous and not registered so we attempt to link accounts...")
            // If linking fails with a collision, AnonymousLinkCallback falls back to signing in
            // with this same credential.
            user.linkWithCredential(credential).addOnCompleteListener(AnonymousLinkCallback(loginProvider, dataStore, callback, credential))
        } else {
            AuthProviderFirebase.firebaseAuth?.signInWithCredential(credential)?.addOnCompleteListener(AuthResultListener(dataStore, callback, 12))
        }
    }
}
