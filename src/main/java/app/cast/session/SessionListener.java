/*
 * Callback contract for the stages of a session's lifecycle: starting, started or failed to start,
 * ending and ended, suspended, resuming, resumed or failed to resume. Each call gets the Session
 * plus a reason or error code, a session id, or a suspended flag.
 */
package app.cast.session;

import com.google.android.gms.cast.framework.Session;

public interface SessionListener {
    void onSessionEnded(Session session, int reason);

    void onSessionEnding(Session session);

    void onSessionResumeFailed(Session session, int error);

    void onSessionResumed(Session session, boolean suspended);

    void onSessionResuming(Session session, String sessionId);

    void onSessionStartFailed(Session session, int error);

    void onSessionStarted(Session session, String sessionId);

    void onSessionStarting(Session session);

    void onSessionSuspended(Session session, int reason);
}
