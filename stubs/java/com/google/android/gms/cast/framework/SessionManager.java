/*
 * Stand-in for the Cast framework's SessionManager (the real one runs in Google Play services):
 * keeps the current cast session and tells the registered listeners its start and end, on the
 * main thread, as CastContext starts and ends it from the media router.
 */
package com.google.android.gms.cast.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.mediarouter.media.MediaRouter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SessionManager {

    private final Context context;
    private final MediaRouter router;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<SessionManagerListener<Session>> listeners = new ArrayList<>();
    private final List<Class<?>> listenerTypes = new ArrayList<>();
    private CastSession current;

    SessionManager(Context context, MediaRouter router) {
        this.context = context;
        this.router = router;
    }

    @SuppressWarnings("unchecked")
    public <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) {
        listeners.add((SessionManagerListener<Session>) listener);
        listenerTypes.add(type);
    }

    public <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) {
        int index = listeners.indexOf(listener);
        if (index >= 0) {
            listeners.remove(index);
            listenerTypes.remove(index);
        }
    }

    public CastSession getCurrentCastSession() {
        return current;
    }

    /** Ends the current session and unselects its route; stopCasting also stops the receiver. */
    public void endCurrentSession(boolean stopCasting) {
        if (endSession(stopCasting)) {
            router.unselect(stopCasting ? MediaRouter.UNSELECT_REASON_STOPPED : MediaRouter.UNSELECT_REASON_DISCONNECTED);
        }
    }

    void startSession(String category) {
        endSession(false);
        CastSession session = new CastSession(context, category, UUID.randomUUID().toString());
        current = session;
        for (int i = 0; i < listeners.size(); i++) {
            if (listenerTypes.get(i).isInstance(session)) listeners.get(i).onSessionStarting(session);
        }
        main.post(() -> {
            if (current != session) return;
            session.connected = true;
            for (int i = 0; i < listeners.size(); i++) {
                if (listenerTypes.get(i).isInstance(session)) listeners.get(i).onSessionStarted(session, session.getSessionId());
            }
        });
    }

    /** Ends the current session, if any; false when there was none. */
    boolean endSession(boolean stopCasting) {
        CastSession session = current;
        if (session == null) return false;
        current = null;
        for (int i = 0; i < listeners.size(); i++) {
            if (listenerTypes.get(i).isInstance(session)) listeners.get(i).onSessionEnding(session);
        }
        if (stopCasting) session.getRemoteMediaClient().stop(null);
        session.connected = false;
        for (int i = 0; i < listeners.size(); i++) {
            if (listenerTypes.get(i).isInstance(session)) listeners.get(i).onSessionEnded(session, 0);
        }
        return true;
    }
}
