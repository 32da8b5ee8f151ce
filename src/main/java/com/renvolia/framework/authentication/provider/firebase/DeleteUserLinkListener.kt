package com.renvolia.framework.authentication.provider.firebase

import android.net.Uri
import app.auth5.AsyncCompleteCallback
import app.callbacks.AppLaunchUriObserver
import users.User

/**
 * Waits for the emailed link that confirms deleting [user]; when it opens the app while a delete
 * is pending, the delete is completed and reported to [callback].
 */
class DeleteUserLinkListener(
    private val user: User,
    private val callback: AsyncCompleteCallback
) : AppLaunchUriObserver {

    override fun onNewAppLaunchUri(appLaunchUri: Uri) {
        if (AuthProviderFirebase.isPendingDeleteUserOperation())
            AuthProviderFirebase.completePendingDeleteUserOperation(user, callback)
    }
}
