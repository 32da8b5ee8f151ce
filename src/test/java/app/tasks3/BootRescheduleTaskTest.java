/*
 * Checks how the boot reschedule task treats the alarms of stored actions, running it
 * synchronously on a Robolectric application context. One test stores a calendar action parsed
 * from a JSON push and marks the framework registered. It expects the next alarm to fire at the
 * action's due time and to carry the action's id. The other test runs the task with nothing stored
 * and expects the new-installation flag to be set and no alarm.
 */
package app.tasks3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.Context;
import android.preference.PreferenceManager;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.norrilor.serendipity.internal.cvcql.action.ContainerAction;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlAction;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlActionParent;
import com.norrilor.serendipity.internal.receiver.BootCompletedReceiver;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.norrilor.serendipity.testing.ShadowSqlCipherConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.concurrent.TimeUnit;

/**
 * A boot before the framework has registered counts as a new installation and sets no alarms;
 * after registration, with consent, each stored action not yet shown gets its alarm again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSqlCipherConnection.class)
public class BootRescheduleTaskTest {

    private static final String PUSH = "{\"profile_action\":{\"action_id\":\"act-9\",\"profile_name\":\"\","
            + "\"cvcql_version\":\"1.8\",\"action_version\":1,\"expires\":\"2099-01-01T00:00:00\","
            + "\"notification\":{\"calendar_action\":{\"absolute\":\"2099-01-01T00:00:00\"},"
            + "\"payload\":{\"title\":\"Hello\",\"message\":\"World\",\"notification_type\":\"text\"}}}}";

    @Test
    public void bootAfterRegistrationSetsTheStoredActionsAlarmsAgain() {
        Context context = ApplicationProvider.getApplicationContext();
        // Writes 0 under the standard TCF key gdprApplies, which says GDPR does not apply; this is
        // the only consent setting the test makes.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("IABTCF_gdprApplies", 0).apply();
        // Without this flag the task takes the new-installation path that the second test checks.
        new PreferenceStore(context).preferences.edit().putBoolean("IS_FRAMEWORK_REGISTERED", true).apply();
        // Five hours ahead keeps the alarm in the future, and the exact value is compared at the
        // end.
        long due = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(5);
        CvcqlActionParent parent = new Gson().fromJson(PUSH, CvcqlActionParent.class);
        PreferenceStore.saveAction(context, new ContainerAction(parent.getProfileAction(), CvcqlAction.Type.CALENDAR,
                due, true, System.currentTimeMillis()));

        // run() is called directly, so any alarm is already set when it returns.
        new BootRescheduleTask(new BootCompletedReceiver(), context).run();

        ShadowAlarmManager.ScheduledAlarm alarm = Shadows.shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm();
        assertEquals(due, alarm.getTriggerAtMs());
        // The alarm's pending intent carries the action id from PUSH, act-9.
        assertEquals("act-9", Shadows.shadowOf(alarm.operation).getSavedIntent().getStringExtra("EXTRA_SERENDIPITY_ACTION_ID"));
    }

    @Test
    public void bootBeforeRegistrationMarksNewInstallation() {
        Context context = ApplicationProvider.getApplicationContext();

        new BootRescheduleTask(new BootCompletedReceiver(), context).run();

        assertTrue(context.getSharedPreferences("norrilor_quick_shared_preferences", Context.MODE_PRIVATE)
                .getBoolean("IS_NEW_INSTALLATION", false));
        // Robolectric gives each test a fresh application, so the action stored by the first test
        // is not here to be scheduled.
        assertNull(Shadows.shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm());
    }
}
