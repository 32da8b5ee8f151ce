/*
 * Checks how the container action handler treats a pushed calendar action that is not yet due, and
 * which due times it treats as due now. The first test parses a push with Gson and wraps it as a
 * calendar ContainerAction due three hours ahead. It hands that action to scheduleAlarm, then
 * reads Robolectric's shadow alarm manager to find the alarm and the broadcast it will send. The
 * second test calls the static isWithinWindow with times around the current clock.
 */
package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.norrilor.serendipity.internal.cvcql.action.ContainerAction;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlAction;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlActionParent;
import com.norrilor.serendipity.internal.receiver.SerendipityAlarmReceiver;
import com.norrilor.serendipity.internal.storage.PreferenceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPendingIntent;

import java.util.concurrent.TimeUnit;

/** A pushed calendar action that is not due yet gets an alarm that brings its id back at its time. */
@RunWith(RobolectricTestRunner.class)
public class ContainerActionHandlerTest {

    /**
     * The payload's title becomes the action's title, as the first test's last assertion checks;
     * the trigger time it asserts comes from the constructor's due argument, not from the absolute
     * time in this text.
     */
    private static final String PUSH = "{\"profile_action\":{\"action_id\":\"act-1\",\"profile_name\":\"\","
            + "\"cvcql_version\":\"1.8\",\"action_version\":1,\"expires\":\"2099-01-01T00:00:00\","
            + "\"notification\":{\"calendar_action\":{\"absolute\":\"2099-01-01T00:00:00\"},"
            + "\"payload\":{\"title\":\"Hello\",\"message\":\"World\",\"notification_type\":\"text\"}}}}";

    @Test
    public void laterActionIsScheduledForTheAlarmReceiver() {
        Context context = ApplicationProvider.getApplicationContext();
        // Three hours ahead lies beyond the two-minute window the second test checks, so this
        // action counts as a later one.
        long due = System.currentTimeMillis() + TimeUnit.HOURS.toMillis(3);
        CvcqlActionParent parent = new Gson().fromJson(PUSH, CvcqlActionParent.class);
        ContainerAction action = new ContainerAction(parent.getProfileAction(), CvcqlAction.Type.CALENDAR,
                due, true, System.currentTimeMillis());

        new ContainerActionHandler(context, new PreferenceStore(context)).scheduleAlarm(action);

        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(due, alarm.getTriggerAtMs());
        // The alarm's operation is a PendingIntent; its shadow exposes whether it is a broadcast
        // and the intent saved in it, which must name the alarm receiver and carry the action id
        // so the receiver can find the action again.
        ShadowPendingIntent pending = Shadows.shadowOf(alarm.operation);
        assertTrue(pending.isBroadcastIntent());
        Intent intent = pending.getSavedIntent();
        assertEquals("com.norrilor.serendipity.internal.NOTIFICATION", intent.getAction());
        assertEquals(SerendipityAlarmReceiver.class.getName(), intent.getComponent().getClassName());
        assertEquals("act-1", intent.getStringExtra("EXTRA_SERENDIPITY_ACTION_ID"));
        assertEquals("Hello", action.getTitle());
    }

    @Test
    public void onlyActionsDueWithinTwoMinutesAreShownNow() {
        long now = System.currentTimeMillis();
        // One day past counts as within the window, 100 seconds ahead does too, and 180 seconds
        // ahead does not: the window reaches back without limit and closes between 100 and 180
        // seconds ahead.
        assertTrue(ContainerActionHandler.isWithinWindow(now - TimeUnit.DAYS.toMillis(1)));
        assertTrue(ContainerActionHandler.isWithinWindow(now + TimeUnit.SECONDS.toMillis(100)));
        assertFalse(ContainerActionHandler.isWithinWindow(now + TimeUnit.MINUTES.toMillis(3)));
    }
}
