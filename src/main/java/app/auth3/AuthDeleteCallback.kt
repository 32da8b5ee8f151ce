/*
 * Relays completions to a wrapped AsyncCompleteCallback along two paths. As an
 * AsyncCompleteCallback, it takes a Boolean and routes it through the manager's
 * notifySetupComplete. As a Play services task listener, it turns a finished Task into an
 * AIMAuthDeleteUserResponse carrying SUCCESS or FAIL, logging against the manager.
 */
package app.auth3

import app.auth5.AsyncCompleteCallback
import app.log2.LogHelper
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.renvolia.framework.base.authentication.AIMAuthDeleteUserResponse

class AuthDeleteCallback(private val userManager: BaseUserManager, private val callback: AsyncCompleteCallback) : AsyncCompleteCallback, OnCompleteListener<Void> {

    override fun onAsyncComplete(o: Any?) {
        // The cast throws unless a non-null Boolean arrives, so senders must pass true or false.
        userManager.notifySetupComplete(o as Boolean, callback)
    }

    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful) {
            LogHelper.debug(userManager, "User successfully deleted from firebase authentication table")
            callback.onAsyncComplete(AIMAuthDeleteUserResponse(AIMAuthDeleteUserResponse.Result.SUCCESS, null))
        } else {
            val e = task.exception
            if (e != null)
                LogHelper.error(userManager, e, "There was an error deleting the user from the firebase authentication table")
            else
                LogHelper.error(userManager, "There was an error deleting the user from the firebase authentication table")

            callback.onAsyncComplete(AIMAuthDeleteUserResponse(AIMAuthDeleteUserResponse.Result.FAIL, null))
        }
    }
}
