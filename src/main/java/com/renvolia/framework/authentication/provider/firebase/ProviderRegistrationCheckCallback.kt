package com.renvolia.framework.authentication.provider.firebase

import app.auth5.AsyncCompleteCallback
import app.log2.LogHelper

/**
 * Turns the sign-in methods found for [email] into whether it is registered with [provider]: a
 * Pair of that flag and the look-up's exception.
 */
class ProviderRegistrationCheckCallback(
    private val provider: String,
    private val email: String,
    private val callback: AsyncCompleteCallback
) : AsyncCompleteCallback {

    override fun onAsyncComplete(obj: Any?) {
        val result = obj as Pair<*, *>
        val methods = result.first as List<*>?
        val registered = methods?.any { (it as String).contains(provider) } == true
        LogHelper.d(this, "$email registered with $provider == $registered")
        callback.onAsyncComplete(Pair(registered, result.second as Exception?))
    }
}
