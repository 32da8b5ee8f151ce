/*
 * Handles a peripheral broadcast at background thread priority by passing the application context,
 * preference store, intent and action name to the receiver's static handler.
 */
package app.tasks3;

import android.content.Context;
import android.content.Intent;

import com.norrilor.serendipity.internal.receiver.PeripheralReceiver;
import com.norrilor.serendipity.internal.storage.PreferenceStore;

import app.analytics.Timing;

public final class PeripheralActionTask implements Runnable {
   public final Intent intent;
   public final Context context;
   public final PreferenceStore store;
   public final String actionName;

   public PeripheralActionTask(PeripheralReceiver receiver, Intent intent, Context context, PreferenceStore store, String actionName) {
      this.intent = intent;
      this.context = context;
      this.store = store;
      this.actionName = actionName;
   }

   @Override
   public final void run() {
      android.os.Process.setThreadPriority(10);
      int threshold = Timing.SMALL_THRESHOLD;
      try {
         // A SecurityException from the handler is caught and dropped, so a denied permission ends
         // the task quietly instead of ending the thread with an error.
         PeripheralReceiver.handleAction(this.context.getApplicationContext(), this.store, this.intent, this.actionName);
      } catch (SecurityException e) {
         int tag = PeripheralReceiver.TAG;
      }
   }
}
