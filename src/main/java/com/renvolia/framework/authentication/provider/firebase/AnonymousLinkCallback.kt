/*
 * Handles the outcome of linking an anonymous Firebase user to a new credential. A successful link
 * is reported through AuthProviderFirebase.handleLoginSignUpTask as a sign-up. A failure is logged
 * first. If the failure is a user collision, the same credential is used to sign in instead, with
 * an AuthResultListener holding the same data store and callback. Any other failure also goes to
 * handleLoginSignUpTask, so the callback still hears of it.
 */
package com.renvolia.framework.authentication.provider.firebase

import app.auth5.AsyncCompleteCallback
import app.log2.LogHelper
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.renvolia.framework.base.authentication.AIMAuthLoginSignUpResponse
import co.AuthResultListener
import provider.IdpLink
import users.UserDataStore

/**
 * An OnCompleteListener for when anonymous accounts are being linked
 */
class AnonymousLinkCallback(
        private val loginProvider: IdpLink,
        private val dataStore: UserDataStore,
        private val callback: AsyncCompleteCallback,
        private val credential: AuthCredential
) : OnCompleteListener<AuthResult> {

    /**
     * When the result is success or failure
     */
    override fun onComplete(task: Task<AuthResult>) {
        if (task.isSuccessful) {
            LogHelper.info(AuthProviderFirebase, "Successfully linked anon user with $loginProvider!")
            AuthProviderFirebase.handleLoginSignUpTask(task, callback, AIMAuthLoginSignUpResponse.LoginOrSignUp.SIGN_UP)
        } else {
            // Logs the exception with its stack trace when the task has one, otherwise only the
            // message.
            task.exception?.let {
                LogHelper.error(AuthProviderFirebase, it, "Problem linking anon user with $loginProvider!")
            } ?: LogHelper.error(AuthProviderFirebase, "Problem linking anon user with $loginProvider!")
            // A null exception fails this type check, so a failure without an exception takes the
            // else branch.
            if (task.exception is FirebaseAuthUserCollisionException) {
                LogHelper.info(AuthProviderFirebase, "User with email already exists, attempting to login user with $loginProvider..")
                AuthProviderFirebase.firebaseAuth?.signInWithCredential(credential)?.addOnCompleteListener(AuthResultListener(dataStore, callback, 13))
                // Returning here keeps the failed link task from also reaching the callback,
                // because the sign-in listener answers instead.
                return
            } else AuthProviderFirebase.handleLoginSignUpTask(task, callback, AIMAuthLoginSignUpResponse.LoginOrSignUp.SIGN_UP)
        }
    }
}
