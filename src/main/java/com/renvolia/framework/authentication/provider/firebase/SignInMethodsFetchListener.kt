package com.renvolia.framework.authentication.provider.firebase

import app.auth5.AsyncCompleteCallback
import app.log2.LogHelper
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.SignInMethodQueryResult

/**
 * Hands on the sign-in methods Firebase knows for [email] as a Pair of the method list (null when
 * the look-up failed) and the look-up's exception.
 */
class SignInMethodsFetchListener(
    private val email: String,
    private val callback: AsyncCompleteCallback
) : OnCompleteListener<SignInMethodQueryResult> {

    override fun onComplete(task: Task<SignInMethodQueryResult>) {
        if (task.isSuccessful) {
            val methods = task.result?.signInMethods ?: emptyList()
            LogHelper.d(this, "Sign in methods for $email: $methods")
            callback.onAsyncComplete(Pair(methods, null))
        } else {
            LogHelper.w(this, "Could not fetch sign in methods for $email")
            callback.onAsyncComplete(Pair(null, task.exception))
        }
    }
}
