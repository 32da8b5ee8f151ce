/*
 * Re-arms alarms for stored container actions after the device restarts. It runs at background
 * priority. It stops early, marking a new installation, if the framework was never registered, and
 * it also stops if user consent has not been granted. Otherwise it reads the pending actions under
 * the action lock and passes each one, together with the system AlarmManager, to the receiver's
 * rescheduleAction.
 */
package app.tasks3;

import android.app.AlarmManager;
import android.content.Context;

import com.norrilor.serendipity.internal.cvcql.action.ContainerAction;
import com.norrilor.serendipity.internal.receiver.BootCompletedReceiver;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.norrilor.serendipity.internal.storage.database.ActionDatabase;
import com.norrilor.serendipity.internal.storage.database.DatabaseLock;

import app.analytics.ListUtils;
import app.prefs.QuickPrefs;

import java.util.ArrayList;

public final class BootRescheduleTask implements Runnable {
   public final BootCompletedReceiver receiver;
   public final Context context;

   public BootRescheduleTask(BootCompletedReceiver receiver, Context context) {
      this.receiver = receiver;
      this.context = context;
   }

   @Override
   public final void run() {
      // Priority 10 equals Process.THREAD_PRIORITY_BACKGROUND, which keeps this work below
      // foreground threads.
      android.os.Process.setThreadPriority(10);
      PreferenceStore pref = new PreferenceStore(this.context);
      // Registration is checked before consent; an unregistered install is recorded as new and
      // nothing is rescheduled.
      if (!pref.preferences.getBoolean("IS_FRAMEWORK_REGISTERED", false)) {
         int tag = BootCompletedReceiver.TAG;
         QuickPrefs.markNewInstallation(this.context);
         return;
      }
      if (!pref.isUserConsentGranted()) {
         int tag = BootCompletedReceiver.TAG;
         return;
      }
      ArrayList pendingActions;
      // The lock is released before rescheduling starts, so alarm calls do not hold up other users
      // of the action database.
      synchronized (DatabaseLock.actionLock) {
         pendingActions = new ActionDatabase(this.context).getPendingActions();
      }
      if (ListUtils.isNotEmpty(pendingActions)) {
         int tag = BootCompletedReceiver.TAG;
         pendingActions.size();
         // One AlarmManager is looked up and shared by every action in the loop.
         AlarmManager alarmManager = (AlarmManager) this.context.getSystemService("alarm");
         int size = pendingActions.size();
         int i = 0;
         while (i < size) {
            ContainerAction action = (ContainerAction) pendingActions.get(i);
            i++;
            int actionTag = BootCompletedReceiver.TAG;
            action.toString();
            BootCompletedReceiver.rescheduleAction(this.receiver, this.context, alarmManager, action);
         }
         return;
      }
      int tag = BootCompletedReceiver.TAG;
   }
}
