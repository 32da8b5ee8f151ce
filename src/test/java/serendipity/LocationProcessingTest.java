/*
 * Runs the location pipeline end to end under Robolectric. setUp points the SDK's preferences at a
 * local ContentServer and stores framework credentials registered there. Each test seeds clusters
 * into ClusterStore, then delivers one batch of fixes as a broadcast. It then checks the
 * visited-cluster table, the day's counts or the server's upload log. Results are not asserted
 * once after delivery: each check polls with short sleeps for up to 200 × 50 ms, about 10 s.
 */
package serendipity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.location.LocationResult;
import com.norrilor.serendipity.api.initialise.ClientConfiguration;
import com.norrilor.serendipity.internal.dbscan.apache.Cluster;
import com.norrilor.serendipity.internal.dbscan.apache.Point;
import com.norrilor.serendipity.internal.servicelayer.serialisable.framework.FrameworkData;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.norrilor.serendipity.internal.storage.database.AnalyticsCountsHelper;
import com.norrilor.serendipity.internal.storage.database.ClusterStore;
import com.norrilor.serendipity.internal.storage.database.VisitedClusterDatabase;
import com.norrilor.serendipity.testing.ShadowSqlCipherConnection;

import app.network.ApiClient;
import devserver.ContentServer;
import net.zetetic.database.sqlcipher.SQLiteDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Fixes reach the SDK as the fused location provider delivers them, through the location
 * receiver: they are stored, walked in time order, and each departure (more than 150 m from where
 * the stay began) that began at a known cluster becomes a visit (over an hour) or a transit; two
 * visits in a row make a journey, which is uploaded to the web API.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSqlCipherConnection.class)
public class LocationProcessingTest {

    /**
     * Home and work are about 0.006° of latitude (≈670 m) and 0.0057° of longitude (≈380 m at this
     * latitude) apart, roughly 770 m, far more than the departure distance.
     */
    private static final double HOME_LAT = 53.3498;
    private static final double HOME_LNG = -6.2603;
    private static final double WORK_LAT = 53.3438;
    private static final double WORK_LNG = -6.2546;

    private ContentServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = ContentServer.start(0);
        // The static client is reset here and in tearDown, so no instance set during one test is
        // seen by the next.
        ApiClient.instance = null;
        context = ApplicationProvider.getApplicationContext();
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("IABTCF_gdprApplies", 0).apply();
        PreferenceStore store = new PreferenceStore(context);
        // The base URL gets a trailing slash; the server picks a free port on each run, so this is
        // rewritten per test.
        store.preferences.edit().putString("CLIENT_API", server.sdkApiBaseUrl() + "/").apply();
        // registerSdkFramework returns the framework id at index 0 and its password at index 1.
        String[] framework = server.registerSdkFramework();
        FrameworkData data = new FrameworkData(new ClientConfiguration("client-1", "secret", ""));
        data.setFrameworkId(framework[0]);
        data.setPassword(framework[1]);
        store.setFrameworkData(data);
    }

    @After
    public void tearDown() {
        ApiClient.instance = null;
        server.stop();
    }

    /**
     * Builds a three-point cluster whose points sit within about 11 m north and 13 m east of (lat,
     * lng), so a fix at those coordinates lands on one of its points.
     */
    private static Cluster cluster(String label, double lat, double lng) {
        Set<Point> points = new LinkedHashSet<>();
        points.add(new Point(lat, lng, Point.PointStatus.CORE_POINT));
        points.add(new Point(lat + 0.0001, lng, Point.PointStatus.CORE_POINT));
        points.add(new Point(lat, lng + 0.0002, Point.PointStatus.BORDER_POINT));
        return new Cluster(label, points, Cluster.ClusterType.VANILLA, 3, new ArrayList<String>());
    }

    /**
     * Every fix gets a 20 m accuracy; its time, in epoch milliseconds, decides where it falls in
     * the time-ordered walk.
     */
    private static Location fix(double lat, double lng, long time) {
        Location location = new Location("fused");
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(20f);
        location.setTime(time);
        return location;
    }

    private void deliver(List<Location> fixes) throws InterruptedException {
        // The broadcast is made explicit with the app's own package.
        Intent intent = new Intent("com.norrilor.action.process.location").setPackage(context.getPackageName());
        // The fixes travel the way the fused provider sends them: a LocationResult serialized into
        // the intent under the provider's result-bytes extra.
        SafeParcelableSerializer.serializeToIntentExtra(LocationResult.create(fixes), intent,
                "com.google.android.gms.location.EXTRA_LOCATION_RESULT_BYTES");
        context.sendBroadcast(intent);
        // Idling the main looper runs the receiver before deliver returns; any work it starts
        // elsewhere is what the callers poll for.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every stored visit as {label, type, start, end}, oldest first. */
    private List<String[]> visits() {
        List<String[]> rows = new ArrayList<>();
        VisitedClusterDatabase database = new VisitedClusterDatabase(context);
        SQLiteDatabase db = database.openReadable(database.encryptionKey);
        // Columns come back as strings, so start and end are compared against String.valueOf of
        // the millisecond times; ordering by start gives oldest first.
        Cursor cursor = db.rawQuery("select visited_cluster_label, visited_cluster_type, start, end from visited_cluster_table order by start", null);
        while (cursor.moveToNext()) {
            rows.add(new String[] {cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)});
        }
        cursor.close();
        db.releaseReference();
        return rows;
    }

    private List<String[]> awaitVisits(int count) throws InterruptedException {
        List<String[]> visits = new ArrayList<>();
        // Returns the last read even when fewer than count rows have appeared, so the caller's
        // size assertion reports the shortfall.
        for (int i = 0; i < 200 && visits.size() < count; i++) {
            Thread.sleep(50);
            visits = visits();
        }
        return visits;
    }

    @Test
    public void staysAtKnownClustersBecomeVisitsAndAJourneyIsUploaded() throws Exception {
        new ClusterStore(context).insertClusters(Arrays.asList(cluster("home", HOME_LAT, HOME_LNG), cluster("work", WORK_LAT, WORK_LNG)));
        // Starting five hours back keeps the whole 240-minute batch in the past.
        long t0 = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(5);
        long min = TimeUnit.MINUTES.toMillis(1);

        // Trace: home fixes at 0, 30 (0.0002° ≈ 22 m away) and 90 min, then work at 100. Leaving
        // home at 100 gives a 100-minute home visit that ends at the first fix away, not at the
        // last home fix. Work then lasts from 100 to 240, which is 140 minutes, a second visit.
        // Two visits in a row give a journey.
        deliver(Arrays.asList(
                fix(HOME_LAT, HOME_LNG, t0),
                fix(HOME_LAT + 0.0002, HOME_LNG, t0 + 30 * min),
                fix(HOME_LAT, HOME_LNG, t0 + 90 * min),
                fix(WORK_LAT, WORK_LNG, t0 + 100 * min),
                fix(WORK_LAT, WORK_LNG, t0 + 160 * min),
                fix(HOME_LAT, HOME_LNG, t0 + 240 * min)));

        List<String[]> visits = awaitVisits(2);
        assertEquals(2, visits.size());
        assertEquals(Arrays.asList("home", "VISITED", String.valueOf(t0), String.valueOf(t0 + 100 * min)), Arrays.asList(visits.get(0)));
        assertEquals(Arrays.asList("work", "VISITED", String.valueOf(t0 + 100 * min), String.valueOf(t0 + 240 * min)), Arrays.asList(visits.get(1)));

        boolean uploaded = false;
        for (int i = 0; i < 200 && !uploaded; i++) {
            // The upload shows up as a request path containing contextual_journeys among the
            // server's recorded endpoints.
            uploaded = server.sdkUploadEndpoints().toString().contains("contextual_journeys");
            Thread.sleep(50);
        }
        assertTrue(server.sdkUploadEndpoints().toString(), uploaded);
    }

    @Test
    public void theDaysLocationCountTakesEveryFixOfItsFirstBatch() throws Exception {
        long t0 = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(5);
        long min = TimeUnit.MINUTES.toMillis(1);

        deliver(Arrays.asList(
                fix(HOME_LAT, HOME_LNG, t0),
                fix(HOME_LAT, HOME_LNG, t0 + 40 * min),
                fix(WORK_LAT, WORK_LNG, t0 + 50 * min)));

        // The day key is today's day of year in the default time zone.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int counted = 0;
        for (int i = 0; i < 200 && counted < 3; i++) {
            Thread.sleep(50);
            counted = new AnalyticsCountsHelper(context).loadDayCounts(today).countLocation;
        }
        assertEquals(3, counted);
    }

    @Test
    public void aShortStayIsATransitAndAStayAwayFromEveryClusterIsNoVisit() throws Exception {
        new ClusterStore(context).insertClusters(Collections.singletonList(cluster("home", HOME_LAT, HOME_LNG)));
        long t0 = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(5);
        long min = TimeUnit.MINUTES.toMillis(1);

        // Trace: home from 0 to 50 min is a 50-minute stay, under an hour, so it is TRANSITED. The
        // 160-minute stay at work matches no stored cluster and gives no row. Only one row exists,
        // so no journey follows.
        deliver(Arrays.asList(
                fix(HOME_LAT, HOME_LNG, t0),
                fix(HOME_LAT, HOME_LNG, t0 + 40 * min),
                fix(WORK_LAT, WORK_LNG, t0 + 50 * min),
                fix(WORK_LAT, WORK_LNG, t0 + 200 * min),
                fix(HOME_LAT, HOME_LNG, t0 + 210 * min)));

        awaitVisits(1);
        // The extra wait after the first row lets a wrongly written second row appear before the
        // count is checked.
        Thread.sleep(300);
        List<String[]> visits = visits();
        assertEquals(1, visits.size());
        assertEquals(Arrays.asList("home", "TRANSITED", String.valueOf(t0), String.valueOf(t0 + 50 * min)), Arrays.asList(visits.get(0)));
    }
}
