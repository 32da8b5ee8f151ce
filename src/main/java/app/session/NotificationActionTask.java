/*
 * Reads a launch intent's extras on a background thread and records notification interactions. An
 * intent with click_action, a data URI and a non-blank action id marks that action displayed and
 * clicked in the action database, first cancelling the notification for codes 235 and 236.
 * Otherwise an intent carrying the other marker key and a non-blank action_id saves a new action
 * to preferences.
 */
package app.session;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;

import com.norrilor.serendipity.internal.cvcql.action.ContainerAction;
import com.norrilor.serendipity.internal.storage.database.ActionDatabase;
import com.norrilor.serendipity.internal.storage.database.DatabaseLock;
import com.norrilor.serendipity.internal.storage.PreferenceStore;

import app.analytics.StringUtils;
import app.analytics.Timing;

public final class NotificationActionTask implements Runnable {

    public final Intent intent;
    public final Context context;

    public NotificationActionTask(Context context, Intent intent) {
        this.intent = intent;
        this.context = context;
    }

    @Override
    public final void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        // Intents without extras, or with neither marker key, leave everything unchanged.
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                int level = Timing.level;
                // click_action wins: when it is present the other branch is skipped, even if the
                // click data is incomplete.
                if (extras.containsKey("click_action")) {
                    // A missing or non-integer value reads as 0 and goes to the default case.
                    int action = extras.getInt("click_action", 0);
                    Uri uri = this.intent.getData();
                    // Only the URI's presence is checked; a click intent without data records
                    // nothing.
                    if (uri != null) {
                        String actionID = extras.getString("EXTRA_SERENDIPITY_ACTION_ID", "");
                        if (StringUtils.isNotBlank(actionID)) {
                            switch (action) {
                                case 235:
                                case 236:
                                    NotificationManager mNotifyManager =
                                            (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
                                    // If EXTRA_NOTIFICATION_ID is absent, getInt returns 0, so
                                    // notification id 0 is cancelled.
                                    mNotifyManager.cancel(extras.getInt("EXTRA_NOTIFICATION_ID"));
                                    // falls through: the action is recorded for every click action
                                default:
                                    new PreferenceStore(this.context);
                                    // Action writes are serialized on DatabaseLock.actionLock, separate
                                    // from the session lock.
                                    synchronized (DatabaseLock.actionLock) {
                                        ActionDatabase actionDatabase = new ActionDatabase(this.context);
                                        actionDatabase.markDisplayedAndClicked(actionID);
                                    }
                            }
                        }

                    }

                } else if (extras.containsKey("serendipity")) {
                    // The marker's value is never read; only its presence is tested.
                    if (extras.containsKey("action_id")) {
                        String actionID = extras.getString("action_id", "");
                        if (StringUtils.isNotBlank(actionID)) {
                            new PreferenceStore(this.context);
                            PreferenceStore.saveAction(this.context, new ContainerAction(actionID));
                        }
                    }
                }
            }
        }
    }
}
