package consumption;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.norrilor.serendipity.api.consumption.Consumption;
import com.norrilor.serendipity.internal.cvcql.profile.ProfileTrilean;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.norrilor.serendipity.internal.storage.database.ConsumptionDatabase;
import com.norrilor.serendipity.testing.ShadowSqlCipherConnection;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * A consumption profile holds when the play time in the period (each stop paired with an earlier
 * play of the same asset) lies strictly between its bounds, scaled to the part of the period since
 * installation; an unknown installation time leaves it undecided.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSqlCipherConnection.class)
public class ConsumptionProfileEvaluatorTest {

    private static final long DAY = TimeUnit.DAYS.toSeconds(1);

    private static Consumption record(String asset, Consumption.Action action, long at) {
        return new Consumption(asset, action, Consumption.Delivery.LIVE, 0L, 0L, new JSONObject(), new Date(at));
    }

    @Test
    public void playTimeBetweenBoundsScaledSinceInstall() {
        Context context = ApplicationProvider.getApplicationContext();
        PreferenceStore store = new PreferenceStore(context);
        ConsumptionProfileEvaluator evaluator = new ConsumptionProfileEvaluator(context, store);
        long now = System.currentTimeMillis();

        assertEquals(ProfileTrilean.INDETERMINATE, evaluator.evaluateProfile(60, 0, 30 * DAY));

        store.preferences.edit().putLong("INSTALL_TIMESTAMP", now - TimeUnit.DAYS.toMillis(60)).apply();
        assertEquals(ProfileTrilean.FALSE, evaluator.evaluateProfile(60, 0, 30 * DAY));

        ConsumptionDatabase database = new ConsumptionDatabase(context);
        database.insert(record("station-1", Consumption.Action.PLAY, now - 1_000_000L));
        database.insert(record("station-1", Consumption.Action.STOP, now - 400_000L));
        database.insert(record("station-2", Consumption.Action.STOP, now - 300_000L));

        // 600 s played: more than 300 s, not more than 600 s, under a 900 s cap.
        assertEquals(ProfileTrilean.TRUE, evaluator.evaluateProfile(300, 0, 30 * DAY));
        assertEquals(ProfileTrilean.FALSE, evaluator.evaluateProfile(600, 0, 30 * DAY));
        assertEquals(ProfileTrilean.FALSE, evaluator.evaluateProfile(300, 600, 30 * DAY));
        assertEquals(ProfileTrilean.TRUE, evaluator.evaluateProfile(300, 900, 30 * DAY));

        // Installed 15 days into a 30-day period: a 1000 s minimum becomes 500 s.
        store.preferences.edit().putLong("INSTALL_TIMESTAMP", now - TimeUnit.DAYS.toMillis(15)).apply();
        assertEquals(ProfileTrilean.TRUE, evaluator.evaluateProfile(1000, 0, 30 * DAY));
    }
}
