/*
 * Checks the session merge against a real session database under Robolectric, with its encrypted
 * connection replaced by a test shadow. Five queued rows go in, the loader merges them once, and
 * the rows still unsent are read back. Two activities each have a start followed by a later stop,
 * and one has only a start, so exactly one row is expected to return.
 */
package app.session.merge;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.norrilor.serendipity.internal.application.model.ContainerSession;
import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.norrilor.serendipity.internal.storage.database.SessionDatabase;
import com.norrilor.serendipity.testing.ShadowSqlCipherConnection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

/**
 * The session upload pairs each activity start with the next stop of the same activity; the rows
 * it paired leave the queue and the unpaired ones are put back for the next upload.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSqlCipherConnection.class)
public class SessionsLoaderTest {

    @Test
    public void pairedRowsLeaveTheQueueAndUnpairedOnesReturn() {
        Context context = ApplicationProvider.getApplicationContext();
        long t = 1_700_000_000_000L;
        SessionDatabase database = new SessionDatabase(context);
        database.insertSession(new ContainerSession("a-start", "Main", "", 11, t, 0L, true));
        database.insertSession(new ContainerSession("a-stop", "Main", "", 11, t + 60_000L, 0L, false));
        database.insertSession(new ContainerSession("b-start", "Player", "", 22, t + 70_000L, 0L, true));
        database.insertSession(new ContainerSession("b-stop", "Player", "", 22, t + 80_000L, 0L, false));
        // This last start has no stop of the same activity after it, so it cannot be paired and is
        // the one row expected back in the queue.
        database.insertSession(new ContainerSession("c-start", "Settings", "", 33, t + 90_000L, 0L, true));

        new SessionsLoader(context, new PreferenceStore(context)).mergeSessions();

        // A second database object reads the queue after the merge, so the check sees only what
        // mergeSessions left stored as unsent.
        ArrayList<ContainerSession> requeued = new SessionDatabase(context).takeUnsentSessions();
        assertEquals(1, requeued.size());
        assertEquals("c-start", requeued.get(0).getSessionId());
    }
}
