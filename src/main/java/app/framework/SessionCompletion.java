/*
 * Flags a list of analytics rows in AnalyticsDatabase through markSent, with true on success and
 * false on failure. Each call holds DatabaseLock.analyticsLock and opens a new AnalyticsDatabase,
 * so its write cannot overlap other code synchronized on that lock. AnalyticsResponseCallback
 * drives it.
 */
package app.framework;

import android.content.Context;

import app.callback.CallbackBase;

import com.norrilor.serendipity.internal.storage.database.AnalyticsDatabase;
import com.norrilor.serendipity.internal.storage.database.DatabaseLock;

import java.util.ArrayList;

@SuppressWarnings("Duplicates") public final class SessionCompletion implements CallbackBase {
    public final UploadContext owner;
    /**
     * Rows passed unchanged to markSent in both outcomes.
     */
    public final ArrayList items;

    public SessionCompletion(UploadContext owner, ArrayList items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void onFailure() {
        final Context context = owner.context;
        final ArrayList items = this.items;
        synchronized (DatabaseLock.analyticsLock) {
            final AnalyticsDatabase database = new AnalyticsDatabase(context);
    
            database.markSent(items, false);
        }
    }

    @Override
    public final void onSuccess() {
        final Context context = owner.context;
        final ArrayList items = this.items;
        synchronized (DatabaseLock.analyticsLock) {
            final AnalyticsDatabase database = new AnalyticsDatabase(context);
    
            database.markSent(items, true);
        }
    }
}
