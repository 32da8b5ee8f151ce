package com.norrilor.serendipity.internal.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.norrilor.serendipity.internal.cvcql.action.ContainerAction;

import java.util.UUID;

import app.tasks3.BootRescheduleTask;

/**
 * Alarms do not survive a reboot: after the device boots, the pending actions get their alarms
 * again.
 */
public final class BootCompletedReceiver extends BroadcastReceiver {

    /** Log tag marker the tasks read. */
    public static final int TAG = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            return;
        }
        new Thread(new BootRescheduleTask(this, context.getApplicationContext())).start();
    }

    /** Sets the alarm that shows the action's notification at its time, as when it was received. */
    public static void rescheduleAction(BootCompletedReceiver receiver, Context context, AlarmManager alarmManager, ContainerAction action) {
        Intent intent = new Intent(context, SerendipityAlarmReceiver.class);
        intent.putExtra("EXTRA_SERENDIPITY_ACTION_ID", action.getActionId());
        intent.setAction("com.norrilor.serendipity.internal.NOTIFICATION");
        intent.setPackage(context.getPackageName());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, UUID.randomUUID().hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.setWindow(AlarmManager.RTC_WAKEUP, action.getAbsoluteTimestamp(), 1000L * 60L, pendingIntent);
    }
}
