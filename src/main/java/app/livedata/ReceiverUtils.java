/*
 * Registers a broadcast receiver with the RECEIVER_EXPORTED flag, so matching broadcasts sent by
 * other apps can also reach it.
 */
package app.livedata;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

public abstract class ReceiverUtils {
    public static void registerExportedReceiver(Context context, BroadcastReceiver receiver, IntentFilter intentFilter) {
        context.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
    }
}
