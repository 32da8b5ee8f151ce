/*
 * Serves as one callback object for three unrelated interfaces, keeping five loosely typed fields
 * whose meaning depends on which interface method runs. The secondary constructor fills them for
 * linking an anonymous user to an email link, and onComplete then reports the result or retries as
 * a sign-in. attachCompleter hands the fields to a CompleterRunnable on the executor, while
 * onQueryPurchasesResponse forwards them to QueryPurchasesByTypeUseCase. Each method casts the
 * fields to the types it needs, so the object must be built with values matching the interface it
 * is used through.
 */
package androidx.work

import androidx.compose.foundation.text.CompleterRunnable
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.StateHolder
import app.auth5.AsyncCompleteCallback
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.revenuecat.purchases.google.usecase.QueryPurchasesByTypeUseCase
import com.renvolia.framework.authentication.provider.firebase.AuthProviderFirebase
import com.renvolia.framework.base.authentication.AIMAuthLoginSignUpResponse
import common.Empty
import java.util.Date
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import co.AuthResultListener
import app.log2.LogHelper
import nodes.ComposeNodeFactory
import users.User2

// Shared callback holder: what each field holds depends on which interface is invoked.
class AnonLinkCallbacks(
    val executor: Any,
    val email: String,
    val callback: Any,
    val auth: Any,
    val emailLink: Any
): CallbackToFutureAdapter.Resolver<Any?>, PurchasesResponseListener, OnCompleteListener<Any?> {

    /**
     * The argument order differs from the primary constructor: executor moves to the first
     * position and auth to the fourth.
     */
    constructor(
        auth: FirebaseAuth,
        email: String,
        emailLink: String,
        callback: AsyncCompleteCallback,
        executor: User2
    ) : this(executor, email, callback, auth, emailLink)

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        // Each cast throws ClassCastException if the object was built for another interface; once
        // it passes, the field is smart-cast for the calls below.
        executor as Executor
        callback as Tracer
        auth as ComposeNodeFactory
        emailLink as StateHolder
        executor.execute(CompleterRunnable(
            callback, email,
            auth, emailLink,
            completer
        ))
        // This method never completes the future itself; the completer is handed on to the
        // runnable.
        return Empty
    }

    override fun onComplete(task: Task<Any?>) {
        executor as User2
        callback as AsyncCompleteCallback
        auth as FirebaseAuth
        emailLink as String
        // A successful link and any failure other than an email collision both end in a SIGN_UP
        // result.
        if (task.isSuccessful){
            LogHelper.i(AuthProviderFirebase, "Successfully linked anon user with email link!")
            AuthProviderFirebase.onTaskResult(task.isSuccessful)
            AuthProviderFirebase.handleAuthResult(
                task, callback,
                AIMAuthLoginSignUpResponse.LoginOrSignUp.SIGN_UP)
        } else {
            task.exception?.let {
                LogHelper.e(
                    AuthProviderFirebase,
                    it,
                    "Problem linking anon user with email link!"
                )
            } ?: LogHelper.e(AuthProviderFirebase, "Problem linking anon user with email link!")
            // A collision means an account already owns the email, so the same email and link are
            // used to sign in instead, and that result goes to AuthResultListener rather than back
            // here.
            if (task.exception is FirebaseAuthUserCollisionException){
                LogHelper.i(AuthProviderFirebase, "User with email already exists, attempting to login user with email link...")
                auth.signInWithEmailLink(email, emailLink)
                    .addOnCompleteListener(
                        AuthResultListener(
                            executor, callback, 11)
                    )
            } else {
                AuthProviderFirebase.onTaskResult(
                    task.isSuccessful)
                AuthProviderFirebase.handleAuthResult(
                    task, callback,
                    AIMAuthLoginSignUpResponse.LoginOrSignUp.SIGN_UP)
            }
        }
    }

    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        list: MutableList<Purchase>,
    ) {
        // For purchase queries, the fields hold an AtomicBoolean, the use case, a Date and a
        // listener, and they are passed on unchanged together with the billing response.
        executor as AtomicBoolean
        callback as QueryPurchasesByTypeUseCase
        auth as Date
        emailLink as PurchasesResponseListener
        QueryPurchasesByTypeUseCase.handlePurchasesResponse(
            executor, callback, email, auth, emailLink,
            billingResult, list
        )
    }
}
