/*
 * Suspends until the coroutine is resumed through a message listener registered on the Wearable
 * MessageClient, and returns the value it delivers. A completion listener on the registration task
 * receives the client, listener, continuation, context and node.
 */
package com.obleno.core.watch

import ads.request.MessageCompleteListener
import ads.request.MessageListener
import android.content.Context
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import kotlinx.coroutines.suspendCancellableCoroutine

private suspend fun awaitMessageClient(context: Context, node: Node): Any? {
    return suspendCancellableCoroutine { continuation ->
        val messageClient = Wearable.getMessageClient(context)
        val messageListener = MessageListener(messageClient, continuation)
        messageClient
            .addListener(messageListener)
            .addOnCompleteListener(
                MessageCompleteListener(
                    messageClient,
                    messageListener,
                    continuation,
                    context,
                    node
                )
            )
        // Unregisters the listener if the coroutine is cancelled, so it does not stay attached to
        // the client.
        continuation.invokeOnCancellation(RemoveListenerOnCancel(messageClient, messageListener))
    }
}
