package com.renvolia.framework.authentication.provider.firebase

import app.auth5.AsyncCompleteCallback
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.renvolia.framework.base.authentication.AIMAuthLoginSignUpResponse

/** Whether the last email/password or credential login succeeded. */
var lastLoginSuccessful: Boolean = false
    private set

fun AuthProviderFirebase.setLastLoginSuccessful(successful: Boolean) {
    lastLoginSuccessful = successful
}

/**
 * Reports a Firebase sign-in task to [callback] as a login/sign-up response of [type], setting up
 * the signed-in user first when it succeeded.
 */
@Suppress("UNCHECKED_CAST")
fun AuthProviderFirebase.handleLoginSignUpTask(
    task: Task<*>,
    callback: AsyncCompleteCallback,
    type: AIMAuthLoginSignUpResponse.LoginOrSignUp
) {
    handleLoginSignUpComplete(getUser(), task as Task<AuthResult>, callback, type)
}

/** The Firebase Auth client, once [AuthProviderFirebase.init] has run with a context still alive. */
val AuthProviderFirebase.firebaseAuth: FirebaseAuth?
    get() = context?.let { FirebaseAuth.getInstance() }
