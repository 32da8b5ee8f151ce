/*
 * Cancellation handler that removes a message listener from its MessageClient whenever it is
 * invoked, ignoring the cause.
 */
package com.obleno.core.watch

import ads.request.MessageListener
import com.google.android.gms.wearable.MessageClient

class RemoveListenerOnCancel internal constructor(private val manager: MessageClient, private val listener: MessageListener) : (Throwable?) -> Unit {
    override operator fun invoke(e: Throwable?) {
        manager.removeListener(listener)
    }

}
