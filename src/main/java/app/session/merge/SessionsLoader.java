/*
 * Turns stored unsent container sessions into start/end pairs ready to send. mergeSessions reads
 * every entry under the shared database lock and pairs each started entry with a later ended entry
 * of the same activity hash. It then removes the paired entries from the read list and drops pairs
 * shorter than thirty seconds. Leftover entries are passed back to PreferenceStore, and the
 * surviving pairs are returned.
 */
package app.session.merge;

import android.content.Context;

import com.norrilor.serendipity.internal.application.model.ContainerSession;
import com.norrilor.serendipity.internal.servicelayer.serialisable.session.RetrofitSession;
import com.norrilor.serendipity.internal.storage.database.SessionDatabase;
import com.norrilor.serendipity.internal.storage.database.DatabaseLock;
import com.norrilor.serendipity.internal.storage.PreferenceStore;

import app.analytics.DateUtils;
import app.analytics.Timing;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class SessionsLoader {
    /**
     * Built once in the constructor; mergeSessions reads both dependencies from it on every call.
     */
    public final SessionMergeDeps holder;

    public SessionsLoader(Context context, PreferenceStore sessionStore) {
        holder = new SessionMergeDeps(context, sessionStore);
    }

    /**
     * Returns start/end pairs lasting at least 30 seconds; the remaining unpaired entries go to
     * PreferenceStore.resetSessionsQueued.
     */
    public final ArrayList mergeSessions() {
        SessionMergeDeps holder = this.holder;
        PreferenceStore sessionStore = holder.sessionStore;
        Context context = holder.context;
        ArrayList all;
        // The read happens while holding DatabaseLock.sessionLock, so it cannot interleave with other code
        // synchronized on that object.
        synchronized (DatabaseLock.sessionLock) {
            all = new SessionDatabase(context).takeUnsentSessions();
        }

        int size = all.size();
        ArrayList sessions = new ArrayList();
        int i = 0;
        // pair each started session with the next ended session of the same activity
        for (int startIndex = 0; startIndex < size; startIndex++) {
            if (((ContainerSession) all.get(startIndex)).isStarted()) {
                ContainerSession startEntry = (ContainerSession) all.get(startIndex);
                Objects.toString(startEntry);
                // The scan starts at the start entry itself, which the isStarted test skips, so
                // only later entries can close the pair; break keeps just the first match.
                for (int endIndex = startIndex; endIndex < size; endIndex++) {
                    if (!((ContainerSession) all.get(endIndex)).isStarted() && startEntry.getActivityHash() == ((ContainerSession) all.get(endIndex)).getActivityHash()) {
                        ContainerSession endEntry = (ContainerSession) all.get(endIndex);
                        Objects.toString(endEntry);
                        // Both timestamps are formatted with their own offsets, and the 30-second
                        // check parses these strings back, so durations come from the formatted
                        // values.
                        RetrofitSession retrofitSession = new RetrofitSession(startEntry.getSessionId(), endEntry.getSessionId(), DateUtils.formatTimestampWithOffset(startEntry.getTimestamp(), startEntry.getOffset()), DateUtils.formatTimestampWithOffset(endEntry.getTimestamp(), endEntry.getOffset()));

                        retrofitSession.toString();
                        sessions.add(retrofitSession);
                        break;
                    }
                }
            }
        }
        sessions.size();
        // drop the container sessions that were paired
        for (int index = 0; index < all.size(); index++) {
            // Each entry is checked against every pair's start and end ids. A match removes the
            // entry and steps index back, so the element that shifts into this slot is examined
            // next: removing B from [A, B, C] at index 1 leaves C at index 1.
            Iterator it = sessions.iterator();
            while (true) {
                if (it.hasNext()) {
                    RetrofitSession retrofitSession2 = (RetrofitSession) it.next();
                    if (retrofitSession2.getSessionIdStart().equals(((ContainerSession) all.get(index)).getSessionId()) || retrofitSession2.getSessionIdEnd().equals(((ContainerSession) all.get(index)).getSessionId())) {
                        all.remove(index);
                        index--;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        all.size();
        // drop sessions shorter than 30 seconds
        while (i < sessions.size()) {
            RetrofitSession retrofitSession3 = (RetrofitSession) sessions.get(i);
            // Times compare in milliseconds: a pair from 12:00:00 to 12:00:29 gives 29000 < 30000
            // and is removed, while exactly 30 seconds stays. A dropped pair's entries were
            // already removed from all, so it is neither returned nor requeued.
            if (DateUtils.parseIsoTime(retrofitSession3.getEnd()) - DateUtils.parseIsoTime(retrofitSession3.getStart()) < TimeUnit.SECONDS.toMillis(30)) {
                sessions.remove(i);
                // Decrementing before the i++ below keeps i on the element that shifted into the
                // removed slot.
                i--;
            }
            i++;
        }
        sessions.size();
        int level = Timing.level;
        PreferenceStore.resetSessionsQueued(holder.context, all);
        return sessions;
    }
}
