package app.tasks3;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.norrilor.serendipity.internal.receiver.BootCompletedReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** A boot before the framework has registered counts as a new installation and sets no alarms. */
@RunWith(RobolectricTestRunner.class)
public class BootRescheduleTaskTest {

    @Test
    public void bootBeforeRegistrationMarksNewInstallation() {
        Context context = ApplicationProvider.getApplicationContext();

        new BootRescheduleTask(new BootCompletedReceiver(), context).run();

        assertTrue(context.getSharedPreferences("norrilor_quick_shared_preferences", Context.MODE_PRIVATE)
                .getBoolean("IS_NEW_INSTALLATION", false));
        assertNull(Shadows.shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE))
                .getNextScheduledAlarm());
    }
}
