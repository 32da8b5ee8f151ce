package app.session.merge;

import android.content.Context;

import com.norrilor.serendipity.internal.storage.q_2;

/**
 * Holds the context and store that SessionsLoader uses for one merge.
 */
public final class SessionMergeDeps {
    public final Context context;
    public final q_2 sessionStore;

    public SessionMergeDeps(Context context, q_2 sessionStore) {
        this.context = context;
        this.sessionStore = sessionStore;
    }
}
