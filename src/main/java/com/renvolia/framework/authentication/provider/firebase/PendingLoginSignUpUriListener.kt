package com.renvolia.framework.authentication.provider.firebase

import android.net.Uri
import app.auth5.AsyncCompleteCallback
import com.renvolia.framework.base.authentication.AIMAuthLoginSignUpResponse
import app.callbacks.AppLaunchUriObserver
import users.UserDataStore

/**
 * To be invoked when a pending operation is being resolved and we have a new app link uri
 */
class PendingLoginSignUpUriListener(private val dataStore: UserDataStore, private val callback: AsyncCompleteCallback) : AppLaunchUriObserver {
    /**
     * Any new launch uri triggers the check; the uri itself is not read, the pending operation is
     * expected to find what it needs.
     */
    override fun onNewAppLaunchUri(uri: Uri) {
        // Without a pending operation the uri is ignored, so unrelated app links never complete a
        // login or sign up.
        if (AuthProviderFirebase.isPendingLoginSignUpOperation())
            AuthProviderFirebase.completePendingLoginSignUpOperation(dataStore, callback)
    }
}
