/*
 * Builds a DailyWorker by hand and calls doWork on the test thread, with SQLCipher's connection
 * shadowed so the analytics store is plain SQLite. Each test then counts what dequeueAll still
 * returns. Consent is written to default shared preferences under IAB TCF keys before the run. The
 * third test skips the worker and drives a failed upload's SessionCompletion directly, over a
 * batch dequeued from the store.
 */
package com.norrilor.serendipity.internal.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.preference.PreferenceManager;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.DelegatingWorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.norrilor.serendipity.internal.servicelayer.serialisable.analytics.AnalyticsModel;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.norrilor.serendipity.internal.storage.database.AnalyticsDatabase;
import com.norrilor.serendipity.testing.ShadowSqlCipherConnection;

import app.framework.SessionCompletion;
import app.framework.UploadContext;
import app.processing.DataProcessor;
import events.AnalyticsEvent2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.EmptyCoroutineContext;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

/**
 * The daily worker runs the processing only with the user's consent (TCF purpose 1); the run
 * drops stored records older than ninety days and clears the running flag. Records whose upload
 * failed are handed out again by the next upload's dequeue.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSqlCipherConnection.class)
public class DailyWorkerTest {

    private static DailyWorker worker(Context context) {
        Executor direct = Runnable::run;
        // Every executor here is the direct one, so any work handed to them runs inline on the
        // calling thread.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.<String>emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, direct, EmptyCoroutineContext.INSTANCE,
                new WorkManagerTaskExecutor(direct), new DelegatingWorkerFactory(), null, null);
        return new DailyWorker(context, params);
    }

    private static void store(Context context, long daysAgo) {
        // A record's timestamp is now minus daysAgo whole days. For 120 that is 10,368,000,000 ms
        // back, past the ninety-day cut, while 2 days stays inside it.
        long at = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysAgo);
        new AnalyticsDatabase(context).insert(new AnalyticsEvent2(
                new AnalyticsModel("app_open", String.valueOf(at), Collections.<String, Object>emptyMap()), at, 0L));
    }

    @Test
    public void dailyRunDropsRecordsOlderThanNinetyDays() {
        Context context = ApplicationProvider.getApplicationContext();
        // Under TCF, gdprApplies 0 means GDPR does not apply, so the consent check lets the run go
        // ahead.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("IABTCF_gdprApplies", 0).apply();
        store(context, 120);
        store(context, 2);

        assertEquals(ListenableWorker.Result.success(), worker(context).doWork());

        assertFalse(DataProcessor.running.get());
        // Only the two-day-old record is left, because the run dropped the 120-day one.
        assertEquals(1, new AnalyticsDatabase(context).dequeueAll().size());
    }

    @Test
    public void withoutConsentNothingIsProcessed() {
        Context context = ApplicationProvider.getApplicationContext();
        // GDPR applies, and the first character of the purpose string, purpose 1, is 0, so consent
        // is refused and the 120-day record stays in place.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("IABTCF_gdprApplies", 1).putString("IABTCF_PurposeConsents", "0000000000").apply();
        store(context, 120);

        assertEquals(ListenableWorker.Result.success(), worker(context).doWork());

        assertEquals(1, new AnalyticsDatabase(context).dequeueAll().size());
    }

    @Test
    public void recordsOfAFailedUploadTooLargeForOneStatementAreDequeuedAgain() {
        Context context = ApplicationProvider.getApplicationContext();
        AnalyticsDatabase database = new AnalyticsDatabase(context);
        SQLiteDatabase sql = database.openWritable(database.storageName);
        // The rows go in through one compiled statement inside one transaction, not through the
        // store's own insert. Both sl_ flags are 0, so dequeueAll hands every row out.
        sql.beginTransaction();
        SQLiteStatement insert = sql.compileStatement("insert into analytics_serialised_table "
                + "(analytics_id, serialised, timestamp, offset, sl_queued, sl_sent) values (?, '{}', 0, 0, 0, 0)");
        // 33000 exceeds SQLite's default limit of 32766 parameters per statement, so a single
        // statement binding one parameter per id could not cover this batch.
        for (int i = 0; i < 33000; i++) {
            insert.bindString(1, String.valueOf(i));
            insert.executeInsert();
        }
        sql.setTransactionSuccessful();
        sql.endTransaction();
        ArrayList batch = database.dequeueAll();

        // onFailure is expected to return the claimed batch to the queue, and a fresh
        // AnalyticsDatabase then reads it back in full.
        new SessionCompletion(new UploadContext(context, new PreferenceStore(context)), batch).onFailure();

        assertEquals(33000, new AnalyticsDatabase(context).dequeueAll().size());
    }
}
