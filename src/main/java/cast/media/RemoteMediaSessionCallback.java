package cast.media;

import com.google.android.gms.cast.framework.CastSession;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

/**
 * Base class for callbacks that work with the {@link RemoteMediaClient}
 * of the connected {@link CastSession}.
 */
public abstract class RemoteMediaSessionCallback {
    private RemoteMediaClient mRemoteMediaClient;

    public RemoteMediaSessionCallback() {
    }

    /**
     * Gets the {@link RemoteMediaClient} for the connected session.
     *
     * @return the remote media client, or null if no session is connected
     */
    public RemoteMediaClient getRemoteMediaClient() {
        return mRemoteMediaClient;
    }

    /**
     * Called when a session begins.
     *
     * @param castSession the newly connected session
     */
    public void onSessionConnected(CastSession castSession) {
        // A null session clears the client instead of keeping the previous one, so the getter
        // never points at a session that is gone.
        mRemoteMediaClient = castSession != null ? castSession.getRemoteMediaClient() : null;
    }

    /**
     * Called when a remote media request is being sent.
     */
    public void onSendingRemoteMediaRequest() {
    }

    /**
     * Called when the active session has ended.
     */
    public void onSessionEnded() {
        // After this, getRemoteMediaClient returns null until the next connect. An override that
        // skips super keeps a stale client.
        mRemoteMediaClient = null;
    }

    /**
     * Called when there is an update to the media status.
     */
    public void onMediaStatusUpdated() {
    }

    /**
     * Ignores its argument and behaves like the no-argument constructor.
     */
    public RemoteMediaSessionCallback(int i) {
    }
}
