package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.norrilor.serendipity.internal.modules.location.model.LatLng;
import com.norrilor.serendipity.internal.storage.PreferenceStore;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The time rules the daily processing and the uploads rest on. */
@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Test
    public void isoTimesParseAndBadTextFallsBackToTheEpoch() {
        assertEquals(1714554930000L, DateUtils.parseIsoTime("2024-05-01T10:15:30+0100"));
        assertEquals(0L, DateUtils.parseIsoTime("yesterday"));
        assertEquals(0L, DateUtils.parseLocalDateTime("2024-05-01 10:15"));
    }

    @Test
    public void aNewDayCountsOnlyWhenTimeMovedForward() {
        Calendar day = Calendar.getInstance(TimeZone.getDefault());
        day.set(2024, Calendar.MAY, 1, 23, 0, 0);
        long lateEvening = day.getTimeInMillis();
        long nextMorning = lateEvening + TimeUnit.HOURS.toMillis(9);

        assertTrue(DateUtils.isDifferentDay(nextMorning, lateEvening));
        assertFalse(DateUtils.isDifferentDay(lateEvening, nextMorning));
        assertFalse(DateUtils.isDifferentDay(lateEvening + 60_000L, lateEvening));
    }

    @Test
    public void massProcessingIsDueAfterTheIntervalOrWhenForced() {
        PreferenceStore store = new PreferenceStore(ApplicationProvider.getApplicationContext());
        long now = System.currentTimeMillis();
        long sixDaysAgo = now - TimeUnit.DAYS.toMillis(6);

        assertFalse(DateUtils.isMassProcessingDue(store, now, sixDaysAgo, 7));
        assertTrue(DateUtils.isMassProcessingDue(store, now, sixDaysAgo, 5));

        store.preferences.edit().putBoolean("OVERRIDE_MASS_PROCESSING", true).commit();
        assertTrue(DateUtils.isMassProcessingDue(store, now, now, 7));
    }

    @Test
    public void aPointOnATilesLeftEdgeIsInThatTile() {
        assertEquals(0, TileUtils.toTileCoordinate(new LatLng(0.0, -180.0), 14).x);
        assertEquals(8192, TileUtils.toTileCoordinate(new LatLng(0.0, 0.0), 14).x);
    }
}
