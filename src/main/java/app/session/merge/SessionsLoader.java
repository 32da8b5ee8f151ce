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
        for (int i2 = 0; i2 < size; i2++) {
            if (((ContainerSession) all.get(i2)).isStarted()) {
                ContainerSession containerSession = (ContainerSession) all.get(i2);
                Objects.toString(containerSession);
                // The scan includes the start entry itself, which is skipped because it is
                // started. The first later ended entry with the same activity hash closes the
                // pair. One ended entry can close several starts.
                for (int i3 = i2; i3 < size; i3++) {
                    if (!((ContainerSession) all.get(i3)).isStarted() && containerSession.getActivityHash() == ((ContainerSession) all.get(i3)).getActivityHash()) {
                        ContainerSession containerSession2 = (ContainerSession) all.get(i3);
                        Objects.toString(containerSession2);
                        String sessionId = containerSession.getSessionId();
                        String sessionId2 = containerSession2.getSessionId();
                        // Each timestamp is formatted with the offset of its own entry.
                        RetrofitSession retrofitSession = new RetrofitSession(sessionId, sessionId2, DateUtils.formatTimestampWithOffset(containerSession.getTimestamp(), containerSession.getOffset()), DateUtils.formatTimestampWithOffset(containerSession2.getTimestamp(), containerSession2.getOffset()));

                        retrofitSession.toString();
                        sessions.add(retrofitSession);
                        break;
                    }
                }
            }
        }
        sessions.size();
        // drop the container sessions that were paired
        for (int i4 = 0; i4 < all.size(); i4++) {
            Iterator it = sessions.iterator();
            while (true) {
                if (it.hasNext()) {
                    RetrofitSession retrofitSession2 = (RetrofitSession) it.next();
                    if (retrofitSession2.getSessionIdStart().equals(((ContainerSession) all.get(i4)).getSessionId()) || retrofitSession2.getSessionIdEnd().equals(((ContainerSession) all.get(i4)).getSessionId())) {
                        all.remove(i4);
                        i4--;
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
            if (DateUtils.parseIsoTime(retrofitSession3.getEnd()) - DateUtils.parseIsoTime(retrofitSession3.getStart()) < TimeUnit.SECONDS.toMillis(30)) {
                sessions.remove(i);
                i--;
            }
            i++;
        }
        sessions.size();
        int level = Timing.level;
        // Only entries left unpaired are passed here.
        PreferenceStore.resetSessionsQueued(holder.context, all);
        return sessions;
    }
}
