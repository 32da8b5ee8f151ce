/*
 * Records the outcome of a sessions upload in two stores. Session rows are flagged in
 * SessionDatabase, and linked audiences are flagged in PreferenceStore, as sent on success or not
 * sent on failure. The database write runs under DatabaseLock.sessionLock with a new
 * SessionDatabase each time. The preference write runs after that lock is released.
 * SessionsResponseCallback drives it.
 */
package app.framework;

import android.content.Context;

import app.callback.CallbackBase;

import com.norrilor.serendipity.internal.storage.PreferenceStore;
import com.norrilor.serendipity.internal.storage.database.DatabaseLock;
import com.norrilor.serendipity.internal.storage.database.SessionDatabase;

import java.util.ArrayList;

public final class AudienceCompletion implements CallbackBase {

    public final UploadContext owner;
    /**
     * Rows handed unchanged to SessionDatabase.updateSentState in both outcomes.
     */
    public final ArrayList items;
    /**
     * Linked audiences handed to PreferenceStore.markLinkedAudiencesSent in both outcomes.
     */
    public final ArrayList secondaryItems;

    public AudienceCompletion(UploadContext owner, ArrayList items, ArrayList secondaryItems) {
        this.owner = owner;
        this.items = items;
        this.secondaryItems = secondaryItems;
    }

    @Override
    public final void onFailure() {
        final Context context = owner.context;
        final ArrayList items = this.items;
        // Holding sessionLock keeps this write from interleaving with any other code synchronized
        // on the same lock.
        synchronized (DatabaseLock.sessionLock) {
            final SessionDatabase database = new SessionDatabase(context);
    
            database.updateSentState(items, false);
        }
        PreferenceStore.markLinkedAudiencesSent(owner.context, secondaryItems, false);
    }

    @Override
    public final void onSuccess() {
        final Context context = owner.context;
        final ArrayList items = this.items;
        synchronized (DatabaseLock.sessionLock) {
            final SessionDatabase database = new SessionDatabase(context);
    
            database.updateSentState(items, true);
        }
        PreferenceStore.markLinkedAudiencesSent(owner.context, secondaryItems, true);
    }
}
