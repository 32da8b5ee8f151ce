/*
 * Checks DateUtils' parsing and its day and interval rules, one tile conversion in TileUtils, and
 * which app SystemStatsBuilder takes the installation hash from. The last test builds a package
 * table: the app's own signature, plus two apps that each have a receiver for the location action
 * and a content provider answering with a hash and an epoch. Only the app signed like this one
 * should supply the hash that ends up in the preferences.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.norrilor.serendipity.api.initialise.ClientConfiguration;
import com.norrilor.serendipity.internal.modules.location.model.LatLng;
import com.norrilor.serendipity.internal.servicelayer.serialisable.framework.FrameworkData;
import com.norrilor.serendipity.internal.storage.PreferenceStore;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import static org.robolectric.Shadows.shadowOf;

/** The time rules the daily processing and the uploads rest on. */
@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Test
    public void isoTimesParseAndBadTextFallsBackToTheEpoch() {
        // The +0100 offset is honoured: the expected value is the instant one hour before the same
        // wall-clock time in UTC.
        assertEquals(1714554930000L, DateUtils.parseIsoTime("2024-05-01T10:15:30+0100"));
        // Text that doesn't parse gives 0 instead of throwing.
        assertEquals(0L, DateUtils.parseIsoTime("yesterday"));
        // parseLocalDateTime does not accept this form, so it also falls back to 0.
        assertEquals(0L, DateUtils.parseLocalDateTime("2024-05-01 10:15"));
    }

    @Test
    public void aNewDayCountsOnlyWhenTimeMovedForward() {
        // The calendar is built in the default zone, so 23:00 plus 9 hours is 08:00 on the next
        // calendar day in that same zone.
        Calendar day = Calendar.getInstance(TimeZone.getDefault());
        day.set(2024, Calendar.MAY, 1, 23, 0, 0);
        long lateEvening = day.getTimeInMillis();
        long nextMorning = lateEvening + TimeUnit.HOURS.toMillis(9);

        // The first argument is the newer time; it counts as a different day here because it falls
        // on a later day.
        assertTrue(DateUtils.isDifferentDay(nextMorning, lateEvening));
        // With the arguments swapped the days still differ, but time running backwards does not
        // count as a new day.
        assertFalse(DateUtils.isDifferentDay(lateEvening, nextMorning));
        // At 23:01 it is still the same day, so this gives false.
        assertFalse(DateUtils.isDifferentDay(lateEvening + 60_000L, lateEvening));
    }

    @Test
    public void massProcessingIsDueAfterTheIntervalOrWhenForced() {
        PreferenceStore store = new PreferenceStore(ApplicationProvider.getApplicationContext());
        long now = System.currentTimeMillis();
        long sixDaysAgo = now - TimeUnit.DAYS.toMillis(6);

        // The last run was six days ago. With an interval of 7 days it is not due yet; with 5 days
        // it is, since 6 ≥ 5.
        assertFalse(DateUtils.isMassProcessingDue(store, now, sixDaysAgo, 7));
        assertTrue(DateUtils.isMassProcessingDue(store, now, sixDaysAgo, 5));

        // commit() writes synchronously, so the next call already sees the override flag. The flag
        // makes processing due even when the last run is right now.
        store.preferences.edit().putBoolean("OVERRIDE_MASS_PROCESSING", true).commit();
        assertTrue(DateUtils.isMassProcessingDue(store, now, now, 7));
    }

    @Test
    public void aPointOnATilesLeftEdgeIsInThatTile() {
        // At zoom 14 there are 2^14 = 16384 tiles across. Longitude -180 maps to x 0 and longitude
        // 0 to x 8192, the halfway tile, so a point exactly on a tile's left edge falls in that
        // tile, not the one to its left.
        assertEquals(0, TileUtils.toTileCoordinate(new LatLng(0.0, -180.0), 14).x);
        assertEquals(8192, TileUtils.toTileCoordinate(new LatLng(0.0, 0.0), 14).x);
    }

    /** An app of the SDK sharing its installation hash through its provider. */
    public abstract static class HashProvider extends ContentProvider {
        /**
         * Every query returns this hash and epoch; each subclass fixes the values.
         */
        private final String hash;
        private final long epoch;

        /**
         * Package-private, so only the nested subclasses set the values. Their public no-argument
         * constructors let Robolectric build them from the class.
         */
        HashProvider(String hash, long epoch) {
            this.hash = hash;
            this.epoch = epoch;
        }

        @Override public boolean onCreate() { return true; }
        /**
         * Every query returns a single row with the columns hash and hash_epoch, whatever the uri,
         * projection or selection.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"hash", "hash_epoch"});
            cursor.addRow(new Object[] {hash, epoch});
            return cursor;
        }
        /**
         * The remaining provider operations do nothing; only query is read here.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    public static class SisterHashProvider extends HashProvider {
        /**
         * Hash and epoch differ between the two providers, so the stored value shows which app
         * supplied it.
         */
        public SisterHashProvider() { super("sister-hash", 2000L); }
    }

    public static class OtherHashProvider extends HashProvider {
        public OtherHashProvider() { super("other-hash", 1000L); }
    }

    /**
     * Installs a package signed with the given bytes and gives it a receiver whose filter matches
     * the location action, the way the other apps of the SDK are described in this test.
     */
    private static void installSdkApp(ShadowPackageManager packages, String name, String signature) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.signatures = new Signature[] {new Signature(signature)};
        packages.installPackage(info);
        ComponentName receiver = new ComponentName(name, name + ".LocationReceiver");
        packages.addReceiverIfNotPresent(receiver);
        packages.addIntentFilterForReceiver(receiver, new IntentFilter("com.norrilor.action.process.location"));
    }

    @Test
    public void theInstallationHashIsTakenOnlyFromAppsOfTheSameSigner() {
        Context context = ApplicationProvider.getApplicationContext();
        ShadowPackageManager packages = shadowOf(context.getPackageManager());
        // The app's own package gets the same signature bytes as the sister app and different ones
        // from the other app.
        packages.getInternalMutablePackageInfo(context.getPackageName()).signatures = new Signature[] {new Signature("0a0b")};
        installSdkApp(packages, "com.example.sister", "0a0b");
        installSdkApp(packages, "com.example.other", "0c0d");
        // Each provider is registered under an authority built from its app's package name.
        Robolectric.buildContentProvider(SisterHashProvider.class).create("com.example.sister.provider.NorrilorProvider");
        Robolectric.buildContentProvider(OtherHashProvider.class).create("com.example.other.provider.NorrilorProvider");
        PreferenceStore store = new PreferenceStore(context);
        // Framework data with a client configuration is stored before the stats are built.
        store.setFrameworkData(new FrameworkData(new ClientConfiguration("client-1", "secret", "")));

        SystemStatsBuilder.buildSystemStats(context, store);

        // The other app's provider answers too, but only the hash from the alike-signed app is
        // stored.
        assertEquals("sister-hash", store.preferences.getString("NORRILOR_HASH", ""));
    }
}
