/*
 * Holds the Android context and preference store that SessionsLoader uses to open the session
 * database and requeue leftover entries.
 */
package app.session.merge;

import android.content.Context;

import com.norrilor.serendipity.internal.storage.PreferenceStore;

public final class SessionMergeDeps {
    public final Context context;
    public final PreferenceStore sessionStore;

    public SessionMergeDeps(Context context, PreferenceStore sessionStore) {
        this.context = context;
        this.sessionStore = sessionStore;
    }
}
