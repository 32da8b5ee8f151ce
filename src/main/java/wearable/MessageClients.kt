package wearable

import android.content.Context
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Wearable

/** A message from the paired watch: its path and its bytes. */
typealias WearMessageEvent = MessageEvent

/** Receives the paired watch's messages. */
typealias WearMessageListener = MessageClient.OnMessageReceivedListener

/**
 * The message client detectors hear the paired watch through.
 */
object MessageClients {
    fun getMessageClient(context: Context): MessageClient = Wearable.getMessageClient(context)
}
