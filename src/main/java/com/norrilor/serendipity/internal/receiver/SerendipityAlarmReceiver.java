package com.norrilor.serendipity.internal.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norrilor.serendipity.internal.storage.PreferenceStore;

import app.tasks3.AlarmActionTask;

/**
 * Receives the alarm that an action's notification is due
 * ("com.norrilor.serendipity.internal.NOTIFICATION" with the action id) and shows it off the main
 * thread.
 */
public final class SerendipityAlarmReceiver extends BroadcastReceiver {

    /** Log tag marker the tasks read. */
    public static final int TAG = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        Context applicationContext = context.getApplicationContext();
        new Thread(new AlarmActionTask(applicationContext, intent, new PreferenceStore(applicationContext))).start();
    }
}
