/*
 * Sends a single message on a fixed capability path to one wearable node, addressed by its id.
 */
package com.obleno.core.watch

import android.content.Context
import com.google.android.gms.wearable.Node
import wear.messaging.WearableMessenger

private suspend fun sendCapabilityRequest(
    context: Context, node: Node
) {
    WearableMessenger(context).sendMessage(
        "/get_watch-tap-tap_capability", node.id
    )
}
