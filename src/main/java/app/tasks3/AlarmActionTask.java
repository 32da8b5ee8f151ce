/*
 * Handles an alarm intent. For the notification action with an action id extra, it reads the
 * stored container action under the shared action lock and passes it to the container action
 * handler to show a notification. A blank or other action, a missing extra or an id with no stored
 * action ends the task with no visible effect.
 */
package app.tasks3;

import android.content.Context;
import android.content.Intent;

import com.norrilor.serendipity.internal.cvcql.action.ContainerAction;
import com.norrilor.serendipity.internal.receiver.SerendipityAlarmReceiver;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.norrilor.serendipity.internal.storage.database.ActionDatabase;
import com.norrilor.serendipity.internal.storage.database.DatabaseLock;

import app.analytics.StringUtils;
import app.notification.ContainerActionHandler;

public final class AlarmActionTask implements Runnable {
   public final Intent intent;
   public final PreferenceStore store;
   public final Context context;

   public AlarmActionTask(Context context, Intent intent, PreferenceStore store) {
      this.intent = intent;
      this.store = store;
      this.context = context;
   }

   @Override
   public final void run() {
      String action = this.intent.getAction();
      // The blank check comes before equals, so the string comparison only ever sees a non-blank
      // action.
      if (!StringUtils.isNotBlank(action)) {
         int tag = SerendipityAlarmReceiver.TAG;
      } else if (action.equals("com.norrilor.serendipity.internal.NOTIFICATION")) {
         if (this.intent.hasExtra("EXTRA_SERENDIPITY_ACTION_ID")) {
            String actionId = this.intent.getStringExtra("EXTRA_SERENDIPITY_ACTION_ID");
            Context context = this.context;
            ContainerAction containerAction;
            // The task holds DatabaseLock.actionLock while the database is open, the same lock the
            // boot rescheduling task takes, so their reads of the action table do not overlap.
            synchronized (DatabaseLock.actionLock) {
               containerAction = new ActionDatabase(context).getActionById(actionId);
            }
            // A null lookup result, meaning no stored action has this id, leaves the alarm without
            // a notification.
            if (containerAction != null) {
               int tag = SerendipityAlarmReceiver.TAG;
               containerAction.toString();
               new ContainerActionHandler(this.context, this.store).showNotification(containerAction);
            } else {
               int tag = SerendipityAlarmReceiver.TAG;
            }
         } else {
            int tag = SerendipityAlarmReceiver.TAG;
         }
      } else {
         int tag = SerendipityAlarmReceiver.TAG;
      }
   }
}
