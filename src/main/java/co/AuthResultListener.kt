/*
 * Adapts provider results back to a caller's AsyncCompleteCallback, choosing behaviour from an
 * integer mode. As an AsyncCompleteCallback it casts the result and, for login and sign-up modes,
 * has AuthManager send analytics before forwarding. As a Firebase task listener it hands completed
 * tasks to the Firebase provider's login/sign-up handler with a LOG_IN or SIGN_UP type. On failure
 * it wraps the exception in a response.
 */
package co

import app.auth5.AsyncCompleteCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.renvolia.framework.authentication.provider.firebase.AuthProviderFirebase
import com.renvolia.framework.authentication.provider.firebase.handleLoginSignUpTask
import com.renvolia.framework.authentication.provider.firebase.setLastLoginSuccessful
import com.google.firebase.auth.AuthResult
import com.renvolia.framework.base.authentication.AIMAuthLoginSignUpResponse
import app.log2.LogHelper
import users.User

// mode picks the flow: 0-4 forward async results, 5-12 handle Firebase task results
internal class AuthResultListener(val callback: AsyncCompleteCallback, val mode: Int) :
    AsyncCompleteCallback, OnCompleteListener<AuthResult>, OnFailureListener {

    /**
     * The user argument is ignored; only callback and mode are kept.
     */
    constructor(user: User, callback: AsyncCompleteCallback, mode: Int) : this(callback, mode)

    override fun onAsyncComplete(obj: Any?) {
        when (mode) {
            1, 0 -> {
                // Modes 0 and 1 require a Pair. Any other result type throws ClassCastException
                // before the callback runs.
                callback.onAsyncComplete(obj as Pair<*, *>)
            }
            3, 2 -> {
                val response: AIMAuthLoginSignUpResponse =
                    obj as AIMAuthLoginSignUpResponse
                // Every mode other than 0 and 1 casts to a login/sign-up response and records
                // analytics, which AuthManager sends only when the response has a user and no
                // error.
                AuthManager.sendLoginSignUpAnalytics(response)
                callback.onAsyncComplete(response)
            }
            else -> {
                val response: AIMAuthLoginSignUpResponse =
                    obj as AIMAuthLoginSignUpResponse
                AuthManager.sendLoginSignUpAnalytics(response)
                callback.onAsyncComplete(response)
            }
        }
    }

    override fun onComplete(task: Task<AuthResult>) {
        when (mode) {
            5 -> {
                // Modes 5 and 11 record whether the task succeeded before the result is handled.
                AuthProviderFirebase.setLastLoginSuccessful(task.isSuccessful)
                AuthProviderFirebase.handleLoginSignUpTask(
                    task, callback,
                    AIMAuthLoginSignUpResponse.LoginOrSignUp.LOG_IN
                )
            }
            11 -> {
                AuthProviderFirebase.setLastLoginSuccessful(task.isSuccessful)
                AuthProviderFirebase.handleLoginSignUpTask(
                    task, callback,
                    AIMAuthLoginSignUpResponse.LoginOrSignUp.LOG_IN
                )
            }
            12, 10 -> {
                AuthProviderFirebase.handleLoginSignUpTask(
                    task, callback,
                    AIMAuthLoginSignUpResponse.LoginOrSignUp.LOG_IN
                )
            }
            // Only modes 6, 7 and 8 are reported as sign-ups. Every other mode, including 0 to 4
            // if passed here, is reported as a login.
            6, 7, 8 -> {
                AuthProviderFirebase.handleLoginSignUpTask(
                    task, callback,
                    AIMAuthLoginSignUpResponse.LoginOrSignUp.SIGN_UP
                )
            }
            else -> {
                AuthProviderFirebase.handleLoginSignUpTask(
                    task, callback,
                    AIMAuthLoginSignUpResponse.LoginOrSignUp.LOG_IN
                )
            }
        }
    }

    override fun onFailure(exception: Exception) {
        LogHelper.w(AuthProviderFirebase, "Firebase login/sign up anonymous failed")
        // Both the response's user and type are null, so the callback gets only the exception. No
        // analytics are sent on this path.
        val response = AIMAuthLoginSignUpResponse(
            null,
            null,
            exception
        )
        callback.onAsyncComplete(response)
    }
}
